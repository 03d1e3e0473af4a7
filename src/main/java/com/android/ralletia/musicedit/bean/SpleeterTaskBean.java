package com.android.ralletia.musicedit.bean;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

import u9.b_2;

@Keep
public class SpleeterTaskBean {
    /**
     * State values run from 0 to 3. The SEPARATE_ values are for taskType, not state.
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

    @b_2("outputFiles")
    public List<SpleeterOutputBean> outputFiles = new ArrayList<>();

    @b_2("startTimeUs")
    public long startTimeUs;

    @b_2("endTimeUs")
    public long endTimeUs;

    /**
     * Defaults to SEPARATE_TWO_ITEM, the same default SpleeterUploadRequest uses.
     */
    @b_2("taskType")
    public int taskType = SEPARATE_TWO_ITEM;

    @b_2("pendingTimeUs")
    public long pendingTimeUs;

    /**
     * True for both SUCCESS and ERROR, so check state before reading outputFiles.
     */
    public boolean isCompleted(){
        return state == SUCCESS || state == ERROR;
    }


}
