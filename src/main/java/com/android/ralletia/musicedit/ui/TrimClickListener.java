/*
 * Debounced click wrapper that holds the fragment itself, not a listener, and calls its onClick
 * once the ButterKnife base class lets a click through.
 */
package com.android.ralletia.musicedit.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class TrimClickListener extends DebouncingOnClickListener {
    public final AudioCutFragment fragment;

    public TrimClickListener(AudioCutFragment audioCutFragment) {
        this.fragment = audioCutFragment;
    }

    @Override
    public final void doClick(View v) {
        this.fragment.onClick(v);
    }
}
