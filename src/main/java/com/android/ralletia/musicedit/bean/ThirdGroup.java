/*
 * Builds an expandable list group from an audio scanner's files, titled with the scanner's
 * currentName. The constructor passes the scanner and an optional search string to a static
 * filter. The filter holds the scanner's monitor while it copies audioFiles, keeps the files whose
 * display name contains the search text regardless of case, and sorts the result with the app's
 * configured comparator. The public source reference stays available to callers, and selected and
 * expanded are plain flags for UI state.
 */
package com.android.ralletia.musicedit.bean;

import android.text.TextUtils;

import com.android.ralletia.musicedit.app.RalleTiaApplication;
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;

import app.audioutil.SortComparators;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;

import app.audio.edit.AudioScanner;

public class ThirdGroup extends ExpandableGroup<LocalAudioFile> {

    public final AudioScanner source;
    public boolean selected;
    public boolean expanded;

    public ThirdGroup(AudioScanner source, String str) {
        // The super call must come first, so the filtering runs in a static helper before the
        // group exists.
        super(source.currentName, filterAudio(source, str));
        this.source = source;
    }

    private static ArrayList<LocalAudioFile> filterAudio(AudioScanner source, String str) {
        ArrayList<LocalAudioFile> localAudioFiles;
        // The copy, filter and sort all happen while the scanner's monitor is held.
        synchronized (source) {
            ArrayList<LocalAudioFile> arrayList = new ArrayList<>(source.audioFiles);
            // A null or empty search keeps every file, including files whose displayName is null.
            if (TextUtils.isEmpty(str)) {
                localAudioFiles = arrayList;
            } else {
                localAudioFiles = new ArrayList<>();
                ArrayList<String> arrayList2 = new ArrayList<>();
                if (!TextUtils.isEmpty(str)) {
                    // Both sides are uppercased, so the search "abc" matches the name "My ABC
                    // Song".
                    arrayList2.add(str.toUpperCase()); // 转为大写处理
                }
                Iterator<LocalAudioFile> iterator = arrayList.iterator();
                while (iterator.hasNext()) {
                    LocalAudioFile next = iterator.next();
                    // When a search is given, files without a display name never match.
                    if (next.displayName == null) {
                        continue;
                    }
                    String name = next.displayName.toUpperCase(); // 转为大写
                    boolean allMatch = true;
                    for (String item : arrayList2) {
                        if (!name.contains(item)) {
                            allMatch = false;
                            break;
                        }
                    }
                    if (allMatch) {
                        localAudioFiles.add(next);
                    }
                }
            }
            // The same comparator sorts both the filtered and the unfiltered result.
            Comparator<? super LocalAudioFile> comparator = SortComparators.getSortComparator(RalleTiaApplication.appContext);
            synchronized (arrayList) {
                Collections.sort(localAudioFiles, comparator);
            }
            System.currentTimeMillis();
        }
        return localAudioFiles;
    }
}
