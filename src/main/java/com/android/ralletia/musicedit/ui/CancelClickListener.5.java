package com.android.ralletia.musicedit.ui;

import android.view.View;

import binding.DebouncingClickListener;

/**
 * Forwards Cancel clicks to RenameFragment.onClick, which hides the keyboard and dismisses.
 */
public final class CancelClickListener extends DebouncingClickListener {
    public final RenameFragment fragment;

    public CancelClickListener(RenameFragment renameFragment) {
        this.fragment = renameFragment;
    }

    @Override
    public final void doClick(View obj) {
        this.fragment.onClick(obj);
    }
}
