package com.android.ralletia.musicedit.bean;

import androidx.annotation.Keep;

import u9.b_2;

/**
 * <pre>
 *     desc   : 文本转音频
 * </pre>
 */
@Keep
public class TextToSpeechResponse extends BaseResponse {

    /**
     * content starts empty, not null, so a missing value reads as an empty string.
     */
    @b_2("content")
    public String content = "";
}
