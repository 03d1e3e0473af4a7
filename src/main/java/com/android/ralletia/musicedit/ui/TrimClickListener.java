package com.android.ralletia.musicedit.ui;

import android.view.View;

import k2.b_2;

/**
 * Forwards clicks on the layout_trim row to the fragment's shared onClick, passing the view.
 */
public final class TrimClickListener extends b_2 {
    public final AudioCutFragment fragment;

    public TrimClickListener(AudioCutFragment audioCutFragment) {
        this.fragment = audioCutFragment;
    }

    @Override
    public final void a(View v) {
        this.fragment.onClick(v);
    }
}
