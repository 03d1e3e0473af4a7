package com.android.ralletia.musicedit.ui;

import java.io.File;
import java.util.Comparator;

// Sort types the file list has no own order for: folders first, then newest first.
public final class SortByDate implements Comparator<File> {

    public final FileExplorerFragment fragment;

    public SortByDate(FileExplorerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int compare(File a, File b) {
        if (a.isDirectory() != b.isDirectory()) {
            return a.isDirectory() ? -1 : 1;
        }
        return Long.compare(b.lastModified(), a.lastModified());
    }
}
