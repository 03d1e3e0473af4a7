/*
 * Gson model for probed media details: an optional video description, an audio track count with a
 * per-track list, and an error string that defaults to empty.
 */
package com.android.ralletia.musicedit.bean;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

@Keep
public class MediaInfo {

    @SerializedName("videoInfo")
    public VideoInfo videoInfo;

    @SerializedName("audioTackCount")
    public int audioTackCount;

    @SerializedName("audioInfos")
    public List<AudioInfo> audioInfos = new ArrayList<>();

    @SerializedName("error")
    public String error = "";
}
