package app.ads;

import android.util.Log;

import app.ipc.ActionRunnable;

public final class InterstitialLoadCallback extends p5.b_2 {

    public final AdManager manager;

    public InterstitialLoadCallback(AdManager manager) {
        this.manager = manager;
    }

    @Override
    public final void g(f5.h_2 error) {
        // The loading flag is cleared before the retry is scheduled 2000 ms later. Otherwise the
        // preload guard would block a new request.
        manager.interstitialLoading = false;
        manager.handler.postDelayed(new ActionRunnable(this, 3), 2000L);
        n8.e_2.a().b(new Exception("loadAdMobInterstitialAd onAdFailedToLoad code = " + error.a + ", message = " + error.b));
        Log.e("AdManager", "onAdFailedToLoad code = " + error.a + ", message = " + error.b);
        manager.interstitialAd = null;
    }

    @Override
    public final void h(Object interstitial) {
        p5.a_2 ad = (p5.a_2) interstitial;
        manager.interstitialLoading = false;
        manager.interstitialAd = ad;
        // The full-screen callback is attached as soon as the ad loads, before it can be shown.
        ad.c(new InterstitialAdCallback(this));
        Log.i("AdManager", "onAdLoaded");
    }
}
