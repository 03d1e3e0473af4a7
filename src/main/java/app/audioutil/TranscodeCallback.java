/*
 * Handles the end of a transcode. On success it turns the output file into a LocalAudioFile, reads
 * its audio info and, if the info is valid, runs TtsOrAudioCutRunnable through ThreadUtil; on
 * failure it shows a toast.
 */
package app.audioutil;

import androidx.fragment.app.FragmentActivity;

import app.audio.edit.MediaItemBase;
import app.audio.task.MediaTaskLoader;
import app.transcode.MediaScanListener;

import com.android.ralletia.musicedit.bean.AudioInfo;
import com.android.ralletia.musicedit.bean.LocalAudioFile;
import com.android.ralletia.musicedit.ui.TtsOrAudioCutRunnable;
import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;

import java.io.File;

public final class TranscodeCallback extends MediaScanListener {

    public final FragmentActivity activity;

    public TranscodeCallback(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(MediaItemBase base, File file) {
        // The parent's success handling runs first, before the output file is read.
        super.onSuccess(base, file);
        LocalAudioFile audioFile = AudioFileUtils.toLocalAudioFile(file);
        // getAudioInfo returns its result directly, so the info is in hand before the runnable is
        // queued; invalid info does nothing.
        AudioInfo audioInfo = MediaTaskLoader.getAudioInfo(activity, audioFile);
        if (audioInfo != null && audioInfo.isValid()) {
            ThreadUtil.execute(new TtsOrAudioCutRunnable(
                    activity,
                    audioFile,
                    audioInfo,
                    1));
        }
    }

    @Override
    public void onFailure(MediaItemBase base, Throwable e) {
        ToastUtils.show(activity, activity.getString(R.string.transcode_fail));
    }
}
