/*
 * A debounced click listener that forwards each accepted click to a wrapped View.OnClickListener.
 * The binding passes in the fragment's onClick.
 */
package com.android.ralletia.musicedit.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class ClearClickListener extends DebouncingOnClickListener {
    public final View.OnClickListener fragment;

    public ClearClickListener(View.OnClickListener fragment) {
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        this.fragment.onClick(view);
    }
}
