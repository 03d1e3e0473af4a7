package audio;

import android.content.Context;
import android.util.Log;

/**
 * Loads the native engine library behind AudioPlayer and AudioUtil once per process, and at
 * startup for the classes that load none themselves (VideoThumbUtil). loaded stays false when the
 * library is missing, and AudioPlayer then never becomes ready.
 */
public final class NativeLoader {
    public static final String LIBRARY = "musicedit";
    public static volatile boolean loaded;

    public static synchronized void load(Context context) {
        if (loaded) {
            return;
        }
        try {
            System.loadLibrary(LIBRARY);
            loaded = true;
        } catch (UnsatisfiedLinkError e) {
            Log.e("NativeLoader", "load " + LIBRARY + " failed", e);
        }
    }

    public static void init(Context context) {
        load(context);
    }
}
