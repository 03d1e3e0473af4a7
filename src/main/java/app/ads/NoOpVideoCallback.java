package app.ads;

import com.google.android.gms.ads.VideoController;

/**
 * Video lifecycle callback whose onVideoEnd() does nothing.
 */
public final class NoOpVideoCallback extends VideoController.VideoLifecycleCallbacks {
    @Override
    public final void onVideoEnd() {
    }
}
