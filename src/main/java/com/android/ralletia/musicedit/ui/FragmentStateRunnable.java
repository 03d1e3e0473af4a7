/*
 * Three shared Runnable instances, CONVERT_DONE, RECORD_DONE and EXTRACT_DONE (indexes 0 to 2).
 * AudioItemMenuListener passes them as the second callback of its delete and info dialogs. run
 * reads a default constant of the matching fragment class and nothing more, so these callbacks
 * leave all state unchanged.
 */
package com.android.ralletia.musicedit.ui;

public final class FragmentStateRunnable implements Runnable {
    public static final FragmentStateRunnable CONVERT_DONE;
    public static final FragmentStateRunnable RECORD_DONE;
    public static final FragmentStateRunnable EXTRACT_DONE;

    static {
        CONVERT_DONE = new FragmentStateRunnable(0);
        RECORD_DONE = new FragmentStateRunnable(1);
        EXTRACT_DONE = new FragmentStateRunnable(2);
    }

    public final int index;

    public FragmentStateRunnable(int index) {
        this.index = index;
    }

    @Override
    public void run() {
        int index = this.index;
        switch (index) {
            case 0:
                int defaultCodecId = AudioConvertFragment.DEFAULT_CODEC_ID;
                return;
            case 1:
                int defaultIndex = MyRecordListFragment.DEFAULT_INDEX;
                return;
            default:
                int extractDefaultIndex = VideoExtractAudioFragment.DEFAULT_INDEX;
        }
    }
}
