package com.android.ralletia.musicedit.ui;

import android.view.View;

import binding.ClickListenerBase;

/**
 * This forwards save clicks to onClick, which opens the save selection.
 */
public final class SaveClickListener extends ClickListenerBase {

    public final AudioSplitFragment fragment;

    public SaveClickListener(AudioSplitFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void doClick(View v) {
        fragment.onClick(v);
    }
}
