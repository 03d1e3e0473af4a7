package com.android.ralletia.musicedit.ui;

import android.view.View;

import bindings.ClickListenerBase;

/**
 * Sends a click on ivClear to the fragment's onClick, which tells the clicked views apart by id.
 */
public final class ClearClickListener extends ClickListenerBase {
    public final VideoExtractFragment fragment;

    public ClearClickListener(VideoExtractFragment videoExtractFragment) {
        this.fragment = videoExtractFragment;
    }

    @Override // bindings.ClickListenerBase
    public final void doClick(View view) {
        this.fragment.onClick(view);
    }
}
