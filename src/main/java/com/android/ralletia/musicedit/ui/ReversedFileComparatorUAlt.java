/*
 * Negates the result of the fragment's dirFirstComparator for each pair, reversing that order.
 */
package com.android.ralletia.musicedit.ui;

import java.io.File;
import java.util.Comparator;

public final class ReversedFileComparatorUAlt implements Comparator {
    public final FileExplorerFragment fragment;

    public ReversedFileComparatorUAlt(FileExplorerFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        FileExplorerFragment fragment = this.fragment;

        return -fragment.dirFirstComparator.compare((File) obj, (File) obj2);
    }
}
