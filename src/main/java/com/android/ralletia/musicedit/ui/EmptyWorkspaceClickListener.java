package com.android.ralletia.musicedit.ui;

import android.view.View;

import k2.b_2;

/**
 * Forwards taps on the empty-workspace prompt to the fragment's onClick handler.
 */
public final class EmptyWorkspaceClickListener extends b_2 {

    public final AudioWorkspaceFragment fragment;

    public EmptyWorkspaceClickListener(AudioWorkspaceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(View v) {
        fragment.onClick(v);
    }
}
