/*
 * Negates the result of the fragment's lastModifiedComparator for each pair, reversing that order.
 */
package com.android.ralletia.musicedit.ui;

import java.io.File;
import java.util.Comparator;

public final class ReversedFileComparatorV implements Comparator {
    public final FileExplorerFragment fragment;

    public ReversedFileComparatorV(FileExplorerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        FileExplorerFragment fragment = this.fragment;

        return -fragment.lastModifiedComparator.compare((File) obj, (File) obj2);
    }
}
