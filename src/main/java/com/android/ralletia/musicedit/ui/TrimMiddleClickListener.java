/*
 * Debounced click wrapper storing the fragment directly; after the ButterKnife base class filters
 * repeat clicks, doClick calls the fragment's onClick with the view.
 */
package com.android.ralletia.musicedit.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class TrimMiddleClickListener extends DebouncingOnClickListener {
    public final AudioCutFragment fragment;

    public TrimMiddleClickListener(AudioCutFragment audioCutFragment) {
        this.fragment = audioCutFragment;
    }

    @Override
    public final void doClick(View v) {
        this.fragment.onClick(v);
    }
}
