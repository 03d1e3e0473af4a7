package app.transcode;

import android.app.ProgressDialog;

import app.audio.edit.MediaItemBase;
import app.audioutil.ThreadUtil;
import app.ipc.ParameterizedRunnable;

import java.io.File;
import java.util.List;

/**
 * Passes the events of a batch transcode, which runs on transcodeExecutor, to the listener on the
 * main thread. The dialog follows the progress of the whole batch and closes when it ends.
 */
public final class TranscodeCallbackLauncher implements TranscodeListener {
    public final TranscodeListener listener;
    public final ProgressDialog dialog;

    public TranscodeCallbackLauncher(TranscodeListener listener, ProgressDialog dialog) {
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public final void onStart(MediaItemBase item) {
        ThreadUtil.post(new ParameterizedRunnable(listener, item, 1));
    }

    @Override
    public final void onProgress(MediaItemBase item, File output, int progress) {
        ThreadUtil.post(new ProgressNotifier(listener, item, output, progress, dialog));
    }

    @Override
    public final void onSuccess(MediaItemBase item, File output) {
        ThreadUtil.post(new FileDoneNotifier(listener, item, output));
    }

    @Override
    public final void onFailure(MediaItemBase item, Throwable error) {
        ThreadUtil.post(new BackgroundTask2(listener, item, error, 0));
    }

    @Override
    public final void onCancel(MediaItemBase item) {
        if (listener != null) {
            ThreadUtil.post(() -> listener.onCancel(item));
        }
    }

    @Override
    public final void onBatchFinished(List<MediaItemBase> success, List<File> outputs, List<MediaItemBase> failed,
                                      List<Throwable> errors, List<MediaItemBase> cancelled) {
        ThreadUtil.post(new FinishNotifier(dialog, listener, success, outputs, failed, errors, cancelled));
    }

    @Override
    public final boolean reportsBatchProgress() {
        return true;
    }
}
