/*
 * Scroll listener installed on the file list; its onScrollStateChanged does nothing, whatever the
 * new state.
 */
package com.android.ralletia.musicedit.ui;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class ScrollListener extends RecyclerView.OnScrollListener {

    @Override
    public final void onScrollStateChanged(@NonNull RecyclerView view, int newState) {
    }
}
