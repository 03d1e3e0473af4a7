/*
 * Runnable whose run does nothing, passed where a dialog needs a callback.
 */
package com.android.ralletia.musicedit.ui;

public final class NoOpRunnable implements Runnable {
    @Override
    public void run() {
    }
}
