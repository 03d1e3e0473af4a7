/*
 * Plain holder for a file's metadata, read and written only through matching getters and setters,
 * and used as the base for richer file types such as local video files.
 */
package com.android.ralletia.musicedit.bean;

public class BaseFile {
    /**
     * Starts as an empty string, so getTitle returns non-null until setTitle(null) is called,
     * while data and path start as null.
     */
    private String title = "";
    private long cursorId;

    private long modifyData;

    private long addDate;
    private String data;
    private String path;
    /**
     * Held as an int, so a value past Integer.MAX_VALUE cannot be stored here.
     */
    private int size;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getCursorId() {
        return cursorId;
    }

    public void setCursorId(long cursorId) {
        this.cursorId = cursorId;
    }

    public long getModifyData() {
        return modifyData;
    }

    public void setModifyData(long modifyData) {
        this.modifyData = modifyData;
    }

    public long getAddDate() {
        return addDate;
    }

    public void setAddDate(long addDate) {
        this.addDate = addDate;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

}
