/*
 * Mutable record of width, freq and gain; copyFrom overwrites all three from another instance and
 * leaves this one unchanged when given null.
 */
package com.android.ralletia.musicedit;

import androidx.annotation.Keep;

@Keep
public class EqBandLevel {
    public int width;
    public int freq;
    public float gain;
    public void copyFrom(EqBandLevel another) {
        if (another == null) return;
        this.width = another.width;
        this.freq = another.freq;
        this.gain = another.gain;
    }

}
