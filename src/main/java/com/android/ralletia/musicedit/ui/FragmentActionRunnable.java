/*
 * Two shared Runnable instances, CONVERT_DONE (index 0) and EXTRACT_DONE (index 1), for places
 * where a callback is required. run only reads a default constant of the matching fragment class
 * and changes no state, so running either one has no visible effect.
 */
package com.android.ralletia.musicedit.ui;

public final class FragmentActionRunnable implements Runnable {
    public static final FragmentActionRunnable CONVERT_DONE;
    public static final FragmentActionRunnable EXTRACT_DONE;

    static {
        CONVERT_DONE = new FragmentActionRunnable(0);
        EXTRACT_DONE = new FragmentActionRunnable(1);
    }

    public final int index;

    public FragmentActionRunnable(int index) {
        this.index = index;
    }

    @Override
    public void run() {
        int index = this.index;
        switch (index) {
            case 0:
                int defaultCodecId = AudioConvertFragment.DEFAULT_CODEC_ID;
                return;
            default:
                int defaultIndex = VideoExtractAudioFragment.DEFAULT_INDEX;
        }
    }
}
