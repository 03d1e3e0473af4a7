package com.android.ralletia.musicedit.util;

import app.audioutil.TimeFormats;

import java.util.Date;
import java.util.Locale;

public final class TimeFormatUtils {

    // Microseconds as [h:]mm:ss.
    public static String getVideoDurationSec(long micros) {
        long totalSeconds = micros / 1000L / 1000L;
        long hours = totalSeconds / 3600L;
        long minutes = totalSeconds / 60L % 60L;
        long seconds = totalSeconds % 60L;
        if (hours > 0L) {
            return String.format(Locale.ENGLISH, "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.ENGLISH, "%02d:%02d", minutes, seconds);
    }

    public static long getSecond(long micros) {
        return micros / 1000L / 1000L;
    }

    public static String formatDate(Date date) {
        return TimeFormats.formatDate(date);
    }
}
