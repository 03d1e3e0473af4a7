/*
 * Receives the result of an interstitial request started by InterstitialPreloadIdleHandler and
 * records it on AdManager. Either outcome clears interstitialLoading so a later request can start;
 * a loaded ad is stored with an InterstitialAdCallback attached.
 */
package app.ads;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.ipc.ActionRunnable;

public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {

    public final AdManager manager;

    public InterstitialLoadCallback(AdManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        manager.interstitialLoading = false;
        // After a failure, ActionRunnable with action 3 is posted to the main handler 2000 ms
        // later. The failure is also reported to Crashlytics and logged with its code and message.
        manager.handler.postDelayed(new ActionRunnable(this, 3), 2000L);
        FirebaseCrashlytics.getInstance().recordException(new Exception("loadAdMobInterstitialAd onAdFailedToLoad code = " + error.getCode() + ", message = " + error.getMessage()));
        Log.e("AdManager", "onAdFailedToLoad code = " + error.getCode() + ", message = " + error.getMessage());
        manager.interstitialAd = null;
    }

    @Override
    public final void onAdLoaded(InterstitialAd interstitial) {
        InterstitialAd ad = interstitial;
        manager.interstitialLoading = false;
        manager.interstitialAd = ad;
        ad.setFullScreenContentCallback(new InterstitialAdCallback(this));
        Log.i("AdManager", "onAdLoaded");
    }
}
