/*
 * Manages native, interstitial and rewarded ads from the Google Mobile Ads SDK as one lazily
 * created singleton, building on the shared state in BaseAdManager. Each native ad that loads is
 * appended to mUnifiedNativeAds, and fillNativeAdView later inflates a layout, binds one of those
 * ads to it and attaches it to a parent. Interstitial and rewarded ads are held in a field from a
 * successful load until a failure, a dismissal or, for rewarded ads, the show call clears them.
 * Native load failures are counted per ad unit in mAdFailMap, and p8x5g.a() is scheduled again
 * after 2 seconds until the count reaches MAX_FAIL_COUNT. Listener events go out through the base
 * class notify methods.
 */
package com.android.audioedit.musicedit.ads;

import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.android.audioedit.musicedit.R;
import com.android.audioedit.musicedit.app.RalleTiaApplication;
import com.android.audioedit.musicedit.event.FullScreenAdsDismissEvent;
import com.android.audioedit.musicedit.statistics.StatisticsUtil;
import com.android.audioedit.musicedit.util.PrefUtil;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import iD.p8x5g;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AdManager extends BaseAdManager {
    /**
     * Shared instance, created by getInstance and typed as IAdManager, so callers only reach it
     * through the interface.
     */
    protected static IAdManager mInstance;
    /**
     * Set when an interstitial load succeeds and reset to null when a load fails;
     * showInterstitialAd returns false while it is null.
     */
    private InterstitialAd mAdMobInterstitialAd;
    /**
     * Holds a rewarded ad from a successful load until a load failure, its dismissal, or the
     * moment showRewardAd hands it off, so each loaded rewarded ad is shown at most once.
     */
    private RewardedAd mRewardedAd;

    /**
     * The {@link NativeAd} objects loaded so far.
     */
    private final List<NativeAd> mUnifiedNativeAds = new ArrayList<>();

    /**
     * Private, so instances come only from getInstance. Registers two native ad unit ids in order;
     * init later seeds a zero failure count for each of them. The BaseAdManager constructor has
     * already run, so mContext is set by the time the subclass uses it.
     */
    private AdManager() {
        mAdUnitIds.add(RalleTiaApplication.getContext().getString(R.string.native1_ad_id));
        mAdUnitIds.add(RalleTiaApplication.getContext().getString(R.string.native2_ad_id));
    }

    /**
     * Populates a {@link NativeAdView} object with data from a given {@link NativeAd}.
     *
     * @param nativeAd the object containing the ad's assets
     * @param adView   the view to be populated
     */
    private void fillUnifiedNativeAdView(NativeAd nativeAd, NativeAdView adView) {
        // Returns before any view is touched, which leaves the inflated layout unbound.
        if(!shouldShowAds()) {
            return;
        }

        // Set the media view.
        MediaView mediaView = adView.findViewById(R.id.ad_media);
        // Media is bound only when the layout has an ad_media view and the ad also has media
        // content.
        if (mediaView != null) {
            if (nativeAd.getMediaContent() != null) {
                mediaView.setVisibility(View.VISIBLE);
                adView.setMediaView(mediaView);
                adView.getMediaView().setMediaContent(nativeAd.getMediaContent());
            }
        }

        // Set other ad assets.
        TextView headLineView = adView.findViewById(R.id.ad_headline);
        if (headLineView != null) {
            // Color 0 is fully transparent, which clears any background the layout gave the
            // placeholder text.
            headLineView.setBackgroundColor(0);
            headLineView.setVisibility(View.VISIBLE);
            adView.setHeadlineView(headLineView);
        }


        TextView bodyView = adView.findViewById(R.id.ad_body);
        if (bodyView != null) {
            bodyView.setBackgroundColor(0);
            bodyView.setVisibility(View.VISIBLE);
            adView.setBodyView(bodyView);
        }

        Button callToActionView = adView.findViewById(R.id.ad_call_to_action);
        if (callToActionView != null) {
            callToActionView.setVisibility(View.VISIBLE);
            adView.setCallToActionView(callToActionView);
        }

        ImageView iconView = adView.findViewById(R.id.ad_app_icon);
        if (iconView != null) {
            iconView.setVisibility(View.VISIBLE);
            adView.setIconView(iconView);
        }

        View advertiserView = adView.findViewById(R.id.ad_advertiser);
        if (advertiserView != null) {
            adView.setAdvertiserView(advertiserView);
        }

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        // A missing body or call to action becomes INVISIBLE and keeps its space in the layout,
        // while a missing icon becomes GONE and frees its space.
        if (nativeAd.getBody() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }

        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        // Price, store and star rating views are never registered in this method, so each of these
        // blocks acts only if the adView already reports such a view; every one of them is
        // null-checked.
        if (adView.getPriceView() != null) {
            if (nativeAd.getPrice() == null) {
                adView.getPriceView().setVisibility(View.INVISIBLE);
            } else {
                adView.getPriceView().setVisibility(View.VISIBLE);
                ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
            }
        }

        if (adView.getStoreView() != null) {
            if (nativeAd.getStore() == null) {
                adView.getStoreView().setVisibility(View.INVISIBLE);
            } else {
                adView.getStoreView().setVisibility(View.VISIBLE);
                ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
            }
        }

        if (adView.getStarRatingView() != null) {
            if (nativeAd.getStarRating() == null) {
                adView.getStarRatingView().setVisibility(View.INVISIBLE);
            } else {
                ((RatingBar) adView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
                adView.getStarRatingView().setVisibility(View.VISIBLE);
            }
        }

        // The advertiser view is registered above only when the layout contains ad_advertiser, so
        // it can be null here.
        if (adView.getAdvertiserView() != null) {
            if (nativeAd.getAdvertiser() == null) {
                adView.getAdvertiserView().setVisibility(View.INVISIBLE);
            } else {
                ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
                adView.getAdvertiserView().setVisibility(View.VISIBLE);
            }
        }

        // Runs after every asset view has been registered and filled, so the ad is bound to the
        // finished set of views.
        adView.setNativeAd(nativeAd);
        VideoController vc = null;
        if (nativeAd.getMediaContent() != null) {
            vc = nativeAd.getMediaContent().getVideoController();
        }

        // Video is muted and given lifecycle callbacks only when the ad has a video controller and
        // p8x5g.a_3() returns true. The onVideoEnd override only calls the superclass.
        if (vc != null && p8x5g.a_3()) {
            vc.mute(true);
            vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
                @Override
                public void onVideoEnd() {
                    super.onVideoEnd();
                }
            });
        }
    }

    /**
     * Double-checked creation: the outer check skips the lock once the instance exists, and the
     * inner check stops two threads that both passed the first check from each creating an
     * instance.
     */
    public static IAdManager getInstance() {
        if (mInstance == null) {
            synchronized (AdManager.class) {
                if (mInstance == null) {
                    mInstance = new AdManager();
                }
            }
        }

        return mInstance;
    }

    @Override
    public View fillNativeAdView(FragmentActivity activity, ViewGroup parent, int index, int type) {
        // Returns null when no native ad has loaded yet or ads are disabled, and leaves parent
        // unchanged.
        if (mUnifiedNativeAds.isEmpty() ||
                !shouldShowAds()) {
            return null;
        }

        // A type of 0 selects the full layout; any other value selects the small one.
        int resId = type == 0 ? R.layout.layout_admob_native : R.layout.layout_admob_native_small;

        // Inflated with a null root, so the layout's own root parameters take effect only once the
        // view is added to parent.
        NativeAdView adView = (NativeAdView) LayoutInflater.from(mContext).inflate(resId, null);

        // The index is clamped to the last loaded ad. For example, an index of 5 with 2 ads loaded
        // gives position 1, so callers can ask for more slots than there are ads and the last ad
        // is reused.
        int position = Math.min(index, mUnifiedNativeAds.size() - 1);
        NativeAd nativeAd = mUnifiedNativeAds.get(position);
        fillUnifiedNativeAdView(nativeAd, adView);

        // With a null parent the view is only returned for the caller to attach; otherwise the
        // parent is made visible and its previous children are replaced by the ad.
        if (adView != null && parent != null) {
            parent.setVisibility(View.VISIBLE);
            parent.removeAllViews();
            parent.addView(adView);
        }

        return adView;
    }

    /**
     * Runs from BaseAdManager.loadInterstitialAd once the main thread is idle. It builds a
     * request, the full-screen ad unit id and a load callback; on success the callback stores the
     * ad and attaches full-screen callbacks to it.
     */
    @Override
    protected void innerLoadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        String adUnitId = mContext.getString(R.string.full_screen_id);

        InterstitialAdLoadCallback interstitialAdLoadCallback = new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                // This stored ad is what showInterstitialAd checks before showing anything.
                mAdMobInterstitialAd = interstitialAd;
                mAdMobInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent();
                        // Dismissal clears the full-screen-shown preference that
                        // onAdShowedFullScreenContent sets, then posts a FullScreenAdsDismissEvent
                        // to the default EventBus.
                        PrefUtil.setFullScreenAdShowed(mContext, false);
                        EventBus.getDefault().post(new FullScreenAdsDismissEvent());
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        super.onAdFailedToShowFullScreenContent(adError);
                    }

                    @Override
                    public void onAdImpression() {
                        super.onAdImpression();
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        super.onAdShowedFullScreenContent();
                        // Stays true from when the ad appears until it is dismissed.
                        PrefUtil.setFullScreenAdShowed(mContext, true);
                    }
                });
                Log.i(TAG, "onAdLoaded");
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // Handle the error.
                mHandler.postDelayed(() -> p8x5g.a(), 2000);
                // After p8x5g.a() is posted to the main handler with a 2-second delay, the failure
                // code and message go to Crashlytics and the log, and the field is cleared so
                // showInterstitialAd returns false.
                FirebaseCrashlytics.getInstance().recordException(new Exception("loadAdMobInterstitialAd onAdFailedToLoad code = " + loadAdError.getCode() + ", message = " + loadAdError.getMessage()));
                Log.e(TAG, "onAdFailedToLoad code = " + loadAdError.getCode() + ", message = " + loadAdError.getMessage());
                mAdMobInterstitialAd = null;
            }
        };

        p8x5g.a();
    }

    /**
     * Configures an AdLoader for a single ad unit. Each ad it loads resets that unit's failure
     * count to 0, is appended to mUnifiedNativeAds and triggers notifyNativeAdLoaded. Video ads
     * start muted, and load failures feed the retry count.
     */
    @Override
    protected void loadNativeAd(String adUnitId) {
        Log.e(TAG, "loadNativeAd adUnit = " + adUnitId);
        AdLoader.Builder builder = new AdLoader.Builder(mContext, adUnitId)
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd nativeAd) {
                        mAdFailMap.put(adUnitId, 0);
                        // Ads are kept in arrival order, so the index in fillNativeAdView picks
                        // them in load order; nothing in this class removes entries.
                        mUnifiedNativeAds.add(nativeAd);
                        notifyNativeAdLoaded();
                    }
                });

        // Start video ads muted.
        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(true)
                .build();

        builder.withNativeAdOptions(new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build());

        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                super.onAdFailedToLoad(adError);

                // Gives a unit that init did not seed a zero count, so the increment below never
                // unboxes a null.
                if(!mAdFailMap.containsKey(adUnitId)) {
                    mAdFailMap.put(adUnitId, 0);
                }

                mAdFailMap.put(adUnitId, mAdFailMap.get(adUnitId) + 1);

                // With MAX_FAIL_COUNT at 15, retries continue until the 15th consecutive failure
                // for the unit, and a successful load resets the count to 0. Each retry waits 2000
                // ms on the main handler and then runs p8x5g.a() on the thread pool.
                if (mAdFailMap.get(adUnitId) < MAX_FAIL_COUNT) {
                    mHandler.postDelayed(() -> threadPoolExecutor.execute(() -> p8x5g.a()), 2000);
                }

                if (adError != null) {
                    FirebaseCrashlytics.getInstance().recordException(new Exception(adError.getMessage() + adError.getCode()));
                }
            }
        }).build();

        AdRequest adRequest = new AdRequest.Builder().build();
        p8x5g.a();
    }

    /**
     * The base call does nothing, and innerLoadRewardAd is then deferred until the main thread is
     * idle.
     */
    @Override
    public void loadRewardAd() {
        super.loadRewardAd();

        // Posting through mHandler makes Looper.myQueue() refer to the main thread's queue.
        // Returning false removes the idle handler after a single run.
        mHandler.post(() -> Looper.myQueue().addIdleHandler(() -> {
            innerLoadRewardAd();
            return false;
        }));
    }

    /**
     * notifyRewardAdStartLoad fires before the request. The callback then reports either
     * notifyRewardAdLoaded or notifyRewardAdLoadFailed with the SDK's code and message.
     */
    private void innerLoadRewardAd() {
        AdRequest adRequest = new AdRequest.Builder().build();

        notifyRewardAdStartLoad();

        String adUnitId = mContext.getString(R.string.full_screen_reward);

        RewardedAdLoadCallback rewardedAdLoadCallback = new RewardedAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                mRewardedAd = null;
                Log.d(TAG, loadAdError.getMessage());
                notifyRewardAdLoadFailed(loadAdError.getCode(), loadAdError.getMessage());
            }

            @Override
            public void onAdLoaded(RewardedAd rewardedAd) {
                mRewardedAd = rewardedAd;
                mRewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        Log.d(TAG, "Ad was dismissed.");
                        // Cleared on dismissal, so another ad has to be loaded before showRewardAd
                        // can succeed again.
                        mRewardedAd = null;
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        if (adError != null) {
                            // A show failure is reported to StatisticsUtil, and mRewardedAd is not
                            // cleared here.
                            StatisticsUtil.getInstance().reportException(new Throwable(adError.getMessage()));
                        }
                        Log.d(TAG, "Ad failed to show.");
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        Log.d(TAG, "Ad was shown.");
                    }
                });
                notifyRewardAdLoaded();
                Log.d(TAG, "Ad was loaded.");
            }
        };

        p8x5g.a();
    }

    /**
     * Returns false when ads are disabled, when init has not supplied an activity, or when no
     * interstitial has loaded. Otherwise it calls p8x5g.a() twice and returns true.
     */
    @Override
    public boolean showInterstitialAd() {
        if(!shouldShowAds()) {
            return false;
        }

        if (mActivity == null || mAdMobInterstitialAd == null) {
            return false;
        }

        p8x5g.a();
        p8x5g.a();

        return true;
    }

    /**
     * Returns true only when a rewarded ad was loaded. The field is cleared right after, so a
     * second call returns false until another ad loads.
     */
    @Override
    public boolean showRewardAd() {
        if (mRewardedAd != null) {
            // Adds the earned amount to the free save count.
            OnUserEarnedRewardListener rewardListener = (RewardItem rewardItem) -> {
                int rewardAmount = rewardItem.getAmount();
                Log.d(TAG, "The user earned the reward rewardAmount = " + rewardAmount + ", rewardType = " + rewardItem.getType());
                // The reward amount adds to the stored free save count; for example, a stored 2
                // plus an amount of 1 saves 3. Listeners are notified afterwards.
                int freeSaveCount = PrefUtil.getFreeSaveCount(mContext) + rewardAmount;
                PrefUtil.setFreeSaveCount(mContext, freeSaveCount);
                notifyUserEarnedReward();
            };
            p8x5g.a();
            mRewardedAd = null;

            return true;
        } else {
            Log.d(TAG, "The rewarded ad wasn't ready yet.");
        }

        return false;
    }
}
