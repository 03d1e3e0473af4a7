/*
 * Click listener for the play/pause view that forwards each debounced click to the fragment's
 * onClick, which chooses the action by view id.
 */
package com.android.ralletia.musicedit.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class AudioEffectFragment_ViewBinding$PlayPauseClickListener extends DebouncingOnClickListener {
    public final AudioEffectFragment fragment;

    public AudioEffectFragment_ViewBinding$PlayPauseClickListener(AudioEffectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void doClick(View view) {
        fragment.onClick(view);
    }
}
