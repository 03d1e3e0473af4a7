/*
 * Orders files with directories first, then by upper-cased name.
 */
package com.android.ralletia.musicedit.ui;

import java.io.File;
import java.util.Comparator;
import java.util.Stack;

public final class DirectoryFirstNameComparator implements Comparator {
    public static final DirectoryFirstNameComparator INSTANCE = new DirectoryFirstNameComparator();

    @Override
    public final int compare(Object obj, Object obj2) {
        File file1 = (File) obj;
        File file2 = (File) obj2;

        java.util.Stack<String> getZ = FileExplorerFragment.pathStack;
        // Example: a directory against a file gives -1, and a file against a directory gives 1.
        // Two files, two directories, or a path that is neither, compare by name, so "b.mp3"
        // against "A.mp3" is positive.
        if (!file1.isDirectory() || !file2.isFile()) {
            if (!file1.isFile() || !file2.isDirectory()) {
                return file1.getName().toUpperCase().compareTo(file2.getName().toUpperCase());
            } else {
                return 1;
            }
        } else {
            return -1;
        }
    }
}
