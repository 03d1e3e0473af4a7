/*
 * Delivers a loaded AudioInfo to its callback after AudioInfoRunnable posts it to the main thread.
 * It calls at most one callback method, chosen from the info's state: onSuccess for valid info,
 * onExpired for expired info, and onError for anything else.
 */
package app.audio.task;

import android.view.View;

import com.android.ralletia.musicedit.bean.AudioInfo;
import com.android.ralletia.musicedit.bean.LocalAudioFile;

import app.audio.task.MediaTaskLoader.AudioInfoCallback;

import java.lang.ref.SoftReference;

public final class AudioInfoDelivery implements Runnable {
    public final SoftReference<AudioInfoCallback> callbackRef;
    public final AudioInfo info;
    public final View view;
    public final LocalAudioFile file;

    public AudioInfoDelivery(SoftReference<AudioInfoCallback> callbackRef, AudioInfo info, View view, LocalAudioFile file) {
        this.callbackRef = callbackRef;
        this.info = info;
        this.view = view;
        this.file = file;
    }

    @Override
    public final void run() {
        // The callback is held softly, so it may already be cleared; every branch then reports
        // nothing.
        AudioInfoCallback callback = callbackRef.get();
        if (info != null) {
            if (info.isValid()) {
                if (callback != null) {
                    callback.onSuccess(view, file, info);
                }
            } else {
                // An invalid info that reports itself expired goes to onExpired instead of
                // onError.
                if (info.isExpired()) {
                    if (callback != null) {
                        callback.onExpired();
                    }
                } else if (callback != null) {
                    callback.onError(file, info.getErrorMsg());
                }
            }
        } else if (callback != null) {
            // A null info, which loadAudioInfo returns for a superseded task, is reported as an
            // error with an empty message.
            callback.onError(file, "");
        }
    }
}
