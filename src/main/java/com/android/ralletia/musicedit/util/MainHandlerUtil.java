/*
 * Runs Runnables on the main thread, now or after a delay in milliseconds, through one shared
 * main-Looper Handler.
 */
package com.android.ralletia.musicedit.util;

import android.os.Handler;
import android.os.Looper;

public class MainHandlerUtil {

    private static final Handler mHandler = new Handler(Looper.getMainLooper());

    public static void postDelay(Runnable runnable, long delay) {
        mHandler.postDelayed(runnable, delay);
    }

    public static void postRunnable(Runnable runnable) {
        mHandler.post(runnable);
    }
}
