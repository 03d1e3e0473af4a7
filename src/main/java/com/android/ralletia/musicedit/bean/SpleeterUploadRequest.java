package com.android.ralletia.musicedit.bean;

import androidx.annotation.Keep;

import u9.b_2;

@Keep
public class SpleeterUploadRequest extends BaseRequest {
    @b_2("fileMd5")
    public String fileMd5 = "";

    /**
     * Takes its default from SpleeterTaskBean, so both start at two-item separation.
     */
    @b_2("taskType")
    public int taskType = SpleeterTaskBean.SEPARATE_TWO_ITEM;

    @b_2("isVip")
    public boolean isVip;
}
