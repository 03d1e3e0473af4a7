/*
 * Starts one interstitial load when the main message queue goes idle.
 */
package app.ads;

import android.content.Context;
import android.os.MessageQueue;

import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;

public final class InterstitialPreloadIdleHandler implements MessageQueue.IdleHandler {

    public final AdManagerBase owner;

    public InterstitialPreloadIdleHandler(AdManagerBase owner) {
        this.owner = owner;
    }

    @Override
    public final boolean queueIdle() {
        AdManager manager = (AdManager) owner;
        // Skips the request when ads are disabled or a load is already in flight. The flag is set
        // before the asynchronous load, so another preloader cannot start a second request.
        if (manager.isAdEnabled() && !manager.interstitialLoading) {
            manager.interstitialLoading = true;
            AdRequest.Builder requestBuilder = new AdRequest.Builder();
            AdRequest adRequest = requestBuilder.build();
            Context context = manager.appContext;
            InterstitialAd.load(
                    context,
                    context.getString(R.string.full_screen_id), adRequest,
                    new InterstitialLoadCallback(manager));
        }
        // Returning false removes this handler from the queue, so it runs only once per
        // registration.
        return false;
    }
}
