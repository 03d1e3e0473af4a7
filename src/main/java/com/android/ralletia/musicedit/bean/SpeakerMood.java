/*
 * One speaking style of a voice: the style key, a display name, an icon address, and sample text
 * with a matching sample audio address, all defaulting to empty strings.
 */
package com.android.ralletia.musicedit.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * <pre>
 *     desc   : 音色
 * </pre>
 */
@Keep
public class SpeakerMood {

    @SerializedName("motionStyle")
    public String motionStyle = "";

    @SerializedName("motionName")
    public String motionName = "";

    @SerializedName("motionIconUrl")
    public String motionIconUrl = "";

    @SerializedName("exampleText")
    public String exampleText = "";

    @SerializedName("exampleMp3")
    public String exampleMp3 = "";

}
