/*
 * Scroll listener whose callbacks do nothing; SingleTrackView adds it on touch down and removes it
 * on touch up.
 */
package com.android.ralletia.musicedit.view;

import androidx.recyclerview.widget.RecyclerView;

public final class NoOpScrollListener extends RecyclerView.OnScrollListener {

    @Override
    public final void onScrolled(RecyclerView recyclerView, int i, int i2) {
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int i) {
    }
}
