package com.android.ralletia.musicedit.bean;

import androidx.annotation.Keep;

import u9.b_2;

@Keep
public class SpeechToTextTaskQueryResponse extends BaseResponse {
    /**
     * taskBean starts as a new PENDING task, so it is non-null by default.
     */
    @b_2("taskBean")
    public SpeechToTextTaskBean taskBean = new SpeechToTextTaskBean();
}
