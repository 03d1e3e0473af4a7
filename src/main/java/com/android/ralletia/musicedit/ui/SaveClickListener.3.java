package com.android.ralletia.musicedit.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards save clicks to the fragment's onClick. The debouncing base drops repeat clicks that
 * arrive in quick succession.
 */
public final class SaveClickListener extends DebouncingOnClickListener {
    private final AudioFadeFragment fragment;

    public SaveClickListener(AudioFadeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void doClick(View view) {
        this.fragment.onClick(view);
    }
}
