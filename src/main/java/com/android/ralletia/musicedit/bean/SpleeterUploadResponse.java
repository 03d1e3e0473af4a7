package com.android.ralletia.musicedit.bean;

import androidx.annotation.Keep;

import u9.b_2;

@Keep
public class SpleeterUploadResponse extends BaseResponse {
    /**
     * taskId starts 0 and fileMd5 starts null until filled.
     */
    @b_2("taskId")
    public long taskId;

    @b_2("fileMd5")
    public String fileMd5;
}
