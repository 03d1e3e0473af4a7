/*
 * Describes one audio stream parsed from a JSON media report: codec, channel, sample and timing
 * fields plus key-value metadata. The two factory methods parse the JSON into a MediaInfo, take
 * its audioInfos entries, and finish each one by converting start and end times from seconds to
 * microseconds and splitting the metaData string into metaMap. createAudioInfo keeps only the
 * first stream and never returns null. createAudioInfos keeps every non-null stream and returns an
 * empty list on empty or unparsable input. isValid then accepts a stream only when it has no
 * error, a non-zero codecId and a positive duration.
 */
package com.android.ralletia.musicedit.bean;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.android.ralletia.musicedit.statistics.StatisticsUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import json.JsonParser;

@Keep
public class AudioInfo {

    private static final String TAG = "AudioInfo";
    private String filePath;
    /* 码率 */
    private long bitRate;
    /* 开始时间 */
    private long startTime;
    /* 结束时间 */
    private long endTime;
    /* 声道 */
    private int channels;
    private int channel_layout;
    /* 采样率 */
    private int sampleRate;
    /* 格式 */
    private int sampleFormat = -1;
    /* 采样深度 */
    private int sampleDepth;
    /* CodecId */
    private int codecId;
    /* CodecName */
    private String codecName;
    /* IsExpired */
    private boolean isExpired;

    /* 元数据 */
    private String metaData;
    /* 媒数据Map */
    private final Map<String, String> metaMap = new HashMap<>();

    /* 错误信息 */
    private String errorMsg;
    private int streamIndex = -1;

    /**
     * 秒
     */
    private double dStartTime;

    /**
     * 秒
     */
    private double dEndTime;

    /**
     * A blank AudioInfo is the fallback result, and only a non-null first entry of audioInfos
     * replaces it; that entry itself is then returned.
     */
    public static AudioInfo createAudioInfo(String json) {
        AudioInfo audioInfo = new AudioInfo();
        if (TextUtils.isEmpty(json)) {
            // Only empty input gets this generic message. Parse failures and empty stream lists
            // return the blank object without an error, and isValid still rejects it because its
            // codecId stays 0.
            audioInfo.setErrorMsg("unknown error.");
            return audioInfo;
        }

        MediaInfo mediaInfo = null;
        JsonParser jsonParser=new JsonParser();
        try {
            mediaInfo=jsonParser.fromJson(json,MediaInfo.class);
        } catch (Throwable t){
            // Parse errors are swallowed, leaving mediaInfo null so the blank result is returned.
            t.printStackTrace();
        }
        if (mediaInfo == null) {
            return audioInfo;
        }
        if(!TextUtils.isEmpty(mediaInfo.error)){
            audioInfo.setErrorMsg(mediaInfo.error);
            String bugKey = "AudioInfo";
            // Before returning, the raw JSON is sent to statistics as a log under the key
            // AudioInfo.
            StatisticsUtil.getInstance().sendLog(bugKey, json);
            return audioInfo;
        }

        if (mediaInfo.audioInfos == null
                || mediaInfo.audioInfos.size() < 1) {
            return audioInfo;
        }

        AudioInfo ai = mediaInfo.audioInfos.get(0);
        if (ai == null) {
            return audioInfo;
        }

        audioInfo = ai;
        // Seconds to microseconds, truncated toward zero; 1.5 s gives 1,500,000.
        audioInfo.startTime = (long) (audioInfo.dStartTime * 1000 * 1000);
        audioInfo.endTime = (long) (audioInfo.dEndTime * 1000 * 1000);
        String metaData = audioInfo.metaData;
        if (!TextUtils.isEmpty(metaData)) {
            // Items are separated by # and each is split on colons, keeping only the first two
            // parts. For example, "title:Song#artist:Band" yields title→Song and artist→Band.
            // "time:12:30" stores only "12", an item without a colon is dropped, and a repeated
            // key keeps its last value.
            String[] metaITemArray = metaData.split("#");
            String[] wkeyDataItem;
            for (String item : metaITemArray) {
                wkeyDataItem = item.split(":");
                if (wkeyDataItem.length >= 2) {
                    String key = wkeyDataItem[0];
                    String value = wkeyDataItem[1];
                    audioInfo.metaMap.put(key, value);
                }
            }
        }
        return audioInfo;
    }

    public static List<AudioInfo> createAudioInfos(String json) {
        List<AudioInfo> audioInfos = new ArrayList<>();
        if (TextUtils.isEmpty(json)) {
            return audioInfos;
        }

        MediaInfo mediaInfo = null;

        JsonParser jsonParser=new JsonParser();
        try {
            mediaInfo=jsonParser.fromJson(json,MediaInfo.class);
        } catch (Throwable t){
            t.printStackTrace();
        }
        if (mediaInfo == null) {
            return audioInfos;
        }


        if (mediaInfo.audioInfos != null) {
            // Unlike createAudioInfo, this method does not check the report's error field; every
            // non-null entry is converted and returned.
            for (AudioInfo audioInfo : mediaInfo.audioInfos) {
                if (audioInfo == null) {
                    continue;
                }
                audioInfo.startTime = (long) (audioInfo.dStartTime * 1000 * 1000);
                audioInfo.endTime = (long) (audioInfo.dEndTime * 1000 * 1000);
                String metaData = audioInfo.metaData;
                if (!TextUtils.isEmpty(metaData)) {
                    String[] metaITemArray = metaData.split("#");
                    String[] wkeyDataItem;
                    for (String item : metaITemArray) {
                        wkeyDataItem = item.split(":");
                        if (wkeyDataItem.length >= 2) {
                            String key = wkeyDataItem[0];
                            String value = wkeyDataItem[1];
                            audioInfo.metaMap.put(key, value);
                        }
                    }
                }
                audioInfos.add(audioInfo);
            }
        }

        return audioInfos;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    /**
     * Returns an empty string, never null, for an empty key or one missing from metaMap.
     */
    public String getMeta(String key) {
        if (TextUtils.isEmpty(key)) {
            return "";
        }
        if (!metaMap.containsKey(key)) {
            return "";
        }
        return metaMap.get(key);
    }

    public long getBitRate() {
        return bitRate;
    }

    public void setBitRate(long bitRate) {
        this.bitRate = bitRate;
    }

    public int getStreamIndex() {
        return streamIndex;
    }

    public void setStreamIndex(int streamIndex) {
        this.streamIndex = streamIndex;
    }

    public boolean isValid() {
        // Example: no error, any non-zero codecId, start 0 and end 2,000,000 µs passes; a codecId
        // of 0 or equal start and end fails.
        return TextUtils.isEmpty(errorMsg) && codecId != 0 && getDuration() > 0;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public long getDuration() {
        // Clamped at zero, so an end before the start reads as 0 rather than a negative length.
        return Math.max(0L, endTime - startTime);
    }

    public int getChannels() {
        return channels;
    }

    public void setChannels(int channels) {
        this.channels = channels;
    }

    public int getChannel_layout() {
        return channel_layout;
    }

    public void setChannel_layout(int channel_layout) {
        this.channel_layout = channel_layout;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public void setSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
    }

    public int getSampleFormat() {
        return sampleFormat;
    }

    public void setSampleFormat(int sampleFormat) {
        this.sampleFormat = sampleFormat;
    }

    public int getSampleDepth() {
        return sampleDepth;
    }

    public void setSampleDepth(int sampleDepth) {
        this.sampleDepth = sampleDepth;
    }

    public int getCodecId() {
        return codecId;
    }

    public void setCodecId(int codecId) {
        this.codecId = codecId;
    }

    public String getCodecName() {
        return codecName;
    }

    public void setCodecName(String codecName) {
        this.codecName = codecName;
    }

    public boolean isExpired() {
        return isExpired;
    }

    public void setExpired(boolean expired) {
        isExpired = expired;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    /**
     * Writes the same field as setSampleFormat.
     */
    public void setFormat(int sampleFormat) {
        this.sampleFormat = sampleFormat;
    }
}
