/*
 * Wraps one native handle per instance. init checks that the file exists and that both sizes are
 * positive, then stores the handle nativeInit returns; getBitmap asks that handle for a Bitmap at
 * a time in microseconds; release frees it and clears mNative. All three are synchronized on the
 * instance, so release cannot free the handle while getBitmap is using it, and after release
 * getBitmap returns null.
 */
package com.android.ralletia.musicedit;

import android.graphics.Bitmap;

import androidx.annotation.Keep;

import app.audioutil.FileUtils;

@Keep
public class VideoThumbUtil {

    private volatile long mNative = 0;


    public synchronized Bitmap getBitmap(long timeInUs) {
        if (mNative == 0) return null;
        return nativeGetBitmap(mNative, timeInUs);
    }

    public synchronized boolean init(String filePath, int width, int height) {
        if (!FileUtils.fileExists(filePath) || width <= 0 || height <= 0) {
            return false;
        }
        long nativeId = nativeInit(filePath, width, height);
        if (nativeId == 0) return false;
        mNative = nativeId;
        return true;
    }

    public synchronized void release() {
        if (mNative == 0) return;
        nativeRelease(mNative);
        mNative = 0;
    }

    private static native Bitmap nativeGetBitmap(long id, long timeInUs);

    private static native long nativeInit(String filePath, int width, int height);

    private static native void nativeRelease(long id);

}
