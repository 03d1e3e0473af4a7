/*
 * Describes the quality settings for saving audio, with four fixed presets plus a marker meaning
 * keep the input's values. The describe methods recognise presets by object identity, not by field
 * values, so only the shared static instances get preset text. toString dumps the public fields as
 * JSON through Gson.
 */
package com.android.ralletia.musicedit.bean;

import android.content.Context;

import com.android.ralletia.musicedit.R;
import com.google.gson.Gson;

public class SaveAudioQuality {
    /**
     * Carries -1 in every numeric field together with sameAsInput set, and it is the one instance
     * that getDesc prints without numbers.
     */
    public static final SaveAudioQuality mSameAsInput = new SaveAudioQuality(-1, -1, -1, true);

    public static final SaveAudioQuality mSuperHigh = new SaveAudioQuality(48000, 320, 2, false);
    public static final SaveAudioQuality mHigh = new SaveAudioQuality(44100, 256, 2, false);
    public static final SaveAudioQuality mMiddle = new SaveAudioQuality(22050, 192, 2, false);
    public static final SaveAudioQuality mLow = new SaveAudioQuality(11025, 128, 2, false);

    public int sampleRate;//音频采样率
    public int bitRate;//音频比特率
    public int channel = 2;//1 单声道，2双声道
    public String formatDesc;
    public boolean sameAsInput;

    public SaveAudioQuality(int sampleRate, int bitRate, int channel, boolean sameAsInput) {
        this.sampleRate = sampleRate;
        this.bitRate = bitRate;
        this.channel = channel;
        this.sameAsInput = sameAsInput;
    }

    public String getDesc(Context context) {
        StringBuilder sb = new StringBuilder();
        if(this == mSameAsInput) {
            sb.append("<" + context.getString(R.string.same_as_origin) + ">");
            sb.append("HZ, ");
            sb.append("<" + context.getString(R.string.same_as_origin) + ">");
            sb.append("kbps");
        }else {
            sb.append(sampleRate);
            sb.append("HZ, ");
            sb.append(bitRate);
            sb.append("kbps, ");
            // Any channel count of 2 or more reads as stereo and anything lower as mono, so mHigh
            // gives 44100HZ, 256kbps, 立体声.
            sb.append(channel >= 2 ? "立体声" : "单声道");
        }
        return sb.toString();
    }

    public String getSimpleDesc(Context context) {
        if(this == mSameAsInput) {
            return context.getString(R.string.origin_quality);
        }
        if(this == mSuperHigh) {
            return context.getString(R.string.audio_super_high_uality);
        }
        if(this == mHigh) {
            return context.getString(R.string.audio_high_uality);
        }
        if(this == mMiddle) {
            return context.getString(R.string.audio_middle_uality);
        }
        if(this == mLow) {
            return context.getString(R.string.audio_low_uality);
        }
        // Reached by any instance other than the five presets, even one whose values match a
        // preset.
        return "";
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }

}
