package com.android.ralletia.musicedit.ui;

import android.view.View;

import binding.ClickListenerBase;

/**
 * This forwards back-arrow clicks to onClick, which tries onBackPressed before navigating back.
 */
public final class BackClickListener extends ClickListenerBase {

    public final AudioSplitFragment fragment;

    public BackClickListener(AudioSplitFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void doClick(View v) {
        fragment.onClick(v);
    }
}
