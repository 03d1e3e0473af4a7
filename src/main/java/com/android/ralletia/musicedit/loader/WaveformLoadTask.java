/*
 * Runs on its own thread to decode a waveform for one file. It marks the key as no longer
 * decoding, writes the bytes to the disk cache when one is set, and posts a
 * WaveformCallbackNotifier to deliver them.
 */
package com.android.ralletia.musicedit.loader;

import com.bumptech.glide.load.engine.cache.DiskCache;

import com.android.ralletia.musicedit.AudioUtil;

import app.audioutil.ThreadUtil;

public final class WaveformLoadTask implements Runnable {
    public final WaveformLoader.WaveformCallback callback;
    public final String cacheKey;
    public final long endTime;
    public final String path;
    public final int sampleCount;
    public final long startTime;

    @Override
    public final void run() {
        byte[] waveform = AudioUtil.getAudioWaveform(this.path, this.startTime, this.endTime, this.sampleCount);
        WaveformLoader.pendingKeys.put(this.cacheKey, Boolean.FALSE);
        try {
            DiskCache diskCache = WaveformLoader.diskCache;
            if (diskCache != null) {
                diskCache.put(new WaveformLoader.CacheKey(this.cacheKey), new WaveformLoader.WaveformFileWriter(waveform));
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
        ThreadUtil.post(new WaveformCallbackNotifier(this.callback, waveform, this.path));
    }

    public WaveformLoadTask(String path, long startTime, long endTime, String cacheKey, WaveformLoader.WaveformCallback callback) {
        this.path = path;
        this.startTime = startTime;
        this.endTime = endTime;
        // Fixed at 100 to match the "|100" suffix of the cache key.
        this.sampleCount = 100;
        this.cacheKey = cacheKey;
        this.callback = callback;
    }
}
