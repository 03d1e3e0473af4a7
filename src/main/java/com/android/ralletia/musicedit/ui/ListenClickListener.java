/*
 * Calls the fragment's onClick with the clicked view whenever DebouncingOnClickListener lets a
 * click through, so rapid repeat taps reach it only once.
 */
package com.android.ralletia.musicedit.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class ListenClickListener extends DebouncingOnClickListener {
    private final TTSFragment fragment;

    ListenClickListener(TTSFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void doClick(View p0) {
        fragment.onClick(p0);
    }
}
