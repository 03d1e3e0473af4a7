/*
 * A debounced click listener that passes each click to AudioMediaFragment.onClicked, which
 * branches on the view id.
 */
package com.android.ralletia.musicedit.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class FindInAllPageClickListener extends DebouncingOnClickListener {
    private final AudioMediaFragment fragment;

    public FindInAllPageClickListener(AudioMediaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void doClick(View view) {
        this.fragment.onClicked(view);
    }
}
