package com.android.ralletia.musicedit.ui;

import android.view.View;

import binding.ClickListenerBase;

/**
 * Forwards OK taps to the fragment's shared onClick, which branches on the view id.
 */
public final class OkClickListener extends ClickListenerBase {
    public final AudioSaveSelectFmtFragment fragment;

    public OkClickListener(AudioSaveSelectFmtFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void doClick(View paramView) {
        this.fragment.onClick(paramView);
    }
}
