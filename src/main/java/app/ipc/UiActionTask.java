package app.ipc;

import android.util.Log;

import com.android.ralletia.musicedit.curtomView.AudioCutSeekBar;
import com.android.ralletia.musicedit.ui.AudioPitchFragment;
import com.android.ralletia.musicedit.ui.AudioPitchRefresher;
import com.android.ralletia.musicedit.ui.AudioSaveSelectFmtFragment;
import com.android.ralletia.musicedit.ui.SaveProgressFragment;
import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;

import app.audioutil.ToastUtils;
import app.transcode.TranscodeHelper;
/*
 * Imports of the bodies kept out of the build:
import jobs.ScheduledJob;
import jobs.ScheduledJobStep;
*/
import com.android.ralletia.musicedit.util.FragmentRoute;

/**
 * A single-target counterpart of the other tasks: target is cast per kind. Any kind other than 0
 * to 4 reschedules a job.
 */
public final class UiActionTask implements Runnable {

    public final int    kind;
    public final Object target;

    public UiActionTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            // Kind 0 was Room's query-logging controller, merged into this class; the app never
            // posts it. Its decompiled body stays below, out of the build.
            case 0:
                break;
            /*
            case 0: {
Controller controller = (Controller) target;
                controller.callback.notifyQuery();
            }
            break;
            */
            case 1: {
AudioCutSeekBar seekBar = (AudioCutSeekBar) target;
                seekBar.postInvalidate();
            }
            break;
            case 2: {
Runnable callback = (Runnable) target;
                // The service is initialised first, and the runnable is then stored as the pending
                // callback.
                TranscodeHelper.initService();
                TranscodeHelper.pendingRunnable = callback;
            }
            break;
            case 3: {
// Kind 3 initialises, sets up and starts the player on this thread and logs each result. A failed
// play shows a toast. The refresher is posted on both outcomes and is given the play result.
AudioPitchFragment fragment = (AudioPitchFragment) target;
                Log.i("AudioRiseToneFragment", "init ret = " + fragment.player.init());
                Log.i("AudioRiseToneFragment", "setup ret = " + fragment.player.setup(0, fragment.audioItem.getSampleRate(), fragment.audioItem.getPath(), null));
                boolean resultPlay = fragment.player.play();
                Log.i("AudioRiseToneFragment", "play ret = " + resultPlay);
                fragment.player.setCallback(fragment);
                if (!resultPlay) {
                    ToastUtils.show(fragment.context, fragment.context.getString(R.string.not_support_can_not_play_save));
                }
                fragment.handler.post(new AudioPitchRefresher(fragment, resultPlay));
            }
            break;
            case 4: {
AudioSaveSelectFmtFragment fragment = (AudioSaveSelectFmtFragment) target;
                // Pops back to this fragment, then opens the save progress screen with the same
                // argument bundle.
                FragmentRoute.popTo(fragment.getActivity(), AudioSaveSelectFmtFragment.class);
                FragmentRoute.startFragment(fragment.getActivity(), SaveProgressFragment.class, fragment.argsBundle);
            }
            break;
            // Any other kind was a library's job scheduler, merged into this class; the app never
            // posts it. Its decompiled body stays below, out of the build.
            default:
                break;
            /*
            default: {
                ScheduledJob job = (ScheduledJob) target;
                job.scheduler.schedule(new ScheduledJobStep(job));
            }
            break;
            */
        }
    }
}
