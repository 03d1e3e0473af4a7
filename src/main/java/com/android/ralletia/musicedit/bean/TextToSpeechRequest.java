package com.android.ralletia.musicedit.bean;

import androidx.annotation.Keep;

import u9.b_2;

/**
 * <pre>
 *     desc   : 文本转音频
 * </pre>
 */
@Keep
public class TextToSpeechRequest extends BaseRequest implements Cloneable {

    @b_2("text")
    public String text = "";

    @b_2("speakerId")
    public String speakerId = "";

    @b_2("mood")
    public String mood = "";

    /**
     * speed and volume start at 1 and textType at "plain". text, speakerId and mood start empty.
     */
    @b_2("speed")
    public int speed = 1;

    @b_2("volume")
    public int volume = 1;

    @b_2("textType")
    public String textType = "plain";
}
