/*
 * Provides waveform byte arrays for an audio path at a given number of points per second. Lookups
 * go through three levels: a five-entry memory LRU, then a Glide disk LRU under the external cache
 * directory's "cache" folder, then a fresh computation on a new thread. A computed result is
 * delivered through the callback on the main thread. mLoadMap marks keys being computed so that
 * repeated requests do not start duplicate threads. init must run before the disk level is used;
 * until then only memory and computation apply.
 */
package com.android.ralletia.musicedit.loader;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.LruCache;

import com.android.ralletia.musicedit.AudioUtil;
import com.android.ralletia.musicedit.app.RalleTiaApplication;
import com.android.ralletia.musicedit.util.FileUtil;
import com.android.ralletia.musicedit.util.MainHandlerUtil;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.cache.DiskCache;
import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory;

import java.io.File;
import java.security.MessageDigest;
import java.util.concurrent.ConcurrentHashMap;
import java.util.Map;

public class AudioWaveformLoader {

    /**
     * Maps a key to true while its waveform is being computed and to false once the computation
     * has returned.
     */
    private static final Map<String, Boolean> mLoadMap = new ConcurrentHashMap<>();

    /**
     * sizeOf is not overridden, so the limit of 5 counts entries: at most five waveforms are kept
     * in memory.
     */
    private static final LruCache<String, byte[]> mCaches = new LruCache<>(5);

    private static DiskCache mDiskCache;

    /**
     * The key ignores start and end. For example, "/a.mp3|50" is shared by every range of that
     * file at 50 points per second.
     */
    private static String genKey(String path, int pointNumberPerSecond) {
        return path + "|" + pointNumberPerSecond;
    }

    /**
     * Builds a disk cache capped at 50 * 1024 * 1024 = 52,428,800 bytes.
     */
    public static void init() {
        mDiskCache = new DiskLruCacheFactory(RalleTiaApplication.getContext()
                .getExternalCacheDir().getAbsolutePath() + File.separator + "cache", 50 * 1024 * 1024L).build();
    }

    @Nullable
    public static byte[] loadWaveform(String path, long start, long end, int pointNumberPerSecond, @Nullable OnLoadCallback callback) {
        String key = genKey(path, pointNumberPerSecond);
        byte[] bytes = mCaches.get(key);
        // On a memory hit, the callback runs synchronously on the calling thread and the same
        // array is also returned.
        if (bytes != null) {
            if (callback != null) {
                callback.onLoadFinished(bytes);
            }
            return bytes;
        }
        if (mDiskCache != null) {
            File snapshot = mDiskCache.get(new DiskKey(key));
            // A disk hit is copied into the memory cache so that the next call for this key skips
            // the file read.
            if (snapshot != null) {
                bytes = FileUtil.readFile(snapshot);
                if (bytes != null) {
                    if (callback != null) {
                        callback.onLoadFinished(bytes);
                    }
                    mCaches.put(key, bytes);
                    return bytes;
                }
            }
        }
        // While a computation for this key is in flight, the call returns null and its callback is
        // never invoked.
        if (mLoadMap.containsKey(key) && mLoadMap.get(key)) {
            return null;
        }
        mLoadMap.put(key, true);
        new Thread(new Runnable() {
            @Override
            public void run() {
                byte[] bytes = AudioUtil.getAudioWaveform(path, start, end, pointNumberPerSecond);
                // The flag is cleared before delivery, so a later call that finds no cached bytes
                // can start a new computation.
                mLoadMap.put(key, false);
                // A disk-cache failure is caught here so that the result is still posted to the
                // callback.
                try {
                    if (mDiskCache != null) {
                        mDiskCache.put(new DiskKey(key), new DiskWriter(bytes));
                    }
                } catch (Throwable t) {
                    t.printStackTrace();
                }
                // Delivery is posted to the main thread. The memory cache is filled here only when
                // a callback was given.
                MainHandlerUtil.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            if (bytes == null) {
                                callback.onLoadFailed();
                            } else {
                                mCaches.put(key, bytes);
                                callback.onLoadFinished(bytes);
                            }
                        }
                    }
                });
            }
        }).start();
        return null;
    }

    public interface OnLoadCallback {
        void onLoadFinished(byte[] bytes);


        void onLoadFailed();
    }

    /**
     * Glide names the disk file from the digest of the key string, and equals and hashCode use
     * that same string.
     */
    private static class DiskKey implements Key {

        private final String path;

        public DiskKey(String path) {
            this.path = path;
        }

        @Override
        public boolean equals(@Nullable Object obj) {
            if (!(obj instanceof DiskKey)) {
                return false;
            }
            return path.equals(((DiskKey) obj).path);
        }

        @Override
        public int hashCode() {
            return path.hashCode();
        }

        @Override
        public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
            messageDigest.update(path.getBytes());
        }
    }

    private static class DiskWriter implements DiskCache.Writer {

        private final byte[] bytes;

        public DiskWriter(byte[] bytes) {
            this.bytes = bytes;
        }

        @Override
        public boolean write(@NonNull File file) {
            FileUtil.writeFile(file, bytes);
            return true;
        }
    }
}
