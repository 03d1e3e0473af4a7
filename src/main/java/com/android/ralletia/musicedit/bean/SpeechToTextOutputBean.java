package com.android.ralletia.musicedit.bean;

import androidx.annotation.Keep;

import u9.b_2;

@Keep
public class SpeechToTextOutputBean {
    /**
     * text starts null, unlike the empty-string defaults elsewhere in this package.
     */
    @b_2("text")
    public String text;
}
