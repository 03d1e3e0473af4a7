package com.android.ralletia.musicedit.ui;

import java.io.File;
import java.util.Comparator;

// Sort type 0 of the sort menu: folders first, then newest first.
public final class SortBySize implements Comparator<File> {

    public final FileExplorerFragment fragment;

    public SortBySize(FileExplorerFragment fragment) {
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
