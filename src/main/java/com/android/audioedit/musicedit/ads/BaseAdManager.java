/*
 * Supplies the IAdManager defaults and the state that ad managers share: ad unit ids, per-unit
 * failure counts, a thread pool, a main-thread handler, the application context and the listener
 * list. A subclass fills mAdUnitIds and overrides the load and show hooks, and init must receive
 * the activity and seed the counts. The load entry points check shouldShowAds first, and the
 * notify methods pass events on to every registered listener.
 */
package com.android.audioedit.musicedit.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.android.audioedit.musicedit.app.RalleTiaApplication;
import com.android.audioedit.musicedit.statistics.StatisticsUtil;

import iD.p8x5g;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class BaseAdManager implements IAdManager {
    protected static final String TAG = "AdManager";

    /**
     * Upper limit on consecutive native load failures per ad unit before the subclass stops
     * scheduling retries.
     */
    protected static final int MAX_FAIL_COUNT = 15;
    protected FragmentActivity mActivity;
    protected final List<String> mAdUnitIds = new ArrayList<>();
    /**
     * Keyed by ad unit id; counts consecutive native load failures.
     */
    protected final Map<String, Integer> mAdFailMap = new HashMap<>();
    protected ThreadPoolExecutor threadPoolExecutor;
    protected final List<OnAdListener> mListener;
    protected final Handler mHandler;
    protected final Context mContext;

    protected BaseAdManager() {
        // The pool keeps 3 core threads and allows up to 5, with extra threads dying after 60 idle
        // seconds. Extra threads start only once the 50-slot queue is full, and when the pool is
        // saturated the oldest queued task is dropped instead of the new one being rejected.
        threadPoolExecutor = new ThreadPoolExecutor(3, 5, 60,
                TimeUnit.SECONDS, new LinkedBlockingQueue<>(50), new ThreadPoolExecutor.DiscardOldestPolicy());
        mListener = new ArrayList<>();
        // Bound to the main looper, so posted work runs on the UI thread whichever thread posts
        // it.
        mHandler = new Handler(Looper.getMainLooper());
        mContext = RalleTiaApplication.getContext();
    }

    @Override
    public void init(FragmentActivity activity) {
        // The stored activity is required by showInterstitialAd. Seeding each unit with 0 also
        // resets any counts from earlier calls.
        mActivity = activity;

        for (String adUnit : mAdUnitIds) {
            mAdFailMap.put(adUnit, 0);
        }
    }

    @Override
    public View fillNativeAdView(FragmentActivity activity, ViewGroup parent, int index, int type) {
        return null;
    }

    @Override
    public void loadNativeAds() {
        if(!shouldShowAds()) {
            return;
        }

        // destroyAllAds runs before loading starts; in this class it does nothing.
        destroyAllAds();

        try {
            // The loop runs on a pool thread. Only a Throwable thrown by execute itself is caught
            // and reported; errors inside the task are not caught here.
            threadPoolExecutor.execute(() -> {
                for (int i = 0; i < mAdUnitIds.size(); i++) {
                    String adId = mAdUnitIds.get(i);
                    p8x5g.a();
                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
            StatisticsUtil.getInstance().reportException(e);
        }
    }

    protected void loadNativeAd(String adUnit) {}

    @Override
    public void loadInterstitialAd() {
        if(!shouldShowAds()) {
            return;
        }

        // Deferred until the main thread is idle, and returning false removes the idle handler
        // after one run.
        mHandler.post(() -> Looper.myQueue().addIdleHandler(() -> {
            innerLoadInterstitialAd();
            return false;
        }));
    }

    protected void innerLoadInterstitialAd() {}

    @Override
    public void loadRewardAd() {
    }

    @Override
    public void destroyAllAds() {}

    @Override
    public boolean showInterstitialAd() {
        return true;
    }

    /**
     * Returns true here, so every ad is allowed unless a subclass overrides this check.
     */
    protected boolean shouldShowAds() {
        return true;
    }

    @Override
    public boolean showRewardAd() {
        return false;
    }

    @Override
    public void addAdListener(OnAdListener listener) {
        // Null listeners and duplicates are ignored.
        if (listener != null && !mListener.contains(listener)) {
            mListener.add(listener);
        }
    }

    @Override
    public void removeAdListener(OnAdListener listener) {
        if (listener != null) {
            mListener.remove(listener);
        }
    }

    /**
     * Each notify method holds the lock on mListener while calling every listener in registration
     * order, on the caller's thread.
     */
    protected void notifyNativeAdLoaded() {
        synchronized (mListener) {
            for (OnAdListener listener : mListener) {
                listener.onNativeAdLoaded();
            }
        }
    }

    protected void notifyInteractionLoaded() {
        synchronized (mListener) {
            for (OnAdListener listener : mListener) {
                listener.onInteractionAdLoaded();
            }
        }
    }

    protected void notifyRewardAdLoaded() {
        synchronized (mListener) {
            for (OnAdListener listener : mListener) {
                listener.onRewardAdLoaded();
            }
        }
    }

    protected void notifyRewardAdLoadFailed(int code, String message) {
        synchronized (mListener) {
            for (OnAdListener listener : mListener) {
                listener.onRewardAdLoadFailed(code, message);
            }
        }
    }

    protected void notifyRewardAdStartLoad() {
        synchronized (mListener) {
            for (OnAdListener listener : mListener) {
                listener.onRewardAdStartLoad();
            }
        }
    }

    protected void notifyUserEarnedReward() {
        synchronized (mListener) {
            for (OnAdListener listener : mListener) {
                listener.onUserEarnedReward();
            }
        }
    }
}
