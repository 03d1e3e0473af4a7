/*
 * Refreshes a single list row: run tells the fragment's adapter that the row at the captured
 * position changed, so only that row is rebound instead of the whole list.
 */
package com.android.ralletia.musicedit.ui;

public final class AdapterItemChangedRunnable implements Runnable {
    public final AudioTranscodeFragment fragment;
    public final int position;

    public AdapterItemChangedRunnable(AudioTranscodeFragment fragment, int pos) {
        this.fragment = fragment;
        this.position = pos;
    }

    @Override
    public void run() {
        AudioTranscodeFragment fragment = this.fragment;
        int position = this.position;
        fragment.adapter.notifyItemChanged(position);
    }
}
