package com.android.ralletia.musicedit.bean;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

import u9.b_2;

/**
 * <pre>
 *     desc   : 音色
 * </pre>
 */
@Keep
public class SpeakerBean {

    @b_2("speakerName")
    public String speakerName = "";

    @b_2("speakerDesc")
    public String speakerDesc = "";

    @b_2("speakerId")
    public String speakerId = "";

    /**
     * moodList starts as an empty list, not null, and vipSpeaker defaults to false.
     */
    @b_2("moodList")
    public List<SpeakerMood> moodList = new ArrayList<>();

    @b_2("profileUrl")
    public String profileUrl = "";

    @b_2("vipSpeaker")
    public boolean vipSpeaker = false;
}
