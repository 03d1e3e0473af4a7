package com.android.ralletia.musicedit.ui;

import android.view.View;

import k2.b_2;

/**
 * Forwards clicks on the layout view to the fragment's onClick.
 */
public final class LayoutClickListener extends b_2 {

    public final AudioVolumeFragment fragment;

    public LayoutClickListener(AudioVolumeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(View v) {
        fragment.onClick(v);
    }
}
