/*
 * Click listener for the title back view that forwards each debounced click to the fragment's
 * onClick, which navigates back for that id.
 */
package com.android.ralletia.musicedit.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class AudioEffectFragment_ViewBinding$TitleBackClickListener extends DebouncingOnClickListener {
    public final AudioEffectFragment fragment;

    public AudioEffectFragment_ViewBinding$TitleBackClickListener(AudioEffectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void doClick(View view) {
        fragment.onClick(view);
    }
}
