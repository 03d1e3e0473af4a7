package com.android.ralletia.musicedit.ui;

import android.view.View;

import binding.ClickListenerBase;

/**
 * This forwards clicks to onClick, which raises the waveform zoom scale by one.
 */
public final class ZoomOutClickListener extends ClickListenerBase {

    public final AudioSplitFragment fragment;

    public ZoomOutClickListener(AudioSplitFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void doClick(View v) {
        fragment.onClick(v);
    }
}
