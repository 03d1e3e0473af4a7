// Stand-in for Google Mobile Ads' AdLoadCallback: told of a loaded ad or of the load's failure.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    /**
     * Ends a full-screen ad load the way every load ends here: no ad fills, and the failure
     * arrives on the main thread after the load call returns, as the SDK delivers it.
     */
    public static void deliverNoFill(String adUnitId, AdLoadCallback<?> callback) {
        if (callback == null) {
            return;
        }
        final LoadAdError error = LoadAdError.noFill(adUnitId);
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdFailedToLoad(error));
    }
}
