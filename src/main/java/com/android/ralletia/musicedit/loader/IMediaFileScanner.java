package com.android.ralletia.musicedit.loader;

import android.content.Context;
import android.database.Cursor;

import java.util.List;
import java.util.TreeMap;

/**
 * Groups media-store rows by parent folder; the combined list sits under its own "all_..." key.
 */
public interface IMediaFileScanner<T> {

    TreeMap<String, List<T>> groupScan(Context context, Cursor cursor, OnScannerProgressListener l);

    TreeMap<String, List<T>> groupScan(Context context, OnScannerProgressListener l);

    interface OnScannerProgressListener {
        void onScannerProgress(IMediaFileScanner scanner, int progress);
    }
}
