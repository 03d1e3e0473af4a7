/*
 * File filter with two optional conditions. When both are empty, everything passes. A non-empty
 * tab passes every directory and any file whose extension equals it ignoring case. A non-empty
 * keyword also requires the name to contain it.
 */
package com.android.ralletia.musicedit.ui;

import android.text.TextUtils;

import app.audioutil.FileUtils;

import java.io.File;
import java.io.FileFilter;
import java.util.Stack;

public final class NameExtensionFileFilter implements java.io.FileFilter {
    /**
     * Holds the constructor's tabFilter, which acceptedByFilter compares against the extension.
     */
    public final String nameFilter;

    /**
     * Holds keywordFilter, which is matched as a substring of the name.
     */
    public final String extensionFilter;

    public NameExtensionFileFilter(String tabFilter, String keywordFilter) {
        this.nameFilter = tabFilter;
        this.extensionFilter = keywordFilter;
    }

    @Override
    public final boolean accept(File file) {
        return acceptedByFilter(file, this.nameFilter, this.extensionFilter);
    }

    private static boolean acceptedByFilter(File file, String tab, String keyword) {
        Stack<String> stack = FileExplorerFragment.pathStack;
        if (TextUtils.isEmpty(tab) && TextUtils.isEmpty(keyword)) {
            return true;
        }

        String ext = FileUtils.getFileExtensionOrEmpty(file);
        String name = FileUtils.getName2(file);

        boolean tabMatch = true;
        if (!TextUtils.isEmpty(tab)) {
            if (file.isDirectory()) {
                // With a tab set, directories pass even when the keyword would not match.
                return true;
            }

            tabMatch = ext.equalsIgnoreCase(tab);
        }

        boolean keywordMatch = true;
        if (!TextUtils.isEmpty(keyword)) {
            // Case-sensitive: keyword "song" rejects "Song.mp3". Example: tab "mp3" with no
            // keyword accepts "Song.MP3" and rejects "a.wav".
            keywordMatch = name.contains(keyword);
        }

        return tabMatch && keywordMatch;
    }
}
