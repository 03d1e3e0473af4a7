package com.android.ralletia.musicedit.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards layout clicks to the fragment's onClick, where this id does nothing. Repeat clicks are
 * debounced.
 */
public final class LayoutClickListener extends DebouncingOnClickListener {
    private final AudioFadeFragment fragment;

    public LayoutClickListener(AudioFadeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void doClick(View view) {
        this.fragment.onClick(view);
    }
}
