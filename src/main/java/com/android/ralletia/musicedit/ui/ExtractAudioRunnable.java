/*
 * One runnable serves two jobs, chosen by type, and the meaning of total and target depends on
 * that choice. Type 0 counts one finished download on an AudioSeparateFragment, posts a progress
 * text and runs the completion runnable when the count reaches total. Any other type closes a
 * VideoSelectFragment and opens VideoExtractAudioFragment with a codec id. The casts throw if the
 * payload or target does not match the type.
 */
package com.android.ralletia.musicedit.ui;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;

import app.audioutil.ThreadUtil;
import com.android.ralletia.musicedit.util.FragmentRoute;

public final class ExtractAudioRunnable implements Runnable {
    public final int total;
    public final Object target;
    public final int type;
    public final BaseAudioFragment payload;

    public ExtractAudioRunnable(BaseAudioFragment baseAudioFragment, int i, Object obj, int type) {
        this.type = type;
        this.payload = baseAudioFragment;
        this.total = i;
        this.target = obj;
    }

    public final void run() {
        switch (this.type) {
            case 0: {
                AudioSeparateFragment audioSeparateFragment = (AudioSeparateFragment) this.payload;
                int total = this.total;
                Runnable runnable = (Runnable) this.target;
                // Holding the lock on downloadedCount makes the increment, the text and the
                // equality check one step, so two callers cannot both read the same count.
                synchronized (audioSeparateFragment.downloadedCount) {
                    audioSeparateFragment.downloadedCount.set(audioSeparateFragment.downloadedCount.get() + 1);
                    String string = audioSeparateFragment.localContext.getString(R.string.downloading) + "(" + audioSeparateFragment.downloadedCount.get() + "/" + total + ")";
                    // The update is posted through ThreadUtil and checks for null when it runs,
                    // because LoadingFragment.instance may be gone by then.
                    ThreadUtil.post(() -> { if (LoadingFragment.instance != null) LoadingFragment.instance.setProgressText(string); });
                    // Runs the completion callback once every download has finished
                    if (audioSeparateFragment.downloadedCount.get() == total) {
                        runnable.run();
                    }
                }
                return;
            }
            default: {
                VideoSelectFragment videoSelectFragment = (VideoSelectFragment) this.payload;
                int codecId = this.total;
                FragmentActivity fragmentActivity = (FragmentActivity) this.target;
                int i = VideoSelectFragment.DEFAULT_INDEX;
                // goBack runs before the new screen is shown.
                videoSelectFragment.goBack();
                Bundle bundle = new Bundle();
                // The codec id reaches the new screen under KEY_AUDIO_CONVERT_CODEC_ID.
                bundle.putInt("KEY_AUDIO_CONVERT_CODEC_ID", codecId);
                FragmentRoute.showFragment(fragmentActivity, VideoExtractAudioFragment.class, bundle);
                return;
            }
        }
    }
}
