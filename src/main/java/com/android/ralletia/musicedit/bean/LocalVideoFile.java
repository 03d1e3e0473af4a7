/*
 * Adds video details to the base file data: length, thumbnail, width and height, whether it
 * carries sound, and a start and end point that mark a trimmed span.
 */
package com.android.ralletia.musicedit.bean;

import android.graphics.Bitmap;

public class LocalVideoFile extends BaseFile {

    private String albumPath;
    private long duration;
    private Bitmap thumbnail;

    /**
     * Start and end are set independently, so either order can occur, and getCutDuration handles a
     * reversed pair.
     */
    private long startTime;
    private long endTime;

    /**
     * Defaults to false until setHasAudio is called.
     */
    private boolean hasAudio;//是否有音频
    private int width;
    private int height;

    public String getAlbumPath() {
        return albumPath;
    }

    public void setAlbumPath(String albumPath) {
        this.albumPath = albumPath;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public Bitmap getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(Bitmap thumbnail) {
        this.thumbnail = thumbnail;
    }


    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public long getCutDuration() {
        // Clamps to zero rather than going negative: start 1000 and end 4000 give 3000, while
        // start 5000 and end 3000 give 0. Units are whatever the two setters were given.
        return Math.max(0, endTime - startTime);
    }

    public boolean hasAudio() {
        return hasAudio;
    }

    public void setHasAudio(boolean hasAudio) {
        this.hasAudio = hasAudio;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
