/*
 * Debounced click wrapper: the ButterKnife base class screens out rapid repeat clicks, and doClick
 * hands the view to the stored listener.
 */
package com.android.ralletia.musicedit.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class PlayPauseClickListener extends DebouncingOnClickListener {
    public final View.OnClickListener fragment;

    public PlayPauseClickListener(View.OnClickListener fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void doClick(View v) {
        this.fragment.onClick(v);
    }
}
