/*
 * Applies one posted value to a fragment. Kind 0 treats the value as a loading percentage for the
 * audio-select screen; any other kind treats it as an adapter position to refresh on the transcode
 * screen. The target must match the kind, or the cast fails.
 */
package com.android.ralletia.musicedit.ui;

import android.view.View;

import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;

import java.util.Locale;

/**
 * Runnable for updating progress on the UI thread
 */
public final class ProgressUpdateRunnable2 implements Runnable {

    public final int kind;
    public final BaseAudioFragment target;
    public final int value;

    public ProgressUpdateRunnable2(BaseAudioFragment target, int value, int kind) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                AudioSelectFragment f0 = (AudioSelectFragment) target;
                int p = value;
                // For example, 42 renders as the loading text followed by 42%, with the number
                // formatted for the device locale.
                String progressText = String.format(Locale.getDefault(), "%s %d%%",
                        f0.context.getString(R.string.loading), p);
                f0.tvProgress.setText(progressText);
                f0.pbLoad.setProgress(p);

                // At exactly 100, the loading overlay stays visible only while audio is still
                // loading, and the folder list is built.
                if (p == 100) {
                    boolean scanning = f0.appManager.loadingAudio;
                    f0.rlLoading.setVisibility(scanning ? View.VISIBLE : View.GONE);
                    f0.setupFolderList();
                }
                break;
            default:
                AudioTranscodeFragment f1 = (AudioTranscodeFragment) target;
                int pos = value;
                f1.adapter.notifyItemChanged(pos);
                break;
        }
    }
}
