/*
 * Inverts the fragment's dirFirstComparator by negating each result, so a pair it puts first is
 * put last.
 */
package com.android.ralletia.musicedit.ui;

import java.io.File;
import java.util.Comparator;

public final class ReversedFileComparatorU implements Comparator {
    public final FileExplorerFragment fragment;

    public ReversedFileComparatorU(FileExplorerFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        FileExplorerFragment fragment = this.fragment;
        File file1 = (File) obj;
        File file2 = (File) obj2;

        // Negation keeps 0, so equal pairs stay equal.
        return -fragment.dirFirstComparator.compare(file1, file2);
    }
}
