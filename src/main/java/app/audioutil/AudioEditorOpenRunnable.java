package app.audioutil;

import android.view.View;

import app.audio.edit.MediaItemBase;
import app.audio.task.EmptyAudioInfoCallback;

import com.android.ralletia.musicedit.bean.AudioInfo;

/**
 * Hands the probed audio info of a file to the callback that opens its editor, on the main thread,
 * where fragments are created and committed.
 */
public final class AudioEditorOpenRunnable implements Runnable {
    public final EmptyAudioInfoCallback callback;
    public final View view;
    public final MediaItemBase item;
    public final AudioInfo audioInfo;

    public AudioEditorOpenRunnable(EmptyAudioInfoCallback callback, View view, MediaItemBase item, AudioInfo audioInfo) {
        this.callback = callback;
        this.view = view;
        this.item = item;
        this.audioInfo = audioInfo;
    }

    @Override
    public final void run() {
        ThreadUtil.runOnMainThread(() -> callback.onSuccess(view, item, audioInfo));
    }
}
