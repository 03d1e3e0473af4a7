package com.android.ralletia.musicedit.ui;

import android.view.View;

import k2.b_2;

/**
 * Forwards save-button clicks to the fragment's shared onClick handler.
 */
public final class SaveClickListener extends b_2 {

    public final AudioVolumeFragment fragment;

    public SaveClickListener(AudioVolumeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(View v) {
        fragment.onClick(v);
    }
}
