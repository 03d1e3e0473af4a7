/*
 * Tracks one track separation job by task id and file hash: its state, error, source path,
 * produced output files, timing marks and the requested separation type.
 */
package com.android.ralletia.musicedit.bean;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

@Keep
public class SpleeterTaskBean {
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

    @SerializedName("state")
    public int state = 0;

    @SerializedName("error")
    public String error = "";

    @SerializedName("srcFilePath")
    public String srcFilePath = "";

    /**
     * Empty, not null, when the JSON omits it. Each entry names one produced stem and its file.
     */
    @SerializedName("outputFiles")
    public List<SpleeterOutputBean> outputFiles = new ArrayList<>();

    @SerializedName("startTimeUs")
    public long startTimeUs;

    @SerializedName("endTimeUs")
    public long endTimeUs;

    /**
     * Holds a SEPARATE_* code (10, 11 or 12) and defaults to SEPARATE_TWO_ITEM when the JSON
     * leaves it out.
     */
    @SerializedName("taskType")
    public int taskType = SEPARATE_TWO_ITEM;

    @SerializedName("pendingTimeUs")
    public long pendingTimeUs;

    /**
     * Done means SUCCESS (2) or ERROR (3). PENDING (0), PROCESSING (1) and any other value return
     * false.
     */
    public boolean isCompleted(){
        return state == SUCCESS || state == ERROR;
    }


}
