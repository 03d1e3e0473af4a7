/*
 * Confirm action of the transcode prompt. When any item is pro-only for a user who is not VIP, the
 * LocalAudioFile items go to AudioTranscodeFragment through its static selectedItems list and that
 * screen opens. Otherwise a TranscodeStarter of kind 0 either runs at once or waits in
 * TranscodeHelper.pendingRunnable until the ad flow ends.
 */
package app.transcode;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import app.audio.edit.AudioFileInfo;
import app.audioutil.AppPrefs;
import app.vip.VipManager;
import com.android.ralletia.musicedit.util.FragmentRoute;

import com.android.ralletia.musicedit.bean.LocalAudioFile;
import com.android.ralletia.musicedit.ui.AudioTranscodeFragment;

import java.util.ArrayList;
import java.util.List;

public final class TranscodeLauncher implements Runnable {
    public final FragmentActivity activity;
    public final TranscodeListener listener;
    public final List files;

    public TranscodeLauncher(FragmentActivity activity, List files, TranscodeListener listener) {
        this.activity = activity;
        this.files = files;
        this.listener = listener;
    }

    @Override
    public final void run() {
        if (TranscodeHelper.hasProOnlyItem(activity, files)) {
            // Pro-only formats are handled on the dedicated transcode screen
            Bundle bundle = new Bundle();
            ArrayList<LocalAudioFile> transcodeFiles = new ArrayList<>();
            for (Object item : files) {
                // Items of any other type are dropped on this path.
                if (item instanceof LocalAudioFile) {
                    transcodeFiles.add((LocalAudioFile) item);
                }
            }
            // selectedItems is static, so it is emptied first to keep an earlier selection out.
            AudioTranscodeFragment.selectedItems.clear();
            for (LocalAudioFile audioFile : transcodeFiles) {
                AudioFileInfo audioFileInfo = new AudioFileInfo();
                audioFileInfo.file = audioFile;
                audioFileInfo.displayName = TranscodeHelper.getOutputName(activity, audioFile);
                AudioTranscodeFragment.selectedItems.add(audioFileInfo);
            }
            FragmentRoute.startFragment(activity, AudioTranscodeFragment.class, bundle);
        } else {
            TranscodeStarter transcodeStarter =
                    new TranscodeStarter(activity, files, listener, 0);
            // With no activity the starter runs at once, and its kind 0 branch then does nothing
            // because it needs an activity.
            if (activity == null) {
                transcodeStarter.run();
            } else if (VipManager.isVip(activity)) {
                transcodeStarter.run();
            } else if (AppPrefs.getFreeSaveCount(activity) <= 1) {
                // Run the transcode once the ad flow has finished
                TranscodeHelper.initService();
                TranscodeHelper.pendingRunnable = transcodeStarter;
            } else {
                // A free user with more than one free save left, say 2, skips the ad; with 1 or
                // fewer, the ad flow comes first.
                transcodeStarter.run();
            }
        }
    }
}
