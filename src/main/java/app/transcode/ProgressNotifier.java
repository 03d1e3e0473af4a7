/*
 * Runnable that forwards one progress value to the listener's onProgress together with the item
 * and file, and then moves the progress dialog to the same value.
 */
package app.transcode;

import android.app.ProgressDialog;

import app.audio.edit.MediaItemBase;

import java.io.File;

public final class ProgressNotifier implements Runnable {
    public final TranscodeListener listener;
    public final MediaItemBase item;
    public final File file;
    public final int progress;
    public final ProgressDialog dialog;

    public ProgressNotifier(TranscodeListener listener, MediaItemBase item, File file,
            int progress, ProgressDialog dialog) {
        this.listener = listener;
        this.item = item;
        this.file = file;
        this.progress = progress;
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        TranscodeListener transcodeListener =
                this.listener;
        MediaItemBase item =
                this.item;
        File file = this.file;
        int i = this.progress;
        ProgressDialog progressDialog = this.dialog;
        if (transcodeListener != null) {
            transcodeListener.onProgress(item, file, i);
        }
        // dialog must not be null; the dialog built in TranscodeStarter has a maximum of 100, so
        // values there read as percent.
        progressDialog.setProgress(i);
    }
}
