/*
 * Loads audio and video info and thumbnails off the main thread, using one pool for info and one
 * for thumbnails. Each asynchronous request first checks a cache, then tags the view with a new
 * task under a per-kind tag id and queues a worker runnable. The worker compares that tag with its
 * own task to skip superseded work, then posts a delivery runnable that calls the callback on the
 * main thread. A cache hit clears the tag and answers at once, while getAudioInfo and getVideoInfo
 * load synchronously on the calling thread.
 */
package app.audio.task;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.android.ralletia.musicedit.AudioUtil;
import com.android.ralletia.musicedit.VideoThumbUtil;
import com.android.ralletia.musicedit.bean.AudioInfo;
import com.android.ralletia.musicedit.bean.LocalAudioFile;
import com.android.ralletia.musicedit.bean.VideoInfo;
import com.android.ralletia.musicedit.loader.ImageCache;
import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;

import app.audio.edit.ExtendedMediaItem;
import app.audio.edit.MediaItemBase;
import app.audioutil.AlbumArtUtils;
import app.audioutil.BitmapUtils;
import app.audioutil.DensityUtils;
import app.audioutil.ThreadUtil;

import java.io.FileDescriptor;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.util.Objects;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class MediaTaskLoader {
    public static final ThreadPoolExecutor infoExecutor;
    public static final ThreadPoolExecutor thumbnailExecutor;

    static {
        // Info loads use four threads and thumbnail loads use two. Both queues are unbounded, so
        // requests wait in FIFO order instead of being dropped.
        infoExecutor = new ThreadPoolExecutor(4, 4, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(),
                new ThreadPoolExecutor.DiscardOldestPolicy());
        thumbnailExecutor = new ThreadPoolExecutor(2, 2, 10L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(),
                new ThreadPoolExecutor.DiscardOldestPolicy());
    }

    /**
     * Answers from the cache at once or queues an AudioInfoTask. A null view or file gets onError
     * with an empty message, and the file passed to onError may itself be null.
     */
    public static void requestAudioInfo(View view, LocalAudioFile file, AudioInfoCallback callback) {
        if (view != null && file != null) {
            // The queued path keeps only this soft reference, so a callback with no other strong
            // reference may be cleared before delivery, and then nothing is reported.
            SoftReference<AudioInfoCallback> callbackRef = new SoftReference<AudioInfoCallback>(callback);
            AudioInfo cachedInfo = AudioInfoTask.fillFromCache(file);
            if (cachedInfo != null) {
                // Clearing the tag marks any earlier task for this view as expired, so that task
                // skips its probe if it has not yet started.
                view.setTag(R.id.audio_info_task_id, null);
                if (callback != null) {
                    // On a cache hit the callback runs synchronously on the caller's thread, not
                    // through the executor.
                    callback.onSuccess(view, file, cachedInfo);
                }
            } else {
                AudioInfoTask task = new AudioInfoTask(view.getContext(), file, view);
                // The tag is set before queuing so that the task sees itself as current when it
                // runs; a later request on the same view replaces the tag.
                view.setTag(R.id.audio_info_task_id, task);
                infoExecutor.execute(new AudioInfoRunnable(task, callbackRef, view, file));
            }
        } else if (callback != null) {
            callback.onError(file, "");
        }
    }

    /**
     * Mirrors requestAudioInfo for videos through VideoInfoCache, sharing the audio info tag id
     * and the info executor. A null view or file yields onError with the message "error".
     */
    public static void requestVideoInfo(View view, ExtendedMediaItem file, VideoInfoCallback callback) {
        if (view != null && file != null) {
            VideoInfo cachedInfo = VideoInfoCache.fillFromCache(file);
            if (cachedInfo != null) {
                view.setTag(R.id.audio_info_task_id, null);
                if (callback != null) {
                    callback.onSuccess(file, cachedInfo);
                }
            } else {
                SoftReference<VideoInfoCallback> callbackRef = new SoftReference<VideoInfoCallback>(callback);
                VideoInfoCache task = new VideoInfoCache(view.getContext(), file, view);
                view.setTag(R.id.audio_info_task_id, task);
                infoExecutor.execute(new VideoInfoRunnable(task, callbackRef, view, file));
            }
        } else if (callback != null) {
            callback.onError(file, "error");
        }
    }

    /**
     * Each request path calls at most one of these methods; when the result is delivered through
     * AudioInfoDelivery, it arrives on the main thread.
     */
    public static interface AudioInfoCallback {
        void onError(MediaItemBase item, String message);
        void onExpired();
        void onSuccess(View view, MediaItemBase item, AudioInfo info);
    }

    /**
     * Main-thread half of an audio thumbnail load. A usable bitmap goes to onLoaded, and anything
     * else, including the null left by an expired task, goes to onFailed.
     */
    private static final class AudioThumbnailDeliveryRunnable implements Runnable {
        private final AudioThumbnailRunnable runnableTask;
        private final Bitmap bitmap;

        AudioThumbnailDeliveryRunnable(AudioThumbnailRunnable runnable, Bitmap bitmap) {
            this.runnableTask = runnable;
            this.bitmap = bitmap;
        }

        @Override
        public void run() {
            if (runnableTask.task.isValidBitmap(bitmap)) {
                if (runnableTask.callback != null) {
                    runnableTask.callback.onLoaded(runnableTask.view, bitmap);
                }
            } else {
                if (runnableTask.callback != null) {
                    runnableTask.callback.onFailed();
                }
            }
        }
    }

    /**
     * Worker half of an audio thumbnail load, which tries sources in order: ImageCache, then the
     * album art content URI with a two-pass bounded decode, then AlbumArtUtils extraction from the
     * file path. The callback is held strongly here, unlike the soft reference used for info
     * callbacks.
     */
    private static final class AudioThumbnailRunnable implements Runnable {
        private final AudioThumbnailTask task;
        private final ThumbnailCallback callback;
        private final View view;
        private final LocalAudioFile file;

        AudioThumbnailRunnable(AudioThumbnailTask task, ThumbnailCallback callback, View view, LocalAudioFile file) {
            this.task = task;
            this.callback = callback;
            this.view = view;
            this.file = file;
        }

        @Override
        public final void run() {
            BaseTask task = this.task;
            Bitmap bitmap = null;
            // Expiry is checked only once, before any work, so a task superseded during decoding
            // still caches and delivers its bitmap.
            if (task.isTaskExpired()) {
                Log.e("AudioThumbnailTask", "isTaskExpired");
            } else if (!AudioThumbnailTask.unreadablePaths.containsKey(task.item.path)) {
                Bitmap cachedBitmap = ImageCache.getInstance().getBitmap(task.item.path);
                if (task.isValidBitmap(cachedBitmap)) {
                    bitmap = cachedBitmap;
                } else {
                    if (task.item instanceof LocalAudioFile) {
                        LocalAudioFile audioFile = (LocalAudioFile) task.item;
                        Context context = task.context;
                        // dateAdded supplies the audio id and fileSize the album id for the URIs
                        // below; the lookup runs when at least one of them is non-negative.
                        long audioId = audioFile.dateAdded;
                        long albumId = audioFile.fileSize;
                        if (albumId >= 0L || audioId >= 0L) {
                            ParcelFileDescriptor descriptor = null;
                            try {
                                BitmapFactory.Options options = new BitmapFactory.Options();
                                // A negative album id selects the per-track albumart URI built
                                // from the audio id; otherwise the album id is appended to
                                // BitmapUtils.albumArtUri.
                                Uri uri = albumId < 0L
                                        ? Uri.parse("content://media/external/audio/media/" + audioId + "/albumart")
                                        : ContentUris.withAppendedId(BitmapUtils.albumArtUri, albumId);
                                // Opening throws, for example FileNotFoundException, when no art
                                // exists; the catch leaves bitmap null so that path-based
                                // extraction runs next.
                                descriptor = context.getContentResolver().openFileDescriptor(uri, "r");
                                FileDescriptor fileDescriptor;
                                if (descriptor != null) {
                                    fileDescriptor = descriptor.getFileDescriptor();
                                } else {
                                    fileDescriptor = null;
                                }
                                int sampleSize = 1;
                                options.inSampleSize = 1;
                                // The first pass decodes bounds only, filling outWidth and
                                // outHeight without allocating pixels.
                                options.inJustDecodeBounds = true;
                                BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options);
                                int outWidth = options.outWidth;
                                int outHeight = options.outHeight;
                                // Halve the size until either side is at most 300 px
                                for (; outWidth > 300 && outHeight > 300; outWidth >>= 1, outHeight >>= 1) {
                                    sampleSize <<= 1;
                                }
                                // For example, 1200x800 loops twice, to 600x400 and then 300x200,
                                // giving a sample size of 4 and a decode of about 300x200. A
                                // failed bounds pass sets outWidth to -1 and keeps the sample size
                                // at 1.
                                options.inSampleSize = sampleSize;
                                options.inJustDecodeBounds = false;
                                options.inDither = false;
                                options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                                bitmap = BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options);
                            } catch (Throwable e) {
                                e.printStackTrace();
                            } finally {
                                // The descriptor is closed whether or not decoding succeeded,
                                // since the finished bitmap no longer needs it.
                                if (descriptor != null) {
                                    try {
                                        descriptor.close();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                        // Falls back to embedded art in the file when the URI lookup was skipped,
                        // threw, or decoded nothing.
                        if (bitmap == null) {
                            bitmap = AlbumArtUtils.extractAlbumArt(audioFile.path);
                        }
                        if (bitmap == null) {
                            // The path is marked unreadable only after both sources fail; later
                            // runs for it deliver null at once.
                            AudioThumbnailTask.unreadablePaths.put(audioFile.path, audioFile.path);
                        }
                    } else {
                        bitmap = cachedBitmap;
                    }
                    Log.e("AudioThumbnailTask", "path = " + task.item.path + ", bitmap = " + bitmap);
                    if (task.isValidBitmap(bitmap)) {
                        Log.e("AudioThumbnailTask", "path = " + task.item.path + ", bitmap.width = "
                                + bitmap.getWidth() + ", height = " + bitmap.getHeight());
                        // Only usable bitmaps are cached, keyed by the item's path.
                        ImageCache.getInstance().putBitmap(task.item.path, bitmap);
                    }
                }
            }
            // Posted on every path through run, carrying null when nothing was loaded.
            ThreadUtil.runOnMainThread(new AudioThumbnailDeliveryRunnable(this,  bitmap));
        }
    }

    /**
     * Same main-thread delivery as the audio version, used for video thumbnails.
     */
    private static final class VideoThumbnailDeliveryRunnable implements Runnable {
        private final VideoThumbnailRunnable runnableTask;
        private final Bitmap bitmap;

        VideoThumbnailDeliveryRunnable(VideoThumbnailRunnable runnable, Bitmap bitmap) {
            this.runnableTask = runnable;
            this.bitmap = bitmap;
        }

        @Override
        public void run() {
            if (runnableTask.task.isValidBitmap(bitmap)) {
                if (runnableTask.callback != null) {
                    runnableTask.callback.onLoaded(runnableTask.view, bitmap);
                }
            } else {
                if (runnableTask.callback != null) {
                    runnableTask.callback.onFailed();
                }
            }
        }
    }

    /**
     * Worker half of a video thumbnail load, which checks ImageCache before expiry, so a cached
     * bitmap is delivered even for a superseded view. It then tries the MediaStore thumbnail row's
     * file, then MediaStore.getThumbnail when there is no row, then a frame grabbed at time 0.
     */
    private static final class VideoThumbnailRunnable implements Runnable {
        private final VideoThumbnailTask task;
        private final ThumbnailCallback callback;
        private final ImageView view;
        private final ExtendedMediaItem file;

        VideoThumbnailRunnable(VideoThumbnailTask task, ThumbnailCallback callback, ImageView view, ExtendedMediaItem file) {
            this.task = task;
            this.callback = callback;
            this.view = view;
            this.file = file;
        }

        @Override
        public final void run() {
            BaseTask task = this.task;
            boolean unreadable = VideoThumbnailTask.unreadablePaths.containsKey(task.item.path);
            Cursor cursor = null;
            Bitmap bitmap = null;
            if (!unreadable) {
                bitmap = ImageCache.getInstance().getBitmap(task.item.path);
                if (!task.isValidBitmap(bitmap)) {
                    if (task.isTaskExpired()) {
                        Log.e("VideoThumbnailTask", "isTaskExpired");
                    } else {
                        // The 50 dp square target, converted to pixels, sets both the sample size
                        // and the frame size given to VideoThumbUtil.
                        int targetWidth = DensityUtils.dp2px(task.context, 50.0F);
                        int targetHeight = DensityUtils.dp2px(task.context, 50.0F);
                        if (task.item instanceof ExtendedMediaItem) {
                            MediaItemBase videoItem = (ExtendedMediaItem) task.item;
                            ContentResolver contentResolver = task.context.getContentResolver();
                            try {
                                // The thumbnail row is looked up by video_id, using the item's
                                // dateAdded as the id.
                                cursor = contentResolver.query(MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI, null,
                                        "video_id=" + videoItem.dateAdded, null, null);
                                int sampleSize = 1;
                                if (cursor != null && cursor.moveToFirst()) {
                                    String thumbPath = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
                                    if (!TextUtils.isEmpty(thumbPath)) {
                                        BitmapFactory.Options options = new BitmapFactory.Options();
                                        options.inSampleSize = 1;
                                        options.inJustDecodeBounds = true;
                                        BitmapFactory.decodeFile(thumbPath, options);
                                        int halfWidth = options.outWidth >> 1;
                                        int halfHeight = options.outHeight >> 1;
                                        // Grow the sample size while the halved size still exceeds the target
                                        for (; halfWidth > targetWidth && halfHeight > targetHeight;
                                                halfWidth >>= 1, halfHeight >>= 1) {
                                            sampleSize <<= 1;
                                        }
                                        // For example, with a 150 px target, 640x480 halves to
                                        // 320x240, which exceeds it, giving 2 and then 160x120.
                                        // Since 120 is not above 150 the loop stops at 2, and the
                                        // thumbnail decodes at 320x240.
                                        options.inSampleSize = sampleSize;
                                        options.inJustDecodeBounds = false;
                                        options.inDither = false;
                                        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                                        bitmap = BitmapFactory.decodeFile(thumbPath, options);
                                    }
                                } else {
                                    // Used when there is no thumbnail row: MediaStore is asked for
                                    // a mini thumbnail in RGB_565. A row whose _data is empty
                                    // skips this branch and leaves bitmap null.
                                    BitmapFactory.Options options = new BitmapFactory.Options();
                                    options.inPreferredConfig = Bitmap.Config.RGB_565;
                                    options.inSampleSize = 1;
                                    try {
                                        bitmap = MediaStore.Video.Thumbnails.getThumbnail(contentResolver,
                                                videoItem.dateAdded, MediaStore.Video.Thumbnails.MINI_KIND, options);
                                    } catch (Throwable e) {
                                        e.printStackTrace();
                                    }
                                }
                            } catch (Throwable e) {
                                e.printStackTrace();
                            } finally {
                                if (cursor != null) {
                                    cursor.close();
                                }
                            }
                            if (bitmap == null) {
                                // As a last resort, the video is probed, and a frame is grabbed
                                // only when its width and height are positive.
                                VideoInfo info = VideoInfo.parseVideoInfo(AudioUtil.getMediaInfo(videoItem.path, 2));
                                if (info.isValid() && info.getWidth() > 0 && info.getHeight() > 0) {
                                    VideoThumbUtil thumbUtil = new VideoThumbUtil();
                                    thumbUtil.init(videoItem.path, targetWidth, targetHeight);
                                    bitmap = thumbUtil.getBitmap(0L);
                                    thumbUtil.release();
                                }
                            }
                            // As in the audio path, the path is marked unreadable only after every
                            // source has returned nothing.
                            if (bitmap == null) {
                                VideoThumbnailTask.unreadablePaths.put(videoItem.path, videoItem.path);
                            }
                        }
                        if (task.isValidBitmap(bitmap)) {
                            // Cached under the item path, which loadVideoThumbnail reads back from
                            // ImageCache.memoryCache.
                            ImageCache.getInstance().putBitmap(task.item.path, bitmap);
                        }
                    }
                }
            }
            // Posted on every path through run, carrying null when nothing was loaded.
            ThreadUtil.runOnMainThread(new VideoThumbnailDeliveryRunnable(this, bitmap));
        }
    }

    /**
     * Called on the main thread by the delivery runnables, which hold the callback strongly.
     */
    public static interface ThumbnailCallback {
        void onLoaded(View view, Bitmap bitmap);

        void onFailed();
    }

    /**
     * There is no expiry method; VideoInfoDelivery reports every null or invalid result through
     * onError.
     */
    public static interface VideoInfoCallback {
        void onError(MediaItemBase item, String message);

        void onSuccess(MediaItemBase item, VideoInfo info);
    }

    /**
     * Runs synchronously: cache first, otherwise the probe runs on the calling thread with a
     * viewless task that never expires.
     */
    public static AudioInfo getAudioInfo(Context context, LocalAudioFile file) {
        AudioInfo audioInfo = AudioInfoTask.fillFromCache(file);
        return audioInfo != null ? audioInfo : new AudioInfoTask(context, file, null).loadAudioInfo();
    }

    /**
     * The same synchronous path for videos, through VideoInfoCache.
     */
    public static VideoInfo getVideoInfo(Context context, ExtendedMediaItem file) {
        VideoInfo info = VideoInfoCache.fillFromCache(file);
        return info != null ? info : new VideoInfoCache(context, file, null).loadVideoInfo();
    }

    /**
     * A memory-cached bitmap is returned at once, and the thumbnail tag is cleared so that any
     * queued task for this view expires. Otherwise a new task is tagged, queued and null is
     * returned, with the result arriving later through the callback. An empty path skips the cache
     * check and always queues.
     */
    public static Bitmap loadAudioThumbnail(View view, LocalAudioFile file, ThumbnailCallback callback) {
        long startTime = System.currentTimeMillis();
        ImageCache coverLoader = ImageCache.getInstance();
        String path = file.path;
        Objects.requireNonNull(coverLoader);
        Bitmap bitmap;
        if (TextUtils.isEmpty(path)) {
            bitmap = null;
        } else {
            bitmap = (Bitmap) ImageCache.memoryCache.get(path);
        }
        if (BitmapUtils.isValidBitmap(bitmap)) {
            view.setTag(R.id.thumbnail_task_id, null);
            return bitmap;
        } else {
            AudioThumbnailTask task = new AudioThumbnailTask(view.getContext(), file, view);
            view.setTag(R.id.thumbnail_task_id, task);
            thumbnailExecutor.execute(new AudioThumbnailRunnable(task, callback, view, file));
            long endTime = System.currentTimeMillis();
            // Logs only the time spent building and queuing the task, not the load itself.
            Log.e("aaa", "submitAudioTask = " + (endTime - startTime));
            return null;
        }
    }

    /**
     * Works like loadAudioThumbnail for videos, without the timing log. Both use
     * thumbnail_task_id, so an audio request and a video request on the same view supersede each
     * other.
     */
    public static Bitmap loadVideoThumbnail(ImageView view, ExtendedMediaItem file, ThumbnailCallback callback) {
        ImageCache coverLoader = ImageCache.getInstance();
        String path = file.path;
        Objects.requireNonNull(coverLoader);
        Bitmap bitmap;
        if (TextUtils.isEmpty(path)) {
            bitmap = null;
        } else {
            bitmap = (Bitmap) ImageCache.memoryCache.get(path);
        }
        if (BitmapUtils.isValidBitmap(bitmap)) {
            view.setTag(R.id.thumbnail_task_id, null);
            return bitmap;
        }
        VideoThumbnailTask task = new VideoThumbnailTask(view.getContext(), file, view);
        view.setTag(R.id.thumbnail_task_id, task);
        thumbnailExecutor.execute(new VideoThumbnailRunnable(task, callback, view, file));
        return null;
    }
}
