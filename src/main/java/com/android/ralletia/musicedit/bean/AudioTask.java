/*
 * Holds one audio conversion job: its source audio items, a state code with progress and error
 * message, the input's total length and blank flag, and the file and save settings it belongs to.
 * The item list belongs to the task, and only its contents are ever replaced.
 */
package com.android.ralletia.musicedit.bean;

import com.android.ralletia.musicedit.AudioItem;
import com.android.ralletia.musicedit.AudioSaveParam;

import java.util.ArrayList;
import java.util.List;

/**
 * 音频转换任务
 */
public class AudioTask {
    /**
     * State codes for the state field. A new task reads 0, so it starts as pending without any
     * setter call.
     */
    public static final int CONVERT_PENDING = 0;//等待
    public static final int CONVERT_PROCESS = 1;//正在处理
    public static final int CONVERT_COMPLETED = 2;//完成
    public static final int CONVERT_ERROR = 3;//出错

    private int state; //转换状态 CONVERT_PENDING: 等待  CONVERT_PROCESS:正在处理  CONVERT_COMPLETED:完成 CONVERT_ERROR:出错
    private int progress;
    private String errorMsg;

    /**
     * This list is final, so the setters below clear and refill it rather than swap it.
     * getAudioItems hands out this live list, so a caller's edits change the task.
     */
    private final List<AudioItem> audioItems = new ArrayList<>();

    private long totalDuration;
    private boolean blankAudio;//是否有空白音频

    private BaseFile baseFile;
    private AudioSaveParam saveParam;//音频保存信息

    public boolean isEmpty() {
        return audioItems.isEmpty();
    }

    public List<AudioItem> getAudioItems() {
        return audioItems;
    }

    public void setAudioItem(final AudioItem audioItem) {
        audioItems.clear();
        audioItems.add(audioItem);
    }

    public AudioItem getFirstAudioItem() {
        // An empty task gives null instead of the exception get(0) would throw.
        if (audioItems.isEmpty()) {
            return null;
        }
        return audioItems.get(0);
    }

    public void setAudioItems(final List<AudioItem> audioItemList) {
        // Clearing first means that passing the task's own list leaves it empty, and a null list
        // makes addAll throw after the old items are already gone.
        audioItems.clear();
        audioItems.addAll(audioItemList);
    }

    public long getTotalDuration() {
        return totalDuration;
    }

    public void setTotalDuration(long totalDuration) {
        this.totalDuration = totalDuration;
    }

    public boolean isBlankAudio() {
        return blankAudio;
    }

    public void setBlankAudio(boolean blankAudio) {
        this.blankAudio = blankAudio;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public BaseFile getBaseFile() {
        return baseFile;
    }

    public void setBaseFile(BaseFile baseFile) {
        this.baseFile = baseFile;
    }

    public AudioSaveParam getSaveParam() {
        return saveParam;
    }

    public void setSaveParam(AudioSaveParam saveParam) {
        this.saveParam = saveParam;
    }

}
