package com.android.ralletia.musicedit.ui;

import android.view.View;

import binding.ClickListenerBase;

/**
 * This forwards play/pause clicks to AudioSplitFragment.onClick, which toggles playback.
 */
public final class PlayPauseClickListener extends ClickListenerBase {

    public final AudioSplitFragment fragment;

    public PlayPauseClickListener(AudioSplitFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void doClick(View v) {
        fragment.onClick(v);
    }
}
