/*
 * Reply to a text-to-speech request: the BaseResponse status fields plus a content string, empty
 * by default.
 */
package com.android.ralletia.musicedit.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * <pre>
 *     desc   : 文本转音频
 * </pre>
 */
@Keep
public class TextToSpeechResponse extends BaseResponse {

    @SerializedName("content")
    public String content = "";
}
