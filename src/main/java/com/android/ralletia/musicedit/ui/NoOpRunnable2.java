/*
 * A Runnable whose run has no effect.
 */
package com.android.ralletia.musicedit.ui;

public final class NoOpRunnable2 implements java.lang.Runnable {
    @Override
    public final void run() {
    }
}
