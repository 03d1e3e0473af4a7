/*
 * Shared Runnable whose run reads a constant and changes nothing; the video delete dialog gets it
 * as its second callback.
 */
package com.android.ralletia.musicedit.ui;

public final class VideoFragmentNoOpRunnable implements Runnable {
    public static final VideoFragmentNoOpRunnable INSTANCE;

    static {
        INSTANCE = new VideoFragmentNoOpRunnable();
    }

    @Override
    public void run() {
        int defaultIndex = MyVideoFragment.DEFAULT_INDEX;
    }
}
