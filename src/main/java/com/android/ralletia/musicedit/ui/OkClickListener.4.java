package com.android.ralletia.musicedit.ui;

import android.view.View;

import binding.DebouncingClickListener;

/**
 * Forwards OK clicks to RenameFragment.onClick, which validates the name before dismissing.
 */
public final class OkClickListener extends DebouncingClickListener {
    public final RenameFragment fragment;

    public OkClickListener(RenameFragment renameFragment) {
        this.fragment = renameFragment;
    }

    @Override
    public final void doClick(View obj) {
        this.fragment.onClick(obj);
    }
}
