package com.android.ralletia.musicedit.loader;

import android.content.Context;
import android.database.Cursor;

import java.util.List;

/**
 * Reads media-store rows from a cursor into items, reporting progress in percent.
 */
public interface MediaScanner<T> {

    List<T> loadVideos(Context context, ScanProgressListener scanProgressListener, Cursor cursor);

    interface ScanProgressListener {
        void onScanProgress(MediaScanner mediaScanner, int progress);
    }
}
