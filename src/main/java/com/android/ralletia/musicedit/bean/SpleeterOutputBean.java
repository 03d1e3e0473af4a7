/*
 * One output file of a track separation job, tagged with the stem type it holds, plus a helper
 * that turns a stem type into a localized label.
 */
package com.android.ralletia.musicedit.bean;

import android.content.Context;

import androidx.annotation.Keep;

import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;

import com.google.gson.annotations.SerializedName;

@Keep
public class SpleeterOutputBean {

    public static final int TYPE_NONE = -1;
    public static final int TYPE_VOCALS = 0;
    public static final int TYPE_ACCOMPANIMENT = 1;
    public static final int TYPE_drums = 2;
    public static final int TYPE_BASS = 3;
    public static final int TYPE_PIANO = 4;
    public static final int TYPE_OTHER= 5;

    /**
     * Starts at TYPE_NONE (-1), which getDescByType maps to an empty string.
     */
    @SerializedName("outputType")
    public int outputType = -1;

    @SerializedName("filePath")
    public String filePath;

    /**
     * Compares the code against the six TYPE constants from 0 to 5 and returns the matching string
     * resource. TYPE_NONE or any other value returns an empty string; for example, 3 returns the
     * bass label and 7 returns an empty string. The context must be non-null only for known codes,
     * since only those call getString.
     */
    public static String getDescByType(Context context, int after) {
        if (after == SpleeterOutputBean.TYPE_VOCALS) {
            return context.getString(R.string.vocals);
        } else if (after == SpleeterOutputBean.TYPE_ACCOMPANIMENT) {
            return context.getString(R.string.ACCOMPANIMENT);
        } else if (after == SpleeterOutputBean.TYPE_drums) {
            return context.getString(R.string.drums);
        } else if (after == SpleeterOutputBean.TYPE_BASS) {
            return context.getString(R.string.bass);
        } else if (after == SpleeterOutputBean.TYPE_PIANO) {
            return context.getString(R.string.paino);
        } else if (after == SpleeterOutputBean.TYPE_OTHER) {
            return context.getString(R.string.separate_other);
        }

        return "";
    }
}
