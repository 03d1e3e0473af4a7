package app.ads;

import android.util.Log;

import com.android.ralletia.musicedit.statistics.StatisticsUtil;

public final class RewardAdCallback extends v6.v_2 {

    public final RewardLoadCallback owner;

    public RewardAdCallback(RewardLoadCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void f() {
        Log.d("AdManager", "Ad was dismissed.");
        // Only dismissal clears the ad here. A failed show leaves the field untouched.
        owner.manager.rewardedAd = null;
    }

    @Override
    public final void g(f5.a_2 adError) {
        // Show failures are reported as exceptions carrying the error message.
        StatisticsUtil.getInstance().reportException(new Throwable(adError.b));
        Log.d("AdManager", "Ad failed to show.");
    }

    @Override
    public final void i() {
        Log.d("AdManager", "Ad was shown.");
    }
}
