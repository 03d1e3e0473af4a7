/*
 * Sets the enabled state of a VoiceChangerFragment's save button, first showing a not-supported
 * toast when the button is being disabled.
 */
package com.android.ralletia.musicedit.ui;

import android.content.Context;

import app.audioutil.ToastUtils;

import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;

public final class SaveButtonRunnable implements Runnable {
    public final VoiceChangerFragment fragment;
    public final boolean enabled;

    public SaveButtonRunnable(VoiceChangerFragment fragment, boolean enabled) {
        this.fragment = fragment;
        this.enabled = enabled;
    }

    @Override
    public final void run() {
        if (!enabled) {
            Context context = fragment.localContext;
            String message = context.getString(R.string.not_support_can_not_play_save);
            ToastUtils.show(context, message);
        }
        fragment.tvSave.setEnabled(enabled);
    }
}
