/*
 * Debounced click wrapper: ButterKnife's base class filters quick repeat clicks, then doClick
 * forwards the clicked view to the stored listener.
 */
package com.android.ralletia.musicedit.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class PreClickListener extends DebouncingOnClickListener {
    public final View.OnClickListener fragment;

    public PreClickListener(View.OnClickListener fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void doClick(View v) {
        this.fragment.onClick(v);
    }
}
