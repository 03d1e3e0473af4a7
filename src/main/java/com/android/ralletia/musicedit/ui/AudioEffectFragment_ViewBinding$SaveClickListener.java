/*
 * Click listener for the save view that forwards each debounced click to the fragment's onClick,
 * which opens the save selection for that id.
 */
package com.android.ralletia.musicedit.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class AudioEffectFragment_ViewBinding$SaveClickListener extends DebouncingOnClickListener {
    public final AudioEffectFragment fragment;

    public AudioEffectFragment_ViewBinding$SaveClickListener(AudioEffectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void doClick(View view) {
        fragment.onClick(view);
    }
}
