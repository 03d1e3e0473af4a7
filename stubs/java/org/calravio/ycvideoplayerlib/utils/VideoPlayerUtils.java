// Stands in for YC video player (VideoPlayerUtils).
package org.calravio.ycvideoplayerlib.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import java.util.Locale;

public final class VideoPlayerUtils {
    private static final String POSITION_PREFS = "VIDEO_PLAYER_PLAY_POSITION";

    private VideoPlayerUtils() {
    }

    public static int dp2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5F);
    }

    /**
     * "mm:ss", or "HH:mm:ss" from one hour on; milliseconds in.
     */
    public static String formatTime(long milliseconds) {
        if (milliseconds <= 0) {
            return "00:00";
        }
        long totalSeconds = milliseconds / 1000;
        long seconds = totalSeconds % 60;
        long minutes = (totalSeconds / 60) % 60;
        long hours = totalSeconds / 3600;
        if (hours > 0) {
            return String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
    }

    public static Activity scanForActivity(Context context) {
        if (context instanceof Activity) {
            return (Activity) context;
        }
        if (context instanceof ContextWrapper) {
            return scanForActivity(((ContextWrapper) context).getBaseContext());
        }
        return null;
    }

    public static void savePlayPosition(Context context, String url, long position) {
        context.getSharedPreferences(POSITION_PREFS, Context.MODE_PRIVATE).edit().putLong(url, position).apply();
    }

    public static long getSavedPlayPosition(Context context, String url) {
        return context.getSharedPreferences(POSITION_PREFS, Context.MODE_PRIVATE).getLong(url, 0);
    }
}
