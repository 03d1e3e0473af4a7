package app.core.shared.base.util;

import android.content.Context;
import android.util.Log;

/**
 * Loads the LAME library behind Mp3Encoder once per process.
 */
public final class NativeLoader {
    public static final String LIBRARY = "mp3lame";
    public static volatile boolean isLoaded;

    public static synchronized void load(Context context) {
        if (isLoaded) {
            return;
        }
        try {
            System.loadLibrary(LIBRARY);
            isLoaded = true;
        } catch (UnsatisfiedLinkError e) {
            Log.e("NativeLoader", "load " + LIBRARY + " failed", e);
        }
    }
}
