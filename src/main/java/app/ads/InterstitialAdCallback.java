/*
 * Full-screen callback attached to each loaded interstitial; it reaches AdManager through the load
 * callback that created it. Showing the ad grants three free saves and marks it shown, while
 * dismissal clears that mark and posts a RateEvent. Every outcome except a failure to show empties
 * the manager's interstitial slot.
 */
package app.ads;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import app.audioutil.AppPrefs;
import event.RateEvent;
import org.greenrobot.eventbus.EventBus;

public final class InterstitialAdCallback extends FullScreenContentCallback {

    public final InterstitialLoadCallback owner;

    public InterstitialAdCallback(InterstitialLoadCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        // Dismissal clears the shown flag, posts a RateEvent through EventBus, and drops the ad so
        // it is not shown again.
        AppPrefs.setFullScreenAdShowed(owner.manager.appContext, false);
        RateEvent event = new RateEvent();
        EventBus.getDefault().post(event);
        Log.e("AdManager", "onAdDismissedFullScreenContent");
        owner.manager.interstitialAd = null;
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        // A failure to show only logs, leaving manager.interstitialAd set so showInterstitialAd
        // can try it again.
        Log.e("AdManager", "onAdFailedToShowFullScreenContent error = " + adError.getMessage());
    }

    @Override
    public final void onAdImpression() {
        owner.manager.interstitialAd = null;
        Log.e("AdManager", "onAdImpression");
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        Context context = owner.manager.appContext;
        // Adds 3 to the stored free-save count, floored at zero: 4 becomes 7.
        AppPrefs.setFreeSaveCount(context, Math.max(0, AppPrefs.getFreeSaveCount(context) + 3));
        AppPrefs.setFullScreenAdShowed(owner.manager.appContext, true);
        Log.e("AdManager", "onAdShowedFullScreenContent");
        owner.manager.interstitialAd = null;
    }
}
