/*
 * Forwards a click on a bound view to the fragment's onClick, with the Butter Knife base class
 * dropping rapid repeat clicks.
 */
package com.android.ralletia.musicedit.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class ClickListener extends DebouncingOnClickListener {
    public final FileExplorerFragment fragment;

    public ClickListener(FileExplorerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void doClick(View source) {
        fragment.onClick(source);
    }
}
