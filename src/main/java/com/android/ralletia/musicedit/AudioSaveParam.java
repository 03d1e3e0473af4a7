/*
 * Mutable export settings: output target, container, channels, rate, bit rate and bit-rate mode,
 * whose constants are declared here. clone copies field by field, and since every field is a
 * primitive or String, the copy shares nothing mutable.
 */
package com.android.ralletia.musicedit;

import androidx.annotation.Keep;

@Keep
public class AudioSaveParam  implements Cloneable {
    public static final int AV_CH_LAYOUT_MONO = 4;
    public static final int AV_CH_LAYOUT_STEREO = 3;
    public static final int AV_CH_UN_SUPPORT = -1;
    public static final int BIT_MODE_ABR = 3;
    public static final int BIT_MODE_CBR = 1;
    public static final int BIT_MODE_VBR = 2;
    public int keepMetaData = 0;
    public int freq;
    public String outputPath;
    public String outputFd;
    public String saveUri;
    public String containerFormat;
    public int channels;
    public int format;
    public int bitRate;
    public int bitMode = 1;
    public int encodeFormat = 65536;

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
