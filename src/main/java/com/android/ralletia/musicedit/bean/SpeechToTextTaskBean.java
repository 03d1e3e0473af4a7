package com.android.ralletia.musicedit.bean;

import androidx.annotation.Keep;

import u9.b_2;

@Keep
public class SpeechToTextTaskBean {
    /**
     * State values run from 0 to 3, and state defaults to 0, which is PENDING.
     */
    public static final int PENDING= 0;
    public static final int PROCESSING= 1;
    public static final int SUCCESS=  2;
    public static final int ERROR = 3;

    public static final int SEPARATE_TWO_ITEM = 10;
    public static final int SEPARATE_FOUR_ITEM = 11;
    public static final int SEPARATE_FIVE_ITEM = 12;

    @b_2("taskId")
    public long taskId;

    @b_2("fileMd5")
    public String fileMd5 = "";

    @b_2("state")
    public int state = 0;

    @b_2("error")
    public String error = "";

    @b_2("srcFilePath")
    public String srcFilePath = "";

    @b_2("fullText")
    public String fullText = "";

    @b_2("sampleText")
    public String sampleText = "";

    @b_2("startTimeUs")
    public long startTimeUs;
    @b_2("endTimeUs")
    public long endTimeUs;
    @b_2("lastQueryStatusTimeUs")
    public long lastQueryStatusTimeUs;
    @b_2("isVip")
    public boolean isVip;
    @b_2("commitTimeUs")
    public long commitTimeUs;

    @b_2("language")
    public String language = "";

    /**
     * Both SUCCESS and ERROR are terminal, so true does not mean the text is available.
     */
    public boolean isCompleted(){
        return state == SUCCESS || state == ERROR;
    }

    /**
     * Only PROCESSING counts. A PENDING task is neither processing nor completed.
     */
    public boolean isProcessing(){
        return state == PROCESSING;
    }

    public void setState(int state) {
        this.state = state;
    }
}
