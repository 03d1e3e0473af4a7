package com.android.ralletia.musicedit.ui;

import android.view.View;

import k2.b_2;

/**
 * Forwards play/pause clicks to the fragment's shared onClick handler.
 */
public final class PlayPauseClickListener extends b_2 {

    public final AudioVolumeFragment fragment;

    public PlayPauseClickListener(AudioVolumeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(View v) {
        fragment.onClick(v);
    }
}
