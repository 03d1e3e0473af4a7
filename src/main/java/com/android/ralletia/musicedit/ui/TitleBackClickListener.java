package com.android.ralletia.musicedit.ui;

import android.view.View;

import k2.b_2;

/**
 * Forwards clicks on ivTitleBack to the fragment's shared onClick, passing the clicked view.
 */
public final class TitleBackClickListener extends b_2 {
    public final AudioCutFragment fragment;

    public TitleBackClickListener(AudioCutFragment audioCutFragment) {
        this.fragment = audioCutFragment;
    }

    @Override
    public final void a(View v) {
        this.fragment.onClick(v);
    }
}
