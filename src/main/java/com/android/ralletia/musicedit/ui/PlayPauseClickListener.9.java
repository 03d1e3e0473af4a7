package com.android.ralletia.musicedit.ui;

import android.view.View;

import butterknife.internal.DebouncingClickListener;

/**
 * Forwards debounced clicks on the play/pause view to the fragment's shared onClick.
 */
final class PlayPauseClickListener extends DebouncingClickListener {
    private final TTSFragment fragment;

    PlayPauseClickListener(TTSFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void doClick(View p0) {
        fragment.onClick(p0);
    }
}
