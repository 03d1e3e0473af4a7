/*
 * Loads the silk native library when the class loads and exposes its native amrToMp3 conversion.
 */
package com.android.ralletia.musicedit.transcode;

public class AmrUtil {
    static {
        System.loadLibrary("silk");
    }

    public static native int amrToMp3(String inputAmrFile, String tempMp3File, String outputMp3File, int nChannels, int nSampleRate, int nBitRate);
}
