package com.android.ralletia.musicedit.ui;

import android.view.View;

import binding.DebouncingClickListener;

/**
 * Forwards close-button clicks to RateUsFragment.onClick, which dismisses without opening a store.
 */
public final class CloseClickListener extends DebouncingClickListener {
    public final RateUsFragment fragment;

    public CloseClickListener(RateUsFragment rateUsFragment) {
        this.fragment = rateUsFragment;
    }

    @Override
    public final void doClick(View obj) {
        this.fragment.onClick(obj);
    }
}
