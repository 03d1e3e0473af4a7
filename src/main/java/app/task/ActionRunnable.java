package app.task;

import androidx.fragment.app.FragmentActivity;

import app.audio.edit.EditState;
import app.audioutil.DialogUtils;
import app.audioutil.FileUtils;
import app.audioutil.MediaScanUtils;
import com.android.ralletia.musicedit.util.FragmentRoute;
import app.net.ClientHolder;

import com.android.ralletia.musicedit.ui.AudioSeparateFragment;
import com.android.ralletia.musicedit.ui.ExtractAudioStartRunnable;
import com.android.ralletia.musicedit.ui.LoadingFragment;
import com.android.ralletia.musicedit.ui.VideoExtractFragment;
import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;

import java.util.ArrayList;
import java.util.List;

/*
 * Imports of the bodies kept out of the build:
import a.g_2;
import androidx.work.impl.workers.ConstraintTrackingWorker;
import app.ads.ResultDispatcher;
import f8.a_2;
import app.task.b_2;
*/

/**
 * One Runnable for several callbacks: kind picks the branch, and owner and payload must have the
 * types that branch casts them to.
 */
public final class ActionRunnable implements Runnable {

    public final Object payload;
    public final Object owner;
    public final int kind;

    @Override public final void run() {
        switch (kind) {
            // Kinds 0 and 1 were WorkManager's delegate-future listener and an ads result callback,
            // merged into this class; the app never posts them. Their decompiled bodies stay below, out of
            // the build.
            case 0:
            case 1:
                return;
            /*
            case 0: {
                ConstraintTrackingWorker c = (ConstraintTrackingWorker) owner;
                a_2 f = (a_2) payload;
                g_2.j(c, "this$0");
                g_2.j(f, "$innerFuture");
                // The check of c.A and the use of c.B happen together under the lock on c.z.
                synchronized(c.z) {
                    if(c.A) {
                        g2.c_2<androidx.work.c_2.a_2> f2 = c.B;
                        g_2.i(f2, "future");
                        b_2.b(f2);
                    } else {
                        c.B.l(f);
                    }
                }
            } return;
            case 1: {
                ResultDispatcher.Callback bVar = (ResultDispatcher.Callback) owner;
                String arg0 = (String) payload;
                ResultDispatcher outer = bVar.outer;
                outer.dispatch(arg0);
                } return;
            */
            case 2: {
                AudioSeparateFragment d = (AudioSeparateFragment) owner;
                List l = (List) payload;
                int type = AudioSeparateFragment.TYPE;
                LoadingFragment.dismiss(d.getActivity());
                List<String> v2 = new ArrayList<String>();
                for (EditState s : (List<EditState>) l) {
                    String s2 = s.outputPath;
                    // Only states with a set index whose output file exists are scanned and
                    // listed; the rest are skipped without notice.
                    if(!s.isIndexUnset()) {
                        if(FileUtils.fileExists(s2)) {
                            v2.add(s2);
                            MediaScanUtils.scanFile(d.context, s2, null);
                        }
                    }
                }
                d.finishExport();
                FragmentRoute.showSavedFiles(d.getActivity(), v2);
                } return;
            // Any kind other than 0, 1 or 2 lands here.
            default: {
                VideoExtractFragment a = (VideoExtractFragment) owner;
                Throwable t = (Throwable) payload;
                ClientHolder v = VideoExtractFragment.httpClient;
                FragmentActivity act = a.getActivity();
                // The dialog is skipped when the fragment is detached or its activity is missing
                // or finishing.
                if(act != null && !act.isFinishing() && a.isAdded()) {
                    DialogUtils.showConfirmDialog(
                            act,
                            a.getString(R.string.prompt),
                            a.context.getString(R.string.extract_fail) + ": " + t.getMessage(),
                            act.getString(R.string.retry),
                            "",
                            new ExtractAudioStartRunnable(a),
                            new app.ipc.ActionRunnable(a, 9));
                }
            }
        }
    }

    public ActionRunnable(Object target, Object param, int Case) {
        this.kind = Case;
        this.owner = target;
        this.payload = param;
    }

}
