/*
 * Gson model holding the transcribed text of a speech-to-text result.
 */
package com.android.ralletia.musicedit.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class SpeechToTextOutputBean {
    @SerializedName("text")
    public String text;
}
