package natives;

import android.content.Context;
import android.util.Log;

/**
 * Loads the native engine library behind AudioUtil (probe and waveform) once per process.
 */
public final class NativeLoader {
    public static final String LIBRARY = "musicedit";
    public static volatile boolean loaded;

    public static synchronized void init(Context context) {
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
}
