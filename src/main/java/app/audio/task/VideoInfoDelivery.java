/*
 * Main-thread delivery of a VideoInfo posted by VideoInfoRunnable: a valid info goes to onSuccess,
 * and anything else, including null, goes to onError. Unlike the audio delivery there is no
 * expired case, and a cleared soft callback reference means nothing is reported.
 */
package app.audio.task;

import android.view.View;

import com.android.ralletia.musicedit.bean.VideoInfo;

import app.audio.edit.ExtendedMediaItem;
import app.audio.task.MediaTaskLoader.VideoInfoCallback;

import java.lang.ref.SoftReference;

public final class VideoInfoDelivery implements Runnable {
    public final SoftReference<VideoInfoCallback> callbackRef;
    public final VideoInfo info;
    public final View view;
    public final ExtendedMediaItem file;

    public VideoInfoDelivery(SoftReference<VideoInfoCallback> callbackRef, VideoInfo info, View view, ExtendedMediaItem file) {
        this.callbackRef = callbackRef;
        this.info = info;
        this.view = view;
        this.file = file;
    }

    @Override
    public final void run() {
        VideoInfoCallback callback = callbackRef.get();
        if (info != null && info.isValid()) {
            if (callback != null) {
                callback.onSuccess(file, info);
            }
        } else if (callback != null) {
            // A null info yields an empty error message rather than a null one.
            callback.onError(file, info != null ? info.getErrorMsg() : "");
        }
    }
}
