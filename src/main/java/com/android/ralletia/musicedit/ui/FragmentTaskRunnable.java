/*
 * Runnable chosen by index, with shared instances for indexes 0 and 1. run only reads a static
 * constant of AudioRecordFragment or MyAudioFragment and then returns.
 */
package com.android.ralletia.musicedit.ui;

public final class FragmentTaskRunnable implements Runnable {
    public static final FragmentTaskRunnable recordInstance = new FragmentTaskRunnable(0);
    public static final FragmentTaskRunnable myAudioInstance = new FragmentTaskRunnable(1);

    public final int index;

    public FragmentTaskRunnable(int index) {
        this.index = index;
    }

    @Override
    public final void run() {

        // Index 0 takes the first branch; any other value, including 1, takes the default branch.
        switch (this.index) {
            case 0: {

                int defaultValue = com.android.ralletia.musicedit.ui.AudioRecordFragment.DEFAULT_VALUE;
                return;
            }
            default: {
                int defaultType = com.android.ralletia.musicedit.ui.MyAudioFragment.DEFAULT_TYPE;
                return;
            }
        }
    }

}
