package com.android.ralletia.musicedit.ui;

import android.view.View;

import binding.DebouncingClickListener;

/**
 * Forwards star_one clicks to RateUsFragment.onClick, which picks the action by view id.
 */
public final class StarOneClickListener extends DebouncingClickListener {
    public final RateUsFragment fragment;

    public StarOneClickListener(RateUsFragment rateUsFragment) {
        this.fragment = rateUsFragment;
    }

    @Override
    public final void doClick(View obj) {
        this.fragment.onClick(obj);
    }
}
