package com.android.ralletia.musicedit.ui;

import android.view.View;

import bindings.ClickListenerBase;

/**
 * Sends a click on tvSave to the fragment's onClick, which tells the clicked views apart by id.
 */
public final class SaveClickListener extends ClickListenerBase {
    public final VideoExtractFragment fragment;

    public SaveClickListener(VideoExtractFragment videoExtractFragment) {
        this.fragment = videoExtractFragment;
    }

    @Override // bindings.ClickListenerBase
    public final void doClick(View view) {
        this.fragment.onClick(view);
    }
}
