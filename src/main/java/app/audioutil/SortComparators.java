/*
 * Supplies comparators for sorting LocalAudioFile lists and picks one based on the sort type saved
 * in AppPrefs. The reverse-order variants reuse their twin comparator with the arguments swapped.
 */
package app.audioutil;

import android.content.Context;

import com.android.ralletia.musicedit.bean.LocalAudioFile;

import java.util.Comparator;

public final class SortComparators {

    /**
     * Type 0 is the newest-first branch of getSortComparator.
     */
    public static final int DEFAULT_SORT_TYPE = 0;

    public static final Comparator<LocalAudioFile> BY_DATE_ASC =
            (a, b) -> Long.compare(a.dateModified, b.dateModified);

    /**
     * String.valueOf turns a null name into "null", so such an item sorts as that text, ignoring
     * case.
     */
    public static final Comparator<LocalAudioFile> BY_NAME_ASC =
            (a, b) -> String.valueOf(a.displayName).compareToIgnoreCase(String.valueOf(b.displayName));

    public static final Comparator<LocalAudioFile> BY_NAME_DESC = (a, b) -> BY_NAME_ASC.compare(b, a);

    /**
     * The arguments are swapped, so a duration of 300 comes before 120.
     */
    public static final Comparator<LocalAudioFile> BY_DURATION_DESC =
            (a, b) -> Long.compare(b.duration, a.duration);

    public static final Comparator<LocalAudioFile> BY_DURATION_ASC = (a, b) -> BY_DURATION_DESC.compare(b, a);

    /**
     * Maps the saved sort type, in the order of the sort menu, to a comparator: 0 newest first, 1
     * oldest first, 2 name A-Z, 3 name Z-A, 4 longest first, 5 shortest first; any other value
     * falls back to newest modified first.
     */
    public static Comparator<LocalAudioFile> getSortComparator(Context context) {
        Comparator<LocalAudioFile> comparator;
        // The preference is read on every call, so a changed setting applies the next time a
        // comparator is requested.
        int sortType = AppPrefs.getAudioSortType(context);
        if (sortType == 0) {
            // The shared AudioFileComparator in mode 0 also places null entries last.
            comparator = AudioFileComparator.byModifiedTimeDesc;
        } else if (sortType == 1) {
            comparator = BY_DATE_ASC;
        } else if (sortType == 2) {
            comparator = BY_NAME_ASC;
        } else if (sortType == 3) {
            comparator = BY_NAME_DESC;
        } else if (sortType == 4) {
            comparator = BY_DURATION_DESC;
        } else if (sortType == 5) {
            comparator = BY_DURATION_ASC;
        } else {
            comparator = AudioFileComparator.byModifiedTimeDesc;
        }
        return comparator;
    }

    public static Comparator<LocalAudioFile> getComparator(Context context) {
        return getSortComparator(context);
    }
}
