/*
 * Opens AudioVolumeFragment for an item once its audio info has been read and validated, using
 * AudioFileUtils.startEditFragment; the other callback methods come from EmptyAudioInfoCallback.
 */
package app.audioutil;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.audio.edit.MediaItemBase;
import app.audio.task.EmptyAudioInfoCallback;

import com.android.ralletia.musicedit.bean.AudioInfo;
import com.android.ralletia.musicedit.bean.LocalAudioFile;
import com.android.ralletia.musicedit.ui.AudioVolumeFragment;

public final class VolumeEditCallback extends EmptyAudioInfoCallback {

    public final FragmentActivity activity;

    public VolumeEditCallback(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(View view, MediaItemBase base, AudioInfo audioInfo) {
        // Nothing happens for null or invalid info, and base has to be a LocalAudioFile for the
        // cast to succeed.
        if (audioInfo != null && audioInfo.isValid()) {
            AudioFileUtils.startEditFragment(activity, (LocalAudioFile) base, audioInfo, AudioVolumeFragment.class);
        }
    }
}
