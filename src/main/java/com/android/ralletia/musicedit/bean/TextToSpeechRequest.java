/*
 * Asks the server to speak a text with a chosen voice and mood. Speed and volume both default to 1
 * and the text type to plain, and implementing Cloneable lets Object.clone copy it field by field.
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
public class TextToSpeechRequest extends BaseRequest implements Cloneable {

    @SerializedName("text")
    public String text = "";

    @SerializedName("speakerId")
    public String speakerId = "";

    @SerializedName("mood")
    public String mood = "";

    @SerializedName("speed")
    public int speed = 1;

    @SerializedName("volume")
    public int volume = 1;

    @SerializedName("textType")
    public String textType = "plain";
}
