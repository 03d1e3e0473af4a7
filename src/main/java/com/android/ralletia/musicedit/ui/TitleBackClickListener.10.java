package com.android.ralletia.musicedit.ui;

import android.view.View;

import bindings.ClickListenerBase;

/**
 * Sends a click on ivTitleBack to the fragment's onClick, which tells the clicked views apart by
 * id.
 */
public final class TitleBackClickListener extends ClickListenerBase {
    public final VideoExtractFragment fragment;

    public TitleBackClickListener(VideoExtractFragment videoExtractFragment) {
        this.fragment = videoExtractFragment;
    }

    @Override // bindings.ClickListenerBase
    public final void doClick(View view) {
        this.fragment.onClick(view);
    }
}
