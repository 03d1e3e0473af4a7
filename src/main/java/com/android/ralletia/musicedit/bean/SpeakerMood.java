package com.android.ralletia.musicedit.bean;

import androidx.annotation.Keep;

import u9.b_2;

/**
 * <pre>
 *     desc   : 音色
 * </pre>
 */
@Keep
public class SpeakerMood {

    /**
     * All fields start as empty strings, so missing values read as empty, not null.
     */
    @b_2("motionStyle")
    public String motionStyle = "";

    @b_2("motionName")
    public String motionName = "";

    @b_2("motionIconUrl")
    public String motionIconUrl = "";

    @b_2("exampleText")
    public String exampleText = "";

    @b_2("exampleMp3")
    public String exampleMp3 = "";

}
