/*
 * Forwards clicks on the view it is attached to on to VideoExtractFragment.onClick, through Butter
 * Knife's debouncing listener, which drops clicks repeated in quick succession.
 */
package com.android.ralletia.musicedit.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class PasteClickListener extends DebouncingOnClickListener {
    public final VideoExtractFragment fragment;

    public PasteClickListener(VideoExtractFragment videoExtractFragment) {
        this.fragment = videoExtractFragment;
    }

    @Override // butterknife.internal.DebouncingOnClickListener
    public final void doClick(View view) {
        this.fragment.onClick(view);
    }
}
