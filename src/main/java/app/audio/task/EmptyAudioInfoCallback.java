/*
 * Adapter for AudioInfoCallback whose onError and onExpired do nothing. onSuccess throws a
 * NullPointerException unless a subclass overrides it, and onExpired is final.
 */
package app.audio.task;

import android.view.View;

import com.android.ralletia.musicedit.bean.AudioInfo;

import app.audio.edit.MediaItemBase;
import app.audio.task.MediaTaskLoader.AudioInfoCallback;

public class EmptyAudioInfoCallback implements AudioInfoCallback {
    @Override
    public void onSuccess(View view, MediaItemBase item, AudioInfo info) {
        throw null;
    }

    @Override
    public void onError(MediaItemBase item, String error) {
    }

    @Override
    public final void onExpired() {
    }
}
