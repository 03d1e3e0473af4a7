/*
 * A debounced click listener that forwards accepted clicks on the share view to
 * AudioToTextFragment.onClick, as attached by the view binding.
 */
package com.android.ralletia.musicedit.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class ShareClickListener extends DebouncingOnClickListener {
    public final AudioToTextFragment fragment;

    public ShareClickListener(AudioToTextFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        this.fragment.onClick(view);
    }
}
