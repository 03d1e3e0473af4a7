package com.android.ralletia.musicedit.ui;

import java.io.File;
import java.util.Comparator;

// Sort type 3 of the sort menu: folders first, then names Z-A.
public final class SortByType implements Comparator<File> {

    public final FileExplorerFragment fragment;

    public SortByType(FileExplorerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int compare(File a, File b) {
        if (a.isDirectory() != b.isDirectory()) {
            return a.isDirectory() ? -1 : 1;
        }
        return b.getName().toUpperCase().compareTo(a.getName().toUpperCase());
    }
}
