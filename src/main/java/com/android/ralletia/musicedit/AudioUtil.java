/*
 * Static Java entry points to native media code: getAudioWaveform and getMediaInfo pass their
 * arguments unchanged to private native methods and return the results as they are. The static
 * block calls NativeLoader.init with RalleTiaApplication.appContext once, when the class is first
 * initialized, so the loader receives whatever that field holds at that moment.
 */
package com.android.ralletia.musicedit;

import androidx.annotation.Keep;

import audio.NativeLoader;

import com.android.ralletia.musicedit.app.RalleTiaApplication;

@Keep
public class AudioUtil {

    static {
        NativeLoader.init(RalleTiaApplication.appContext);
    }

    /**
     *  仅仅提取音频
     */
    public static final int ONLY_AUDIO = 0;
    /**
     * 仅仅提取视频
     */
    public static final int ONLY_VIDEO = 1;
    /**
     * 同时提取音频和视频
     */
    public static final int BOTH = 2;


    public static byte[] getAudioWaveform(String path, long startMillis, long endMillis, int width) {
        return native_getAudioWaveform(path, startMillis, endMillis, width);
    }

    @Keep
    private static native byte[] native_getAudioWaveform(String path, long startMillis, long endMillis, int width);

    public static void extractAudio(String path) {
        // No-op.
    }

    public static String getMediaInfo(String path, int type) {
        return native_getMediaInfo(path, type);
    }

    @Keep
    private static native String native_getMediaInfo(String path, int type);

}
