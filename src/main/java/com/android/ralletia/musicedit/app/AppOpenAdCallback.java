/*
 * Reacts to full-screen app-open ad events for the splash flow. When the ad is dismissed or fails
 * to show, it drops the manager's held ad, clears its showing flag, tells the splash callback so
 * the splash can move on, and asks the manager to load another ad only when the consent info's
 * isProUser returns true. A successful show only logs.
 */
package com.android.ralletia.musicedit.app;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class AppOpenAdCallback extends FullScreenContentCallback {
    public final RalleTiaApplication.AppOpenAdManager adManager;
    public final RalleTiaApplication.AdDismissCallback splashCallback;
    public final Activity activity;

    @Override
    public final void onAdDismissedFullScreenContent() {
        // The used ad and showing flag are reset before the splash callback runs, so any show or
        // load it triggers starts from an empty state.
        this.adManager.appOpenAd = null;
        this.adManager.isShowingAd = false;
        Log.d("AppOpenAdManager", "onAdDismissedFullScreenContent.");
        this.splashCallback.onAdDismissed();
        if (this.adManager.consentInfo.isProUser()) {
            this.adManager.loadAd(this.activity);
        }
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        // Same reset as on dismissal, so a failed show still lets the splash screen move on
        // instead of waiting.
        this.adManager.appOpenAd = null;
        this.adManager.isShowingAd = false;
        Log.d("AppOpenAdManager", new StringBuilder("onAdFailedToShowFullScreenContent: ").append(adError.getMessage()).toString());
        this.splashCallback.onAdDismissed();
        if (this.adManager.consentInfo.isProUser()) {
            this.adManager.loadAd(this.activity);
        }
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        Log.d("AppOpenAdManager", "onAdShowedFullScreenContent.");
    }

    public AppOpenAdCallback(RalleTiaApplication.AppOpenAdManager appOpenAdManager, RalleTiaApplication.AdDismissCallback adDismissCallback, Activity activity) {
        this.adManager = appOpenAdManager;
        this.splashCallback = adDismissCallback;
        this.activity = activity;
    }
}
