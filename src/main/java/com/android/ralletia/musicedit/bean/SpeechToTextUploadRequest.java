/*
 * Starts a speech-to-text job. It identifies the audio by file hash, names the language and says
 * whether the user is VIP, on top of BaseRequest's app fields.
 */
package com.android.ralletia.musicedit.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class SpeechToTextUploadRequest extends BaseRequest{
    @SerializedName("fileMd5")
    public String fileMd5 = "";

    @SerializedName("language")
    public String language = "";

    @SerializedName("isVip")
    public boolean isVip;
}
