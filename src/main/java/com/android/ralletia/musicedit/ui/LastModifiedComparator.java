/*
 * Orders files with directories first, then by modification time with the oldest first.
 */
package com.android.ralletia.musicedit.ui;

import java.io.File;
import java.util.Comparator;
import java.util.Stack;

public final class LastModifiedComparator implements Comparator {
    public static final LastModifiedComparator INSTANCE = new LastModifiedComparator();

    @Override
    public final int compare(Object obj, Object obj2) {
        File file1 = (File) obj;
        File file2 = (File) obj2;

        java.util.Stack<String> getZ = FileExplorerFragment.pathStack;
        if (!file1.isDirectory() || !file2.isFile()) {
            if (!file1.isFile() || !file2.isDirectory()) {
                // The long difference is reduced to its sign rather than cast to int, which could
                // flip the sign for large gaps. Example: 1000 against 4000 gives -3000, then -1. A
                // missing file reports 0.
                long diff = file1.lastModified() - file2.lastModified();
                if (diff <= 0) {
                    if (diff == 0) {
                        return 0;
                    } else {
                        return -1;
                    }
                } else {
                    return 1;
                }
            } else {
                return 1;
            }
        } else {
            return -1;
        }
    }
}
