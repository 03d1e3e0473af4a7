/*
 * Copies copy progress into the fragment's progress dialog as a whole percent.
 */
package com.android.ralletia.musicedit.ui;

import android.app.ProgressDialog;

public final class ProgressUpdateRunnable implements java.lang.Runnable {
    public final CopyFileRunnable.Callback listener;

    public final long total;

    public final long current;

    public ProgressUpdateRunnable(CopyFileRunnable.Callback listener, long total, long current) {
        this.listener = listener;
        this.total = total;
        this.current = current;
    }

    @Override
    public final void run() {

        com.android.ralletia.musicedit.ui.CopyFileRunnable.Callback callback = this.listener;
        long total = this.total;
        long current = this.current;

        float progressFraction;
        // A zero total gives 0 percent instead of the Infinity or NaN that float division would
        // give. Example: 250 of 1000 gives 0.25, which becomes 25.
        if (total != 0) {
            progressFraction = (float) current * 1.0f / total;
        } else {
            progressFraction = 0f;
        }

        // 换算为百分比进度
        int progress = (int) (progressFraction * 100);

        ProgressDialog dialog = callback.outer.fragment.progressDialog;
        // The dialog is null once ApplyAudioNameRunnable has dismissed it, so updates arriving
        // after that do nothing.
        if (dialog != null) {
            dialog.setProgress(progress);
        }
    }
}
