package com.android.ralletia.musicedit.ui;

import android.view.View;

import binding.DebouncingClickListener;

/**
 * Forwards clicks on the outer content area to RateUsFragment.onClick, which then dismisses.
 */
public final class ContentClickListener extends DebouncingClickListener {
    public final RateUsFragment fragment;

    public ContentClickListener(RateUsFragment rateUsFragment) {
        this.fragment = rateUsFragment;
    }

    @Override
    public final void doClick(View obj) {
        this.fragment.onClick(obj);
    }
}
