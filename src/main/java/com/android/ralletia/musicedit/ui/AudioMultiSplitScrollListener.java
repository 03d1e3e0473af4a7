/*
 * Logs RecyclerView scroll-state changes and per-scroll pixel offsets under the
 * "AudioMultiSplitFragment" tag, and does nothing else to the list.
 */
package com.android.ralletia.musicedit.ui;

import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 滚动监听器
 */
public final class AudioMultiSplitScrollListener extends RecyclerView.OnScrollListener {
	@Override
	public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
		Log.i("AudioMultiSplitFragment", "onScrollStateChanged newState = " + newState);
	}

	@Override
	public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
		// RecyclerView also calls this with dx and dy both 0 after a layout changes the visible
		// item range.
		Log.i("AudioMultiSplitFragment", "onScrolled dx = " + dx + ", dy = " + dy);
	}
}
