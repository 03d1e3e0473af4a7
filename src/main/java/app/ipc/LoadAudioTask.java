/*
 * Runs one of two jobs chosen by kind, on a target plus two further arguments whose types depend
 * on the kind. Kind 0 returns at once. Kind 1 hands a finished scan to an audio loader's
 * listeners. Any other kind imports an audio file picked by URI into the main activity, starts a
 * transcode on success, and then posts a follow-up with the loading fragment.
 */
package app.ipc;

import android.net.Uri;

import com.android.ralletia.musicedit.bean.AudioInfo;
import com.android.ralletia.musicedit.bean.LocalAudioFile;
import com.android.ralletia.musicedit.loader.AudioTaskListener;
import com.android.ralletia.musicedit.loader.AudioLoader;
import com.android.ralletia.musicedit.statistics.StatisticsUtil;
import com.android.ralletia.musicedit.ui.LoadingFragment;
import com.android.ralletia.musicedit.ui.MainActivity;
import com.android.ralletia.musicedit.ui.DispatchRunnable2;
import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;

import app.audioutil.ToastUtils;
import app.audioutil.ThreadUtil;
import app.audioutil.AudioFileUtils;
import app.audio.task.MediaTaskLoader;
import app.audio.edit.AudioScanner;
import app.transcode.TranscodeStarter;

import java.util.List;

/*
 * Imports of the body kept out of the build:
import app.data.QueryListener;
import app.sqlite.SqlQuery;
*/

public final class LoadAudioTask implements Runnable {

    public final int kind;
    public final Object target;
    /**
     * The scanner for kind 1, or the picked URI for the default branch.
     */
    public final Object arg;
    /**
     * The scanned item list for kind 1, or the loading fragment for the default branch.
     */
    public final Object extra;

    @Override
    public final void run() {
        switch (kind) {
            // Kind 0 was Room's query logger, merged into this class; the app never posts it. Its
            // decompiled body stays below, out of the build.
            case 0:
                return;
            /*
            case 0: {
                final QueryLogDatabase this_ = (QueryLogDatabase) target;
                final SqlQuery query = (SqlQuery) arg;
                final QueryLogProgram queryInterceptorProgram = (QueryLogProgram) extra;
                final QueryListener callback = this_.queryCallback;
                query.getSql();
                callback.onQuery();
                return;
            }
            */
            case 1: {
                final AudioLoader this_ = (AudioLoader) target;
                final AudioScanner scaner = (AudioScanner) arg;
                final List items = (List) extra;
                // Callbacks run while holding the listener list's lock, so code waiting on that
                // lock blocks until every listener returns. Null entries are skipped.
                synchronized (this_.listeners) {
                    for (AudioTaskListener listener : this_.listeners) {
                        if (listener != null) {
                            listener.onScanFinished(scaner, items);
                        }
                    }
                    return;
                }
            }
            default: {
                final MainActivity this_ = (MainActivity) target;
                Uri uri = (Uri) arg;
                final LoadingFragment loadingFragment = (LoadingFragment) extra;
                final MainActivity instance = MainActivity.instance;
                // fail stays true unless the URI resolves to a file with valid audio info and a
                // transcode is posted. A null URI goes straight to the fallback import.
                boolean fail = true;
                if (uri != null) {
                    final LocalAudioFile audio = AudioFileUtils.resolveAudioFile(this_,
                            uri);
                    if (audio == null) {
                        StatisticsUtil.getInstance().reportException(
                                new Exception(
                                        "read audio file failed = " + uri));
                        ToastUtils.show(this_, "read audio file failed");
                    } else {
                        AudioInfo mediaInfo = MediaTaskLoader.getAudioInfo(this_, audio);
                        if (mediaInfo != null && mediaInfo.isValid()) {
                            ThreadUtil.post(new TranscodeStarter(this_,
                                    audio, mediaInfo, 1));
                            fail = false;
                        }
                    }
                }
                // The fallback import runs only after a failure, and the broken-file message
                // appears only if that import also fails. An unreadable URI can therefore produce
                // two toasts.
                if (fail && !AudioFileUtils.importAudioFile(this_,
                        uri)) {
                    ToastUtils.show(
                            this_,
                            this_.getString(R.string.file_broke_can_not_edit));
                }
                // Reached on both the success and the failure path, so the loading fragment's
                // follow-up is posted either way.
                ThreadUtil.post(new DispatchRunnable2(this_, loadingFragment, 1));
                return;
            }
        }
    }

    public LoadAudioTask(Object target, Object arg, Object extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
        this.extra = extra;
    }
}
