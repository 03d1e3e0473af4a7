package app.audioutil;

import android.content.Context;

import com.android.ralletia.musicedit.bean.LocalAudioFile;
import com.android.ralletia.musicedit.loader.MediaSortComparator;

import java.util.Comparator;

public final class SortComparators {

    public static final int DEFAULT_SORT_TYPE = 0;

    /**
     * Maps the saved sort type to a comparator. Values 0–5 pick the named orders; any other value
     * falls back to newest modified first. DEFAULT_SORT_TYPE 0 picks name order.
     */
    public static Comparator<LocalAudioFile> getSortComparator(Context context) {
        Comparator<LocalAudioFile> comparator;
        int sortType = AppPrefs.getAudioSortType(context);
        if (sortType == 0) {
            comparator = ByNameAscComparator.INSTANCE;
        } else if (sortType == 1) {
            comparator = ByDateAddedComparator.INSTANCE;
        } else if (sortType == 2) {
            comparator = MediaSortComparator.SECOND;
        } else if (sortType == 3) {
            comparator = BySizeComparator.INSTANCE;
        } else if (sortType == 4) {
            comparator = ByDurationComparator.INSTANCE;
        } else if (sortType == 5) {
            comparator = ByTypeComparator.INSTANCE;
        } else {
            comparator = AudioFileComparator.byModifiedTimeDesc;
        }
        return comparator;
    }
}
