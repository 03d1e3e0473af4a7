/*
 * Runnable whose run method does nothing.
 */
package com.android.ralletia.musicedit.ui;

public final class NoOpRunnable4 implements Runnable {
    public final void run() {
    }
}
