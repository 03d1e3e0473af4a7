/*
 * This is the background half of a queued audio info request. It loads the info on an executor
 * thread through AudioInfoTask.loadAudioInfo, then posts an AudioInfoDelivery to the main thread
 * with the same soft callback reference, view and file.
 */
package app.audio.task;

import android.view.View;

import com.android.ralletia.musicedit.bean.AudioInfo;
import com.android.ralletia.musicedit.bean.LocalAudioFile;

import app.audio.task.MediaTaskLoader.AudioInfoCallback;
import app.audioutil.ThreadUtil;

import java.lang.ref.SoftReference;

public final class AudioInfoRunnable implements Runnable {
    public final AudioInfoTask task;
    public final SoftReference<AudioInfoCallback> callbackRef;
    public final View view;
    public final LocalAudioFile file;

    public AudioInfoRunnable(AudioInfoTask task, SoftReference<AudioInfoCallback> callbackRef, View view, LocalAudioFile file) {
        this.task = task;
        this.callbackRef = callbackRef;
        this.view = view;
        this.file = file;
    }

    @Override
    public final void run() {
        AudioInfo info = task.loadAudioInfo();
        // The info may be null or invalid here; AudioInfoDelivery decides which callback method
        // receives it.
        ThreadUtil.runOnMainThread(new AudioInfoDelivery(callbackRef, info, view, file));
    }
}
