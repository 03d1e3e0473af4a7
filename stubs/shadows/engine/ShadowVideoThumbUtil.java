package engine;

import android.graphics.Bitmap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the natives of com.android.ralletia.musicedit.VideoThumbUtil. The stand-in reads
 * no video container, so init always fails (0) and callers take their fallback thumbnail.
 */
@Implements(className = "com.android.ralletia.musicedit.VideoThumbUtil", isInAndroidSdk = false)
public class ShadowVideoThumbUtil {

    @Implementation
    protected static long nativeInit(String filePath, int width, int height) {
        return 0;
    }

    @Implementation
    protected static Bitmap nativeGetBitmap(long id, long timeInUs) {
        return null;
    }

    @Implementation
    protected static void nativeRelease(long id) {
    }
}
