package com.android.ralletia.musicedit.ui;

import android.view.View;

import binding.DebouncingClickListener;

/**
 * Forwards clicks to PolicyFragment.onClick, which acts only on the title back arrow id.
 */
public final class BackClickListener extends DebouncingClickListener {
    public final PolicyFragment fragment;

    public BackClickListener(PolicyFragment policyFragment) {
        this.fragment = policyFragment;
    }

    @Override
    public final void doClick(View obj) {
        this.fragment.onClick(obj);
    }
}
