/*
 * Restarts downloads for the fragment's failed extraction items, passing the fragment's own task
 * listener as the callback.
 */
package com.android.ralletia.musicedit.ui;

/**
 * Runnable to start audio extraction downloads
 */
public final class ExtractAudioStartRunnable implements Runnable {

    public final VideoExtractFragment fragment;

    public ExtractAudioStartRunnable(VideoExtractFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        VideoExtractFragment f = fragment;
        f.startDownloads(f.getFailedItems(), f.taskListener);
    }
}
