/*
 * Forwards clicks on the workspace's empty-state view to AudioWorkspaceFragment.onClick through
 * ButterKnife's debouncing listener, which ignores rapid repeated taps.
 */
package com.android.ralletia.musicedit.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class EmptyWorkspaceClickListener extends DebouncingOnClickListener {

    public final AudioWorkspaceFragment fragment;

    public EmptyWorkspaceClickListener(AudioWorkspaceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void doClick(View v) {
        fragment.onClick(v);
    }
}
