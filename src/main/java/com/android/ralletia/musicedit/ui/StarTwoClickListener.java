/*
 * Passes each debounced click on the second star to RateUsFragment.onClick, which derives the
 * rating from the view's id.
 */
package com.android.ralletia.musicedit.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class StarTwoClickListener extends DebouncingOnClickListener {
    public final RateUsFragment fragment;

    public StarTwoClickListener(RateUsFragment rateUsFragment) {
        this.fragment = rateUsFragment;
    }

    @Override
    public final void doClick(View obj) {
        this.fragment.onClick(obj);
    }
}
