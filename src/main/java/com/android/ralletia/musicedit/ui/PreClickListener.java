package com.android.ralletia.musicedit.ui;

import android.view.View;

import k2.b_2;

/**
 * Forwards clicks on ivPre to the fragment's shared onClick with the clicked view.
 */
public final class PreClickListener extends b_2 {
    public final AudioCutFragment fragment;

    public PreClickListener(AudioCutFragment audioCutFragment) {
        this.fragment = audioCutFragment;
    }

    @Override
    public final void a(View v) {
        this.fragment.onClick(v);
    }
}
