package com.android.ralletia.musicedit.bean;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

import u9.b_2;

@Keep
public class MediaInfo {

    @b_2("videoInfo")
    public VideoInfo videoInfo;

    /**
     * audioInfos and error start non-null, while videoInfo starts null.
     */
    @b_2("audioTackCount")
    public int audioTackCount;

    @b_2("audioInfos")
    public List<AudioInfo> audioInfos = new ArrayList<>();

    @b_2("error")
    public String error = "";
}
