package com.android.ralletia.musicedit.ui;

import android.view.View;

import binding.ClickListenerBase;

/**
 * This forwards clicks on the dialogx layout view to the fragment's onClick.
 */
public final class LayoutClickListener extends ClickListenerBase {

    public final AudioSplitFragment fragment;

    public LayoutClickListener(AudioSplitFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void doClick(View v) {
        fragment.onClick(v);
    }
}
