package app.ads;

import android.util.Log;

import app.audioutil.ThreadUtil;

public final class RewardLoadCallback extends p5.b_2 {

    public final AdManager manager;

    public RewardLoadCallback(AdManager manager) {
        this.manager = manager;
    }

    @Override
    public final void g(f5.h_2 error) {
        // Listeners are told about the failure through ThreadUtil.post, not on this callback's
        // call stack.
        manager.rewardedAd = null;
        Log.d("AdManager", error.b);
        ThreadUtil.post(new AdListenerNotifier(manager, error.a, error.b));
    }

    @Override
    public final void h(Object rewardedAd) {
        w5.b_2 ad = (w5.b_2) rewardedAd;
        manager.rewardedAd = ad;
        // The callback is attached before listeners are told the ad is ready.
        ad.c(new RewardAdCallback(this));

        ThreadUtil.post(new AdMainThreadTask(manager, 0));

        Log.d("AdManager", "Ad was loaded.");
    }
}
