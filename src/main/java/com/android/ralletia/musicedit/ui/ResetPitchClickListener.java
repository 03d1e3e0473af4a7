/*
 * Debounced click wrapper: the ButterKnife base class drops rapid repeat clicks, and doClick
 * passes the clicked view on to the stored listener.
 */
package com.android.ralletia.musicedit.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class ResetPitchClickListener extends DebouncingOnClickListener {
    public final View.OnClickListener fragment;

    public ResetPitchClickListener(View.OnClickListener fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void doClick(View v) {
        this.fragment.onClick(v);
    }
}
