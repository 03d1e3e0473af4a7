package com.android.ralletia.musicedit.ui;

import android.view.View;

import binding.DebouncingClickListener;

/**
 * Forwards star_three clicks to RateUsFragment.onClick, which picks the action by view id.
 */
public final class StarThreeClickListener extends DebouncingClickListener {
    public final RateUsFragment fragment;

    public StarThreeClickListener(RateUsFragment rateUsFragment) {
        this.fragment = rateUsFragment;
    }

    @Override
    public final void doClick(View obj) {
        this.fragment.onClick(obj);
    }
}
