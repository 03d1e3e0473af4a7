/*
 * Caches bitmaps by string key at two levels. The memory level is a static LruCache bounded to 20
 * MB of bitmap bytes. The disk level is a Glide disk LRU of 50 MB in the external cache
 * directory's "imageCache" folder. The disk cache is created by the singleton's constructor, so
 * getInstance must run before the static diskCache is used. Reads check memory, then disk, and
 * copy disk hits into memory. Writes and removals touch both levels. The get, getCover, loadCover,
 * loadBitmap and load methods all delegate to getBitmap, and put and putCover delegate to
 * putBitmap.
 */
package com.android.ralletia.musicedit.loader;

import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.LruCache;

import com.android.ralletia.musicedit.app.RalleTiaApplication;
import com.android.ralletia.musicedit.util.FileUtil;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.cache.DiskCache;
import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory;

import java.io.File;
import java.security.MessageDigest;

public class ImageCache {

    public static final LruCache<String, Bitmap> memoryCache;

    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed
     * instance.
     */
    private static volatile ImageCache sInstance;

    /**
     * Null until the first getInstance call builds it in init.
     */
    public static DiskCache diskCache;

    static {
        // sizeOf counts bytes, so the limit is 20,971,520 bytes. For example, a 1080x1920
        // ARGB_8888 bitmap takes 8,294,400 bytes, so a third one evicts the least recently used.
        memoryCache = new LruCache<String, Bitmap>(20 * 1024 * 1024) {
            @Override
            protected int sizeOf(@NonNull String key, @NonNull Bitmap value) {
                return value.getByteCount();
            }

            // Evicted bitmaps are only dropped from the map. Nothing else happens to them.
            @Override
            protected void entryRemoved(boolean evicted, @NonNull String key, @NonNull Bitmap oldValue, @Nullable Bitmap newValue) {
            }
        };
    }

    private ImageCache() {
        init();
    }

    private void init() {
        diskCache = new DiskLruCacheFactory(RalleTiaApplication.appContext
                .getExternalCacheDir().getAbsolutePath() + File.separator + "imageCache", 50 * 1024 * 1024L).build();
    }

    private static String genKey(String path, int number) {
        return path + "|" + number;
    }

    public static ImageCache getInstance() {
        if (sInstance == null) {
            synchronized (ImageCache.class) {
                if (sInstance == null) {
                    sInstance = new ImageCache();
                }
            }
        }
        return sInstance;
    }

    /**
     * A memory miss reads the disk file. A bitmap found there is copied into memory, and null is
     * returned when neither level has the key.
     */
    public Bitmap getBitmap(String key) {
        Bitmap bitmap = memoryCache.get(key);
        if (bitmap == null) {
            File file = diskCache.get(new CoverKey(key));
            bitmap = FileUtil.readBitmap(file);
            if (bitmap != null) {
                memoryCache.put(key, bitmap);
            }
        }
        return bitmap;
    }

    /**
     * Checks memory only, so it never reads from disk.
     */
    public Bitmap getBitmapFromMem(String key) {
        return memoryCache.get(key);
    }

    public void putBitmap(String key, Bitmap bitmap) {
        // An empty key or null bitmap is ignored, so nothing is written to either level.
        if (TextUtils.isEmpty(key) || bitmap == null) {
            return;
        }
        memoryCache.put(key, bitmap);
        diskCache.put(new CoverKey(key), new DiskWriter(bitmap));
    }

    public Bitmap get(String key) {
        return getBitmap(key);
    }

    public Bitmap getCover(String key) {
        return getBitmap(key);
    }

    public Bitmap loadCover(String key) {
        return getBitmap(key);
    }

    public Bitmap loadBitmap(String key) {
        return getBitmap(key);
    }

    public Bitmap load(String key) {
        return getBitmap(key);
    }

    public void put(String key, Bitmap bitmap) {
        putBitmap(key, bitmap);
    }

    public void putCover(String key, Bitmap bitmap) {
        putBitmap(key, bitmap);
    }

    /**
     * Removes the key from both levels, so a later getBitmap cannot restore it from disk.
     */
    public void removeBitmap(String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        memoryCache.remove(key);
        diskCache.delete(new CoverKey(key));
    }

    /**
     * Glide names the disk file from the digest of the key string, and equals and hashCode use
     * that same string.
     */
    public static class CoverKey implements Key {

        private final String path;

        public CoverKey(String path) {
            this.path = path;
        }

        @Override
        public boolean equals(@Nullable Object obj) {
            if (!(obj instanceof CoverKey)) {
                return false;
            }
            return path.equals(((CoverKey) obj).path);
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

        private final Bitmap mBitmap;

        public DiskWriter(Bitmap bitmap) {
            mBitmap = bitmap;
        }

        @Override
        public boolean write(@NonNull File file) {
            FileUtil.writeBitmap(file, mBitmap);
            return true;
        }
    }
}
