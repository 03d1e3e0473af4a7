package com.android.ralletia.musicedit.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards layout clicks to the fragment's onClick. Repeat clicks are debounced.
 */
public final class LayoutClickListener extends DebouncingOnClickListener {
    private final View.OnClickListener fragment;

    public LayoutClickListener(View.OnClickListener fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void doClick(View view) {
        this.fragment.onClick(view);
    }
}
