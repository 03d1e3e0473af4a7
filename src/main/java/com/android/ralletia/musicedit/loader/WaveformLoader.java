package com.android.ralletia.musicedit.loader;

import androidx.collection.LruCache;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.cache.DiskCache;

import app.audioutil.FileUtils;

import java.io.File;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Looks up waveforms in memory first, then on disk, then starts a background decode.
 */
public final class WaveformLoader {
    public static DiskCache diskCache;
    public static final LruCache<String, byte[]> memoryCache = new LruCache<>(5);
    // Written by getWaveform on the main thread and by each WaveformLoadTask on its own thread.
    public static final Map<String, Boolean> pendingKeys = new ConcurrentHashMap<>();
    // Callbacks of requests made while their key was decoding; WaveformCallbackNotifier hands
    // them the result. Used on the main thread only.
    public static final Map<String, List<WaveformCallback>> waitingCallbacks = new HashMap<>();

    public final static class CacheKey implements Key {
        public final String key;

        public CacheKey(String key) {
            this.key = key;
        }

        /**
         * True only for a CacheKey with the same text as key.
         */
        @Override
        public final boolean equals(Object obj) {
            if (!(obj instanceof CacheKey)) {
                return false;
            }
            return this.key.equals(((CacheKey) obj).key);
        }

        @Override
        public final void updateDiskCacheKey(MessageDigest messageDigest) {
            // The digest input is the key text in the platform default charset.
            messageDigest.update(this.key.getBytes());
        }

        @Override
        public final int hashCode() {
            return this.key.hashCode();
        }
    }

    public final static class WaveformFileWriter implements DiskCache.Writer {
        public final byte[] data;

        public WaveformFileWriter(byte[] data) {
            this.data = data;
        }

        @Override
        public final boolean write(File file) {
            FileUtils.writeBytes(file, this.data);
            return true;
        }
    }

    public interface WaveformCallback {
        void onFailure();
        void onSuccess(byte[] data);
    }

    /**
     * On a memory or disk hit, this calls onSuccess and returns the bytes. Otherwise it returns
     * null and the result arrives later through WaveformCallbackNotifier, also when a decode of
     * this key is already running. The key holds only the path, so different start and end times
     * for one file share an entry.
     */
    public static byte[] getWaveform(String path, long startTime, long endTime, WaveformCallback callback) {
        String cacheKey = path + "|" + 100;
        LruCache<String, byte[]> cache = memoryCache;
        byte[] cached = (byte[]) cache.get(cacheKey);
        if (cached != null) {
            callback.onSuccess(cached);
            return cached;
        }
        DiskCache disk = diskCache;
        byte[] readFileBytes = null;
        File cacheFile = disk != null ? disk.get(new CacheKey(cacheKey)) : null;
        if (cacheFile != null && (readFileBytes = FileUtils.readFileBytes(cacheFile)) != null) {
            callback.onSuccess(readFileBytes);
            // Copies a disk hit into memory so the next request skips the file read.
            cache.put(cacheKey, readFileBytes);
            return readFileBytes;
        }
        Map<String, Boolean> pending = pendingKeys;
        // Start a decode only if none is already running for this key
        if (!pending.containsKey(cacheKey) || !((Boolean) pending.get(cacheKey)).booleanValue()) {
            pending.put(cacheKey, Boolean.TRUE);
            new Thread(new WaveformLoadTask(path, startTime, endTime, cacheKey, callback)).start();
        } else {
            List<WaveformCallback> waiting = waitingCallbacks.get(cacheKey);
            if (waiting == null) {
                waiting = new ArrayList<>();
                waitingCallbacks.put(cacheKey, waiting);
            }
            waiting.add(callback);
        }
        return readFileBytes;
    }
}
