/*
 * Stores the outcome of a rewarded ad request on AdManager and tells its listeners. A failure
 * empties the slot and posts AdListenerNotifier, which calls onLoadCountIncreased. A success
 * stores the ad with a RewardAdCallback attached and posts AdMainThreadTask action 0, which calls
 * resetLoadCount.
 */
package app.ads;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import app.audioutil.ThreadUtil;

public final class RewardLoadCallback extends RewardedAdLoadCallback {

    public final AdManager manager;

    public RewardLoadCallback(AdManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        manager.rewardedAd = null;
        Log.d("AdManager", error.getMessage());
        ThreadUtil.post(new AdListenerNotifier(manager, error.getCode(), error.getMessage()));
    }

    @Override
    public final void onAdLoaded(RewardedAd rewardedAd) {
        RewardedAd ad = rewardedAd;
        manager.rewardedAd = ad;
        ad.setFullScreenContentCallback(new RewardAdCallback(this));

        ThreadUtil.post(new AdMainThreadTask(manager, 0));

        Log.d("AdManager", "Ad was loaded.");
    }
}
