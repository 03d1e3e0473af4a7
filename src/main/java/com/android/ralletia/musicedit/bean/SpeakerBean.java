/*
 * Describes one text-to-speech voice sent by the server: its identity, description, avatar
 * address, VIP-only flag, and its SpeakerMood styles. The styles list starts empty rather than
 * null when the JSON omits it.
 */
package com.android.ralletia.musicedit.bean;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * <pre>
 *     desc   : 音色
 * </pre>
 */
@Keep
public class SpeakerBean {

    @SerializedName("speakerName")
    public String speakerName = "";

    @SerializedName("speakerDesc")
    public String speakerDesc = "";

    @SerializedName("speakerId")
    public String speakerId = "";

    @SerializedName("moodList")
    public List<SpeakerMood> moodList = new ArrayList<>();

    @SerializedName("profileUrl")
    public String profileUrl = "";

    @SerializedName("vipSpeaker")
    public boolean vipSpeaker = false;
}
