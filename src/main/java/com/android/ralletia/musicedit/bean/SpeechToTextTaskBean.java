/*
 * Tracks one speech-to-text job by task id and file hash: its state, error, source path, full and
 * sample text, timing marks and language. The state field holds one of the four int codes, and
 * isCompleted and isProcessing read it.
 */
package com.android.ralletia.musicedit.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class SpeechToTextTaskBean {
    public static final int PENDING= 0;
    public static final int PROCESSING= 1;
    public static final int SUCCESS=  2;
    public static final int ERROR = 3;

    public static final int SEPARATE_TWO_ITEM = 10;
    public static final int SEPARATE_FOUR_ITEM = 11;
    public static final int SEPARATE_FIVE_ITEM = 12;

    @SerializedName("taskId")
    public long taskId;

    @SerializedName("fileMd5")
    public String fileMd5 = "";

    /**
     * Defaults to PENDING (0) until Gson or setState changes it.
     */
    @SerializedName("state")
    public int state = 0;

    @SerializedName("error")
    public String error = "";

    @SerializedName("srcFilePath")
    public String srcFilePath = "";

    @SerializedName("fullText")
    public String fullText = "";

    @SerializedName("sampleText")
    public String sampleText = "";

    @SerializedName("startTimeUs")
    public long startTimeUs;
    @SerializedName("endTimeUs")
    public long endTimeUs;
    @SerializedName("lastQueryStatusTimeUs")
    public long lastQueryStatusTimeUs;
    @SerializedName("isVip")
    public boolean isVip;
    @SerializedName("commitTimeUs")
    public long commitTimeUs;

    @SerializedName("language")
    public String language = "";

    /**
     * True only for SUCCESS (2) or ERROR (3). PENDING (0), PROCESSING (1) and any other value
     * count as not completed.
     */
    public boolean isCompleted(){
        return state == SUCCESS || state == ERROR;
    }

    /**
     * True only when state equals PROCESSING (1), so a PENDING task reports false here and in
     * isCompleted.
     */
    public boolean isProcessing(){
        return state == PROCESSING;
    }

    public void setState(int state) {
        this.state = state;
    }
}
