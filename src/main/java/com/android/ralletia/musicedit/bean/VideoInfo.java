/*
 * Holds basic video facts (size, duration, audio tracks) built from a JSON media-info string.
 * parseVideoInfo reads the string through Gson into a MediaInfo holder, then fills a fresh
 * instance with either the error text or the nested video size and time span. It then adds audio
 * track entries that AudioInfo.createAudioInfos builds from the same string. isValid and hasAudio
 * read the result: an empty errorMsg means valid, and a non-empty track list means audio is
 * present.
 */
package com.android.ralletia.musicedit.bean;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.android.ralletia.musicedit.statistics.StatisticsUtil;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.Gson;

import com.google.gson.annotations.SerializedName;

/**
 * 视频基础信息
 */
@Keep
public class VideoInfo {
    private static final String TAG = "VideoInfo";

    /**
     * getAudioInfoList returns this live list, so changes made through it also change hasAudio and
     * getFirstAudioInfo.
     */
    private final List<AudioInfo> audioInfoList = new ArrayList<>();
    private long duration;
    private int bitRate;
    private float fps;
    private float startTime;
    private float endTime;
    /**
     * 错误信息
     */
    private String errorMsg = "";
    @SerializedName("width")
    private int width;
    @SerializedName("height")
    private int height;
    private String codecName;
    private int rotate;
    private int sarNum;
    private int sarDen;
    private int frameRateNum;
    private int frameRateDen;

    /**
     * 解析视频
     */
    public static VideoInfo parseVideoInfo(String mediaInfo) {
        // Never returns null. Input that fails to parse yields a blank instance whose errorMsg
        // holds the parse error, so it does not count as valid.
        VideoInfo videoInfo = new VideoInfo();
        Gson parser = new Gson();
        MediaInfo helper = null;
        try {
            // Gson returns null for null or empty input without throwing, so helper can stay null
            // with errorMsg still empty.
            helper = parser.fromJson(mediaInfo, MediaInfo.class);
        } catch (Throwable t) {
            t.printStackTrace();
            videoInfo.setErrorMsg(String.valueOf(t));
        }
        if (null == helper) {
            return videoInfo;
        }
        // An error from the media info is logged together with the raw string, and the method
        // returns before size or tracks are read, so an invalid result has no audio.
        if (!TextUtils.isEmpty(helper.error)) {
            videoInfo.setErrorMsg(helper.error);
            StatisticsUtil.getInstance().sendLog(TAG, mediaInfo);
            return videoInfo;
        }

        VideoInfo helperVideoInfo = helper.videoInfo;
        if (null != helperVideoInfo) {
            videoInfo.width = helperVideoInfo.getWidth();
            videoInfo.height = helper.videoInfo.getHeight();
            // The time span is scaled by one million. For example, a startTime of 1.5 and an
            // endTime of 4.0 give a duration of 2,500,000.
            videoInfo.duration = (long) ((helper.videoInfo.endTime - helper.videoInfo.startTime) * 1000 * 1000);
        }

        // Audio tracks are parsed from the whole string separately, so they are added even when
        // there is no video section.
        videoInfo.audioInfoList.addAll(AudioInfo.createAudioInfos(mediaInfo));

        return videoInfo;
    }

    /**
     * Returns null when there are no tracks, so callers must check hasAudio or the result.
     */
    public AudioInfo getFirstAudioInfo() {
        if (!hasAudio()) {
            return null;
        }
        return this.audioInfoList.get(0);
    }

    public List<AudioInfo> getAudioInfoList() {
        return audioInfoList;
    }

    public int getAudioTrackCount() {
        return audioInfoList.size();
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public boolean hasAudio() {
        return audioInfoList.size() > 0;
    }

    public boolean isValid() {
        return TextUtils.isEmpty(errorMsg);
    }
}
