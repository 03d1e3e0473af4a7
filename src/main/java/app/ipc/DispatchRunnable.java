/*
 * Runs one deferred action chosen by an integer kind: the constructor stores a target and the
 * kind, and run() casts the target to the type that kind needs. Kinds 0 and 1 do nothing. The
 * other kinds load native ads, hand a runnable to the transcoding helper, refresh a play/pause
 * icon, rebuild a pitch-shifting player, react to a mounted disk, load local audio files, reload a
 * video list, pause text-to-speech playback, or clear a loading state. Some branches finish by
 * posting a follow-up runnable to the fragment's handler, so their results reach the UI in a later
 * step.
 */
package app.ipc;

import android.content.Context;
import android.util.Log;

import com.android.ralletia.musicedit.FModPlayer;
import com.android.ralletia.musicedit.bean.LocalAudioFile;
import com.android.ralletia.musicedit.ui.AudioEqFragment;
import com.android.ralletia.musicedit.ui.AudioPitchFragment;
import com.android.ralletia.musicedit.ui.FileExplorerFragment;
import com.android.ralletia.musicedit.ui.DispatchRunnable2;
import com.android.ralletia.musicedit.ui.MyAudioFragment;
import com.android.ralletia.musicedit.ui.MyVideoFragment;
import com.android.ralletia.musicedit.ui.TTSFragment;
import com.android.ralletia.musicedit.ui.TTSGoogleFragment;
import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;

import app.ads.AdManagerBase;
import app.audioutil.AudioSaveUtil;
import app.audioutil.ToastUtils;
import com.android.ralletia.musicedit.ui.AudioPitchRefresher;
import app.transcode.TranscodeHelper;
/*
 * Imports of the body kept out of the build:
import app.checks.NullChecks;
import app.support.ObjectVerifier;
*/

import java.util.List;

public final class DispatchRunnable implements Runnable {
    public final Object target;
    /**
     * Values above 9 take the default branch, whose target must be a
     * TTSGoogleFragment.UtteranceListener.
     */
    public final int type;

    public DispatchRunnable(final Object target, final int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (type) {
            // Kind 0 was a Kotlin null check, merged into this class; the app never posts it. Its
            // decompiled body stays below, out of the build.
            case 0:
                return;
            /*
            case 0:
                ObjectVerifier.verify(target);
                NullChecks.checkParameter(null, "this$0");
                throw null;
            */
            // Kind 1 was WorkManager's alarm dispatcher, merged into this class; the app never posts
            // it. Its decompiled line stays below, out of the build.
            case 1:
                /*
                androidx.work.impl.background.systemalarm.c_2.b((androidx.work.impl.background.systemalarm.c_2) target);
                */
                return;
            case 2:
                final AdManagerBase adManager = (AdManagerBase) target;
                // Requests one native ad per configured unit id, in list order; an empty list
                // requests nothing.
                for (int i = 0; i < adManager.nativeAdUnitIds.size(); i++) {
                    String adUnitId = (String) adManager.nativeAdUnitIds.get(i);
                    adManager.loadNativeAd(adUnitId);
                }
                return;
            case 3:
                final Runnable value = (Runnable) target;
                // Initialises the transcoding service, then stores the target in the helper's
                // static pendingRunnable slot, replacing any runnable stored there before.
                TranscodeHelper.initService();
                TranscodeHelper.pendingRunnable = value;
                return;
            case 4:
                final AudioEqFragment audioEqFragment = (AudioEqFragment) target;
                if (audioEqFragment.audioPlayer.isPlaying()) {
                    audioEqFragment.ivPlayPause.setImageResource(R.mipmap.bar_ic_stop);
                    return;
                }
                audioEqFragment.ivPlayPause.setImageResource(R.mipmap.bar_ic_play);
                return;
            case 5:
                final AudioPitchFragment audioPitchFragment = (AudioPitchFragment) target;
                final FModPlayer fallbackPlayer = audioPitchFragment.fallbackPlayer;
                // Releases a player left from an earlier run before anything else, so a repeated
                // run does not keep the old native player alive.
                if (fallbackPlayer != null) {
                    fallbackPlayer.release();
                    audioPitchFragment.fallbackPlayer = null;
                }
                // With no audio item selected, it posts a WorkerDispatchTask of kind 3 to the
                // handler and builds no player.
                if (audioPitchFragment.audioItem == null) {
                    audioPitchFragment.handler.post(new WorkerDispatchTask(audioPitchFragment, 3));
                    return;
                }
                // Order is: new player, output path derived from the source path, then init,
                // setup, play, speed and pitch. Each of these returns is only logged, so a failed
                // step does not stop the later ones.
                audioPitchFragment.fallbackPlayer = new FModPlayer();
                audioPitchFragment.outputPath = AudioSaveUtil.createChangerPath(audioPitchFragment.context, audioPitchFragment.audioItem.getPath());
                Log.i("AudioRiseToneFragment", "init ret = " + audioPitchFragment.fallbackPlayer.init());
                Log.i("AudioRiseToneFragment", "setup ret = " + audioPitchFragment.fallbackPlayer.setup(1, audioPitchFragment.audioItem.getSampleRate(), audioPitchFragment.audioItem.getPath(), audioPitchFragment.outputPath));
                Log.i("AudioRiseToneFragment", "play ret = " + audioPitchFragment.fallbackPlayer.play());
                Log.i("AudioRiseToneFragment", "setSpeed ret = " + audioPitchFragment.fallbackPlayer.setSpeed(audioPitchFragment.audioItem.getSpeed()));
                // The pitch value is the seek bar progress mapped through progressToPitch. This
                // call's result alone decides whether the not-supported toast is shown.
                final boolean b = audioPitchFragment.fallbackPlayer.setPitch(audioPitchFragment.progressToPitch(audioPitchFragment.seekBarPitch.getProgress()));
                Log.i("AudioRiseToneFragment", "setPitch ret = " + b);
                audioPitchFragment.fallbackPlayer.setCallback( audioPitchFragment);
                if (!b) {
                    final Context context = audioPitchFragment.context;
                    ToastUtils.show(context, context.getString(R.string.not_support_can_not_play_save));
                }
                // The setPitch result is passed to AudioPitchRefresher, which runs later on the
                // fragment's handler.
                audioPitchFragment.handler.post(new AudioPitchRefresher(audioPitchFragment, b));
                return;
            case 6:
                final FileExplorerFragment.DiskBroadcastReceiver diskBroadcastReceiver = (FileExplorerFragment.DiskBroadcastReceiver) target;
                // Refreshes the disk list, then the file list, then shows the disk-mounted toast
                // using the owner's context.
                diskBroadcastReceiver.owner.refreshDisks();
                diskBroadcastReceiver.owner.refreshFiles();
                final Context diskContext = diskBroadcastReceiver.owner.context;
                ToastUtils.show(diskContext, diskContext.getString(R.string.disk_mount));
                return;

            case 7:
                final MyAudioFragment myAudioFragment = (MyAudioFragment) target;
                // The files are loaded on the thread running this task, and the loading flag is
                // cleared after that. The list then reaches the handler inside a DispatchRunnable2
                // of kind 2.
                final List<LocalAudioFile> audioFiles = myAudioFragment.loadAudioFiles();
                myAudioFragment.loading = false;
                myAudioFragment.handler.post(new DispatchRunnable2(myAudioFragment, audioFiles, 2));
                return;

            case 8:
                ((MyVideoFragment) target).reloadList();
                return;

            case 9:
                ((TTSFragment) target).audioPlayer.pause();
                return;

            default:
                final TTSGoogleFragment.UtteranceListener utteranceListener = (TTSGoogleFragment.UtteranceListener) target;
                utteranceListener.owner.removeLoading();
                // Resets the owner's mode to 0 once its loading indicator is removed.
                utteranceListener.owner.mode = 0;
                return;
        }
    }
}
