/*
 * Declares the analytics calls that subclasses implement (set-up, events, logs, exception reports
 * and a rating prompt). It also has two static helpers that turn a feature number or a save
 * duration into an event key string and log each key under the IStatistics tag.
 */
package statistics;

import android.content.Context;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

public abstract class Analytics {
    public abstract void init(Context context);

    public abstract void sendEvent(Context context, String tracker, String action);

    public abstract void sendLog(Context context, String tracker, String message);

    public abstract void sendLog(String tracker, String message);

    public abstract void sendLog(Context context, String tracker, String message, Throwable throwable);

    public abstract void reportException(Throwable throwable);

    public abstract void showRate(FragmentActivity fragmentActivity);

    public static String getMainStatisticsKey(int function) {
        // Numbers with no case, such as 12, 13, 19, 21, anything above 22, or a negative number,
        // return this empty string, and it is still logged.
        String key = "";
        switch (function) {
            case 1:
                key = "merge_audio";
                break;
            case 5:
                key = "voice_changer";
                break;
            case 10:
                key = "blank_audio";
                break;
            case 11:
                key = "rise_pitch";
                break;
            case 6:
                key = "reverse";
                break;
            case 7:
                key = "record";
                break;
            case 9:
                key = "set_volume";
                break;
            case 20:
                key = "audio_to_text";
                break;
            case 8:
                key = "fade_in";
                break;
            case 0:
                key = "cut_audio";
                break;
            case 4:
                key = "format_audio";
                break;
            case 18:
                key = "text_to_speech";
                break;
            case 3:
                key = "video_to_audio";
                break;
            case 2:
                key = "mix_audio";
                break;
            case 14:
                // This key and KEY_VIDEO_EXTRACT are returned exactly as written, upper case
                // included, unlike the lower-case keys.
                key = "KEY_EQUALIZER";
                break;
            case 17:
                key = "my_workspace";
                break;
            case 16:
                key = "tag_editor";
                break;
            case 15:
                key = "db_channel";
                break;
            case 22:
                key = "KEY_VIDEO_EXTRACT";
                break;
        }
        // Logged at error level on every call, whatever the key.
        Log.e("IStatistics", ", key = " + key);
        return key;
    }

    public static String getDurationKeyByDurationMs(long ms) {
        // Rounds to the nearest whole second, so 10,499 ms gives 10 (save_duration_0_10) while
        // 10,500 ms gives 11 (save_duration_11_20).
        int durationS = Math.round(ms / 1000.0f);

        String key;

        // Bounds are checked from the top down, so each branch needs only a lower bound. Exactly
        // 120 s falls in 91_120 and 121 s in over_120, and negative durations fall to 0_10.
        if (durationS > 120) {
            key = "save_duration_over_120";
        } else if (durationS >= 91) {
            key = "save_duration_91_120";
        } else if (durationS >= 76) {
            key = "save_duration_76_90";
        } else if (durationS >= 61) {
            key = "save_duration_61_75";
        } else if (durationS >= 46) {
            key = "save_duration_46_60";
        } else if (durationS >= 31) {
            key = "save_duration_31_45";
        } else if (durationS >= 21) {
            key = "save_duration_21_30";
        } else if (durationS >= 11) {
            key = "save_duration_11_20";
        } else {
            key = "save_duration_0_10";
        }

        // Error level is used here for every result, whether or not anything went wrong.
        Log.e("IStatistics", "ms = " + ms + ", key = " + key);
        return key;
    }
}
