/*
 * Delivers one decode result, first to every callback that queued on the same path key while the
 * decode ran, each through a nested notifier of its own, and then to the callback that started the
 * decode.
 */
package com.android.ralletia.musicedit.loader;

import androidx.collection.LruCache;

import java.util.List;

/**
 * Hands a finished waveform to its callback and to those waiting on its key. A null result reports
 * failure and is not cached.
 */
public final class WaveformCallbackNotifier implements Runnable {
    public final WaveformLoader.WaveformCallback callback;
    public final byte[] data;
    public final String path;

    @Override
    public final void run() {
        WaveformLoader.WaveformCallback callback = this.callback;
        byte[] data = this.data;
        String path = this.path;
        // The key matches the one getWaveform builds, the path plus "|100". Removing the list,
        // rather than only reading it, means each waiting callback is served once.
        List<WaveformLoader.WaveformCallback> waiting = WaveformLoader.waitingCallbacks.remove(path + "|" + 100);
        if (waiting != null) {
            for (WaveformLoader.WaveformCallback other : waiting) {
                new WaveformCallbackNotifier(other, data, path).run();
            }
        }
        // With no callback of its own, this notifier caches nothing, though a nested notifier for
        // a waiting callback does.
        if (callback != null) {
            if (data == null) {
                callback.onFailure();
                return;
            }
            LruCache<String, byte[]> memoryCache = WaveformLoader.memoryCache;
            memoryCache.put(path + "|" + 100, data);
            callback.onSuccess(data);
        }
    }

    public WaveformCallbackNotifier(WaveformLoader.WaveformCallback callback, byte[] data, String path) {
        this.callback = callback;
        this.data = data;
        this.path = path;
    }
}
