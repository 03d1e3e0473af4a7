package com.android.ralletia.musicedit.ui;

import android.view.View;

import k2.b_2;

/**
 * Forwards clicks on ivZoomOut to the fragment's shared onClick, passing the clicked view.
 */
public final class ZoomOutClickListener extends b_2 {
    public final AudioCutFragment fragment;

    public ZoomOutClickListener(AudioCutFragment audioCutFragment) {
        this.fragment = audioCutFragment;
    }

    @Override
    public final void a(View v) {
        this.fragment.onClick(v);
    }
}
