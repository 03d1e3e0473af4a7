/*
 * Runnable that starts work picked by kind from three untyped fields. Kind 0 shows a progress
 * dialog on a live activity and submits a TranscodeTask to TranscodeHelper.transcodeExecutor, so
 * the batch runs off the calling thread with a TranscodeCallbackLauncher wrapping the caller's
 * listener and the dialog. Kind 1 opens AudioCutFragment for a file and its AudioInfo, and a kind
 * with no case does nothing.
 */
package app.transcode;

import android.app.ProgressDialog;

import androidx.fragment.app.FragmentActivity;

import com.android.ralletia.musicedit.bean.AudioInfo;
import com.android.ralletia.musicedit.bean.LocalAudioFile;
import com.android.ralletia.musicedit.ui.AudioCutFragment;
import com.android.ralletia.musicedit.ui.DispatchRunnable;
import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;

import app.audioutil.AudioFileUtils;

import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

public final class TranscodeStarter implements Runnable {
    public final int kind;
    public final java.lang.Object target;
    public final java.lang.Object payload;
    public final java.lang.Object listener;

    /**
     * run casts the fields by kind: kind 0 expects an activity, a list of items and a
     * TranscodeListener; kind 1 expects an activity, a LocalAudioFile and an AudioInfo.
     */
    public TranscodeStarter(Object target, Object payload, Object listener, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
        this.listener = listener;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                FragmentActivity fragmentActivity = (FragmentActivity) target;
                List list = (List) payload;
                TranscodeListener transcodeListener = (TranscodeListener) listener;
                ThreadPoolExecutor threadPoolExecutor = TranscodeHelper.transcodeExecutor;
                // A null or finishing activity gets no dialog and no task, so the listener hears
                // nothing.
                if (fragmentActivity != null && !fragmentActivity.isFinishing()) {
                    final ProgressDialog progressDialog = new ProgressDialog(fragmentActivity);
                    progressDialog.setTitle(fragmentActivity.getString(R.string.transcoding));
                    progressDialog.setMax(100);
                    progressDialog.setProgress(0);
                    // Not cancellable, so the back button cannot close it while the batch runs.
                    progressDialog.setCancelable(false);
                    progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                    progressDialog.show();
                    TranscodeListener callback =
                            new TranscodeCallbackLauncher(transcodeListener, progressDialog);
                    if (list != null) {
                        TranscodeHelper.transcodeExecutor.execute(
                                new TranscodeTask(list, fragmentActivity, callback));
                    }
                }
                return;
            }
            case 1: {
                AudioFileUtils.startEditFragment((FragmentActivity) target,
                        (LocalAudioFile) payload,
                        (AudioInfo) listener, AudioCutFragment.class);
                return;
            }
            // Any other kind was Firebase's delegating executor, merged into this class; the app
            // never posts it. Its decompiled body stays below, out of the build.
            /*
            default:
                ((m8.g_2) target).t.execute(
                        new DispatchRunnable((Runnable) payload, (m8.h_2.b_2) listener,
                                4));
            */
        }
    }
}
