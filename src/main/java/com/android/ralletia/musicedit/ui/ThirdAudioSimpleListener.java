/*
 * Hands a loaded item to the fragment as the chosen audio, setting its info first. A failure that
 * only needs decoding still selects the item, while other errors go to the fragment's error
 * display.
 */
package com.android.ralletia.musicedit.ui;

import android.view.View;

import app.audio.edit.MediaItemBase;
import app.audio.task.EmptyAudioInfoCallback;
import app.transcode.TranscodeHelper;
import com.android.ralletia.musicedit.bean.AudioInfo;
import com.android.ralletia.musicedit.bean.LocalAudioFile;

/**
 * Simple AudioInfoCallback for ThirdAudioFragment item click
 * Passes audio info and the selected file to the fragment
 */
public final class ThirdAudioSimpleListener extends EmptyAudioInfoCallback {

    public final ThirdAudioFragment fragment;

    public ThirdAudioSimpleListener(ThirdAudioFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(View view, MediaItemBase media, AudioInfo audioInfo) {
        fragment.setAudioInfo(audioInfo);
        fragment.onAudioSelected((LocalAudioFile) media);
    }

    @Override
    public void onError(MediaItemBase media, String message) {
        if (TranscodeHelper.needsDecode(media)) {
            // Unlike the success path, this branch sets the selected flag itself and skips
            // setAudioInfo, so the fragment receives no info for the item.
            media.selected = true;
            fragment.onAudioSelected((LocalAudioFile) media);
        } else {
            fragment.showAudioError(media, message);
        }
    }
}
