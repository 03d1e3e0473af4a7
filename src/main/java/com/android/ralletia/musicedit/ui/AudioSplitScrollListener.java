/*
 * RecyclerView scroll listener that only logs scroll-state changes and scroll deltas under the tag
 * "AudioSplitFragment"; it changes no state.
 */
package com.android.ralletia.musicedit.ui;

import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

public final class AudioSplitScrollListener extends RecyclerView.OnScrollListener {
    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        Log.i("AudioSplitFragment", "onScrollStateChanged newState = " + newState);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        Log.i("AudioSplitFragment", "onScrolled dx = " + dx + ", dy = " + dy);
    }
}
