/*
 * Routes the result of loading one item's audio info. On success it passes the item, the info and
 * the stored adapter to the fragment. On failure, a file that needs decoding stops playback and
 * offers transcoding, and any other error is shown by the fragment.
 */
package com.android.ralletia.musicedit.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.audio.edit.MediaItemBase;
import app.audio.task.EmptyAudioInfoCallback;
import app.transcode.TranscodeHelper;
import com.android.ralletia.musicedit.bean.AudioInfo;
import com.android.ralletia.musicedit.bean.LocalAudioFile;

/**
 * Audio info callback for ThirdAudioFragment items that also carries the list adapter.
 * Offers transcoding when the file needs decoding.
 */
public final class ThirdAudioItemCallback extends EmptyAudioInfoCallback {

    public final ThirdAudioFragment fragment;
    public final RecyclerView.Adapter<?> adapter;

    public ThirdAudioItemCallback(ThirdAudioFragment fragment, RecyclerView.Adapter<?> adapter) {
        this.fragment = fragment;
        this.adapter = adapter;
    }

    @Override
    public void onSuccess(View view, MediaItemBase media, AudioInfo audioInfo) {
        // The cast requires the media item to be a LocalAudioFile.
        fragment.onAudioInfoLoaded(adapter, (LocalAudioFile) media, audioInfo);
    }

    @Override
    public void onError(MediaItemBase media, String message) {
        if (TranscodeHelper.needsDecode(media)) {
            // Pausing first keeps the current audio from playing behind the transcode prompt.
            fragment.pauseAudio();
            TranscodeHelper.showTranscodePromptSingle(fragment.getActivity(), (LocalAudioFile) media, fragment);
        } else {
            fragment.showAudioError(media, message);
        }
    }
}
