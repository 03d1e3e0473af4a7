package com.android.ralletia.musicedit.ui;

import android.view.View;

import butterknife.internal.DebouncingClickListener;

/**
 * Forwards debounced clicks on the back view to the fragment's shared onClick.
 */
final class TitleBackClickListener extends DebouncingClickListener {
    private final TTSFragment fragment;

    TitleBackClickListener(TTSFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void doClick(View p0) {
        fragment.onClick(p0);
    }
}
