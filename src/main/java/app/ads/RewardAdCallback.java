/*
 * Full-screen callback attached to each loaded rewarded ad. It clears the manager's rewarded slot
 * on dismissal, reports show failures through StatisticsUtil, and otherwise only logs.
 */
package app.ads;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import com.android.ralletia.musicedit.statistics.StatisticsUtil;

public final class RewardAdCallback extends FullScreenContentCallback {

    public final RewardLoadCallback owner;

    public RewardAdCallback(RewardLoadCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        Log.d("AdManager", "Ad was dismissed.");
        // The slot is emptied so a dismissed ad is never shown again.
        owner.manager.rewardedAd = null;
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        StatisticsUtil.getInstance().reportException(new Throwable(adError.getMessage()));
        Log.d("AdManager", "Ad failed to show.");
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        Log.d("AdManager", "Ad was shown.");
    }
}
