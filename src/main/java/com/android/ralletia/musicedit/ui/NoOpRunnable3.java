package com.android.ralletia.musicedit.ui;

/**
 * Empty runnable that does nothing
 */
public final class NoOpRunnable3 implements Runnable {

    /**
     * Does nothing; fits wherever a non-null Runnable is required.
     */
    @Override
    public void run() {
        // Empty
    }
}
