package timeline;

import android.content.Context;
import android.content.res.Resources;

import com.android.ralletia.musicedit.AudioItem;

import java.util.ArrayList;
import java.util.List;

import app.audioutil.DensityUtils;

/**
 * Maps timeline time (µs) to pixels and back. At scale 1.0 one second spans PX_PER_SECOND_DP;
 * a larger scale shows more time per pixel (zoomed out).
 */
public final class TimeUtils {
    public static final float PX_PER_SECOND_DP = 60.0f;
    public static final float maxScale = 8.0f;
    public static float scale = 1.0f;

    public static void setScale(float newScale) {
        scale = Math.max(1.0f, Math.min(maxScale, newScale));
    }

    public static float pixelsPerSecond() {
        return PX_PER_SECOND_DP * Resources.getSystem().getDisplayMetrics().density / scale;
    }

    public static int timeToPixels(long timeUs) {
        return (int) (timeUs * pixelsPerSecond() / 1000000.0f);
    }

    public static long pixelsToTime(long pixels) {
        return (long) (pixels * 1000000.0 / pixelsPerSecond());
    }

    public static int getHalfScreenWidth(Context context) {
        return DensityUtils.getScreenWidth(context) / 2;
    }

    public static int getEdgePadding(Context context) {
        return getHalfScreenWidth(context);
    }

    /**
     * A copy of the clips with a placeholder (empty path) of half a screen before the first and
     * after the last, so both ends of the track can reach the centre line.
     */
    public static List<AudioItem> padTrackList(Context context, List<AudioItem> items) {
        List<AudioItem> list = new ArrayList<>();
        for (AudioItem item : items) {
            if (item == null || !item.isValid()) continue;
            AudioItem copy = new AudioItem();
            copy.copy(item);
            list.add(copy);
        }
        list.add(0, new AudioItem());
        list.add(new AudioItem());
        refreshTrackLayout(context, list);
        return list;
    }

    /**
     * Lays the clips end to end on row 0 and sizes the end placeholders to half a screen at the
     * current scale. A list that lost its placeholders gets them back.
     */
    public static void refreshTrackLayout(Context context, List<AudioItem> items) {
        if (items.isEmpty() || items.get(0).isValid()) {
            items.add(0, new AudioItem());
        }
        if (items.size() < 2 || items.get(items.size() - 1).isValid()) {
            items.add(new AudioItem());
        }
        long padding = pixelsToTime(getHalfScreenWidth(context));
        long startTime = 0;
        for (int i = 0; i < items.size(); i++) {
            AudioItem item = items.get(i);
            item.setRow(0);
            item.setColumn(i);
            if (item.isValid()) {
                item.setStartTimeInTrack(startTime);
                startTime += item.getCutDuration();
            } else {
                item.setPath("");
                item.setSpeed(1.0f);
                item.setStartTime(0);
                item.setEndTime(padding);
                item.setTotalDuration(padding);
                item.setStartTimeInTrack(i == 0 ? 0 : startTime);
            }
        }
    }
}
