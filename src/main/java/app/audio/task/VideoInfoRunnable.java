/*
 * Worker half of a queued video info request: it loads on an info executor thread through
 * VideoInfoCache.loadVideoInfo. It then posts a VideoInfoDelivery to the main thread with the same
 * soft callback reference, view and item.
 */
package app.audio.task;

import android.view.View;

import com.android.ralletia.musicedit.bean.VideoInfo;

import app.audio.edit.ExtendedMediaItem;
import app.audio.task.MediaTaskLoader.VideoInfoCallback;
import app.audioutil.ThreadUtil;

import java.lang.ref.SoftReference;

public final class VideoInfoRunnable implements Runnable {
    public final VideoInfoCache task;
    public final SoftReference<VideoInfoCallback> callbackRef;
    public final View view;
    public final ExtendedMediaItem file;

    public VideoInfoRunnable(VideoInfoCache task, SoftReference<VideoInfoCallback> callbackRef, View view, ExtendedMediaItem file) {
        this.task = task;
        this.callbackRef = callbackRef;
        this.view = view;
        this.file = file;
    }

    @Override
    public final void run() {
        VideoInfo info = task.loadVideoInfo();
        // The view is passed along, but VideoInfoDelivery never hands it to the callback.
        ThreadUtil.runOnMainThread(new VideoInfoDelivery(callbackRef, info, view, file));
    }
}
