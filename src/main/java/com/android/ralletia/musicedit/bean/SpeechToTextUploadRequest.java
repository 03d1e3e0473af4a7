package com.android.ralletia.musicedit.bean;

import androidx.annotation.Keep;

import u9.b_2;

@Keep
public class SpeechToTextUploadRequest extends BaseRequest{
    @b_2("fileMd5")
    public String fileMd5 = "";

    @b_2("language")
    public String language = "";

    /**
     * isVip defaults to false, and the string fields start empty.
     */
    @b_2("isVip")
    public boolean isVip;
}
