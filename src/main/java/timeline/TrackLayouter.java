package timeline;

import android.content.Context;

import com.android.ralletia.musicedit.AudioItem;
import com.android.ralletia.musicedit.app.RalleTiaApplication;

import java.util.ArrayList;
import java.util.List;

import app.audioutil.DensityUtils;

/**
 * The rows of the multi-track mix. Each row holds its clips in time order; a row without clips
 * holds one placeholder (empty path) that reaches a screen's width past the end of the audio.
 */
public final class TrackLayouter {
    public static final ArrayList<List<AudioItem>> tracks = new ArrayList<>();
    public static Context context = RalleTiaApplication.appContext;

    /**
     * The latest end in the track over every item, placeholders included.
     */
    public static long computeMaxEndTime(List<List<AudioItem>> rows) {
        long max = 0;
        for (List<AudioItem> row : rows) {
            for (AudioItem item : row) {
                max = Math.max(max, item.getEndTimeInTrack());
            }
        }
        return max;
    }

    /**
     * Numbers every item by row and column, and stretches the placeholders of empty rows to a
     * screen's width past the last clip at the current scale.
     */
    public static void layoutTracks(Context ctx) {
        if (ctx != null) {
            context = ctx;
        }
        long maxEnd = 0;
        for (List<AudioItem> row : tracks) {
            for (AudioItem item : row) {
                if (item.isValid()) {
                    maxEnd = Math.max(maxEnd, item.getEndTimeInTrack());
                }
            }
        }
        long placeholderEnd = TimeUtils.pixelsToTime(DensityUtils.getScreenWidth(context)) + maxEnd;
        for (int i = 0; i < tracks.size(); i++) {
            List<AudioItem> row = tracks.get(i);
            boolean hasClip = false;
            for (AudioItem item : row) {
                hasClip |= item.isValid();
            }
            if (!hasClip) {
                row.clear();
                AudioItem placeholder = new AudioItem();
                placeholder.setPath("");
                placeholder.setStartTime(0);
                placeholder.setEndTime(placeholderEnd);
                row.add(placeholder);
            }
            for (int j = 0; j < row.size(); j++) {
                row.get(j).setRow(i);
                row.get(j).setColumn(j);
            }
        }
    }
}
