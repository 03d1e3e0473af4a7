/*
 * Hands each debounced click to the RateUsFragment it holds; the rate-us binding attaches it to
 * the content area, whose click simply closes the dialog.
 */
package com.android.ralletia.musicedit.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class ContentClickListener extends DebouncingOnClickListener {
    public final RateUsFragment fragment;

    public ContentClickListener(RateUsFragment rateUsFragment) {
        this.fragment = rateUsFragment;
    }

    @Override
    public final void doClick(View obj) {
        this.fragment.onClick(obj);
    }
}
