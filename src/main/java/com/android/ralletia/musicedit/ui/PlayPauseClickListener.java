package com.android.ralletia.musicedit.ui;

import android.view.View;

import k2.b_2;

/**
 * Forwards clicks on ivPlayPause to the fragment's shared onClick, passing the clicked view.
 */
public final class PlayPauseClickListener extends b_2 {
    public final AudioCutFragment fragment;

    public PlayPauseClickListener(AudioCutFragment audioCutFragment) {
        this.fragment = audioCutFragment;
    }

    @Override
    public final void a(View v) {
        this.fragment.onClick(v);
    }
}
