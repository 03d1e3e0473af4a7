package com.android.ralletia.musicedit.ui;

import android.view.View;

import app.audio.edit.MediaItemBase;
import app.audio.task.EmptyAudioInfoCallback;
import app.audioutil.FeedbackDialogs;
import app.transcode.TranscodeHelper;
import com.android.ralletia.musicedit.bean.AudioInfo;
import com.android.ralletia.musicedit.bean.LocalAudioFile;

/**
 * app.audio.task.AudioInfoCallback implementation for item click
 * Toggles the item in the selection, or offers transcoding when decoding is needed
 */
public final class AudioSelectItemListener extends EmptyAudioInfoCallback {

    public final AudioSelectFragment fragment;

    public AudioSelectItemListener(AudioSelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(View view, MediaItemBase media, AudioInfo audioInfo) {
        AudioSelectFragment f = fragment;
        LocalAudioFile audio = (LocalAudioFile) media;
        // Results for a null item or after the fragment is detached are ignored.
        if (audio != null && f.isAdded()) {
            // Toggles membership keyed on the item's path: a selected item is removed,
            // any other is added.
            if (f.selectionManager.containsPath(audio.path)) {
                f.selectionManager.removeMedia(audio);
            } else {
                f.selectionManager.addSelected(audio);
            }
            // In single-select mode a pick goes straight to the next step.
            if (!f.selectionManager.multiSelectMode) {
                f.tvNextStep.callOnClick();
            }
        }
    }

    @Override
    public void onError(MediaItemBase media, String message) {
        // Files that only need decoding get the transcode prompt; other failures open the
        // broken-file dialog.
        if (TranscodeHelper.needsDecode(media)) {
            fragment.pauseAudio();
            TranscodeHelper.showTranscodePromptSingle(fragment.getActivity(), (LocalAudioFile) media, fragment);
        } else {
            AudioSelectFragment f = fragment;
            FeedbackDialogs.showBrokenFileDialog(f.getActivity(), media, message);
        }
    }
}
