package logging;

import android.util.Log;

public final class LogUtils {

    public static final String TAG = "VideoPlayer";

    public static void log(String message) {
        Log.d(TAG, message);
    }

    public static void warn(String message) {
        Log.w(TAG, message);
    }
}
