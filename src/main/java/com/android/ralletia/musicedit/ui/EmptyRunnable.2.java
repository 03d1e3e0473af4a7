package com.android.ralletia.musicedit.ui;

/**
 * Does nothing. Useful where a Runnable is required but no work is wanted.
 */
public final class EmptyRunnable implements Runnable {

    @Override
    public final void run() {

    }
}
