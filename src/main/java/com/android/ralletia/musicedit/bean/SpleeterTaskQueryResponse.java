package com.android.ralletia.musicedit.bean;

import androidx.annotation.Keep;

import u9.b_2;

@Keep
public class SpleeterTaskQueryResponse extends BaseResponse {
    /**
     * taskBean starts as a new PENDING task, so it is non-null by default.
     */
    @b_2("taskBean")
    public SpleeterTaskBean taskBean = new SpleeterTaskBean();
}
