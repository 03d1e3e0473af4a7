package com.android.ralletia.musicedit.bean;

import androidx.annotation.Keep;

import u9.b_2;

@Keep
public class SpleeterTaskQueryRequest extends BaseRequest{
    /**
     * fileMd5 starts null and taskId starts 0 until the caller sets them.
     */
    @b_2("fileMd5")
    public String fileMd5;

    @b_2("taskId")
    public long taskId;
}
