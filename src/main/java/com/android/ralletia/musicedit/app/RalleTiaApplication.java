package com.android.ralletia.musicedit.app;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.multidex.MultiDex;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import app.ads.ProStatus;
import app.vip.VipManager;

import com.android.ralletia.musicedit.manager.AppConfigManager;

import java.util.Date;

public class RalleTiaApplication extends Application implements Application.ActivityLifecycleCallbacks, LifecycleObserver {
    @Override
    public final void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(base);
        appContext = this;
    }

    public AppOpenAdManager adManager;
    @SuppressLint("StaticFieldLeak")
    public static Context appContext;

    public static Context getContext() {
        return appContext;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(this);
        //加载配置相关
        AppConfigManager.loadConfig(this);
        adManager = new AppOpenAdManager();
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    /**
     * Holds at most one open ad, with flags for loading and showing and a load time used for the
     * 4-hour expiry.
     */
    public final class AppOpenAdManager {
        public AppOpenAd appOpenAd = null;
        public boolean isLoading = false;
        public boolean isShowingAd = false;
        public final ProStatus consentInfo;
        public long loadTimeMs = 0L;
        public String adUnitId = "ca-app-pub-3940256099942544/3419835294";
        public AppOpenAdManager() {
            adUnitId = "ca-app-pub-0000000000000000/0000000000";
            consentInfo = ProStatus.getInstance(getApplicationContext());
        }

        public final void loadAd(Context context) {
            // Returns early while a load is running, while an unexpired ad is held, or when the
            // user is ad-free. This keeps at most one load in flight.
            if (isLoading || isAdAvailable() || VipManager.isVip(appContext)) {
                return;
            }
            isLoading = true;

            AdRequest.Builder builder = new AdRequest.Builder();
            AdRequest request = builder.build();
            AppOpenAd.load(
                    context,
                    adUnitId,
                    request,
                    new AppOpenAd.AppOpenAdLoadCallback() {
                        @Override
                        public final void onAdLoaded(AppOpenAd loaded) {
                            appOpenAd = loaded;
                            isLoading = false;
                            // isAdAvailable uses this time; an ad loaded more than 4 hours ago
                            // counts as unavailable.
                            loadTimeMs = (new Date()).getTime();
                            Log.d("AppOpenAdManager", "onAdLoaded.");
                            // When a splash host is registered, the new ad is shown on it at once.
                            // splashHost must be a SplashActivity or this cast throws.
                            SplashHost host = splashHost;
                            if (host != null) {
                                SplashActivity activity = (SplashActivity) host;
                                RalleTiaApplication application = activity.app;
                                if (application != null) {
                                    application.showAdIfAvailable(activity, activity);
                                }
                            }
                        }

                        @Override
                        public final void onAdFailedToLoad(LoadAdError loadAdError) {
                            // Clearing the flag lets a later loadAd call try again.
                            isLoading = false;
                            Log.d("AppOpenAdManager", "onAdFailedToLoad: " + loadAdError.getMessage());
                        }
                    });
        }

        /**
         * For example, numHours 4 gives a limit of 14,400,000 ms. With loadTimeMs still 0 the
         * difference is huge, so nothing counts as fresh before a load.
         */
        private boolean wasLoadTimeLessThanNHoursAgo(long numHours) {
            long dateDifference = (new Date()).getTime() - loadTimeMs;
            long numMilliSecondsPerHour = 3600000;
            return (dateDifference < (numMilliSecondsPerHour * numHours));
        }

        public final boolean isAdAvailable() {
            return appOpenAd != null && wasLoadTimeLessThanNHoursAgo(4);
        }

    }


    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onMoveToForeground() {
        // currentActivity is null until some activity has started.
        showAdIfAvailable(currentActivity, new NoOpDismissCallback());
    }


    /**
     * Shows the held ad, one at a time. With no ad ready, the listener is called at once so a
     * caller waiting for dismissal can go on.
     */
    public final void showAdIfAvailable(final Activity activity, AdDismissCallback dismissListener) {
        AppOpenAdManager manager = adManager;
        if (manager.isShowingAd) {
            Log.d("AppOpenAdManager", "The app open ad is already showing.");
            return;
        }

        if (!manager.isAdAvailable()) {
            Log.d("AppOpenAdManager", "The app open ad is not ready yet.");
            dismissListener.onAdDismissed();
            if (manager.consentInfo.isProUser()) {
                manager.loadAd(activity);
            }
            return;
        }
        Log.d("AppOpenAdManager", "Will show ad.");

        // The content callback is set before isShowingAd and show(), so a dismissal from the ad
        // finds its callback in place.
        manager.appOpenAd.setFullScreenContentCallback(
                new AppOpenAdCallback(manager, dismissListener, activity));
        manager.isShowingAd = true;
        manager.appOpenAd.show(activity);
    }

    public interface AdDismissCallback {
        void onAdDismissed();
    }

    public interface SplashHost {
    }

    public SplashHost splashHost;
    public Activity currentActivity;

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        // An activity that starts while an ad is showing does not replace currentActivity.
        if (!adManager.isShowingAd) {
            currentActivity = activity;
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

}
