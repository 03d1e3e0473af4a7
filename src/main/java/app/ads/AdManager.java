/*
 * Singleton ad manager that loads, keeps and displays native, interstitial and rewarded ads.
 * Native ads are fetched per ad unit, with a delayed retry on failure, and collected in nativeAds;
 * inflateNativeAd then fills a layout from them inside a caller's container. Interstitial and
 * rewarded ads are held one at a time in fields that their load callbacks set and that are cleared
 * when the ad is shown or finished. The native and interstitial paths first ask isAdEnabled, which
 * combines the VIP check with the limiter.
 */
package app.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.android.ralletia.musicedit.app.RalleTiaApplication;
import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.audioutil.ThreadUtil;
import app.ipc.AudioSaveTask;
import app.vip.VipManager;

import java.util.ArrayList;

public final class AdManager extends AdManagerBase {

    /**
     * Created lazily by getInstance and null until the first call.
     */
    public static AdManager instance;

    /**
     * Loaded native ads in arrival order; this class appends an entry on each successful load and
     * only reads them afterwards.
     */
    public final ArrayList nativeAds = new ArrayList();

    public InterstitialAd interstitialAd;
    /**
     * True while an interstitial request is in flight, so the idle preloader does not start a
     * second one; both outcomes of InterstitialLoadCallback set it back to false.
     */
    public boolean interstitialLoading;
    public RewardedAd rewardedAd;
    public ProStatus limiter;

    /**
     * Registers the two native ad unit ids read from resources; AdManagerBase's constructor has
     * already set appContext, which ProStatus.getInstance receives here.
     */
    public AdManager() {
        super();
        nativeAdUnitIds.add(RalleTiaApplication.appContext.getString(R.string.native1_ad_id));
        nativeAdUnitIds.add(RalleTiaApplication.appContext.getString(R.string.native2_ad_id));
        limiter = ProStatus.getInstance(appContext);
    }

    /**
     * Double-checked locking: the outer test skips the lock once the instance exists, and the
     * inner test stops two threads that both saw null from creating two managers.
     */
    public static AdConfigHolder getInstance() {
        if (instance == null) {
            synchronized (AdManager.class) {
                if (instance == null) {
                    instance = new AdManager();
                }
            }
        }
        return instance;
    }

    @Override
    public final void loadNativeAd(final String adUnit) {
        if (!isAdEnabled()) return;

        Log.e("AdManager", "loadNativeAd adUnit = " + adUnit);
        Context context = appContext;
        AdLoader.Builder adLoaderBuilder = new AdLoader.Builder(context, adUnit);

        NativeAd.OnNativeAdLoadedListener onNativeAdListener = new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public final void onNativeAdLoaded(NativeAd nativeAd) {
                // A success clears the failure counter for this unit, so a later failure gets a
                // fresh set of retries.
                retryCounts.put(adUnit, 0);
                nativeAds.add(nativeAd);
                // Listeners hear onAdRefreshed through ThreadUtil.post, iterating under the
                // listeners lock.
                ThreadUtil.post(() -> {
                    synchronized (listeners) {
                        for (AdConfigHolder.AdListener listener : (ArrayList<AdConfigHolder.AdListener>) listeners) {
                            listener.onAdRefreshed();
                        }
                    }
                });
            }
        };
        adLoaderBuilder.forNativeAd(onNativeAdListener);

        VideoOptions.Builder videoOptionsBuilder = new VideoOptions.Builder();
        // Video native ads start muted.
        videoOptionsBuilder.setStartMuted(true);
        VideoOptions videoOptions = videoOptionsBuilder.build();
        NativeAdOptions.Builder adOptionsBuilder = new NativeAdOptions.Builder();
        adOptionsBuilder.setVideoOptions(videoOptions);
        NativeAdOptions adOptions = adOptionsBuilder.build();
        adLoaderBuilder.withNativeAdOptions(adOptions);

        com.google.android.gms.ads.AdListener adListener =
                new com.google.android.gms.ads.AdListener() {
                    @Override
                    public final void onAdFailedToLoad(LoadAdError errorCode) {
                        if (!retryCounts.containsKey(adUnit)) {
                            retryCounts.put(adUnit, 0);
                        }
                        // Counts this failure. Failures 1 to 14 each schedule a reload 2000 ms
                        // later on the main handler, and the 15th stops, so a unit is requested at
                        // most 15 times in a row without a success.
                        retryCounts.put(adUnit, ((Integer) retryCounts.get(adUnit)).intValue() + 1);
                        // Retry a failed native ad load after a delay, up to 15 attempts per ad unit
                        if (((Integer) retryCounts.get(adUnit)).intValue() < 15) {
                            handler.postDelayed(
                                    new Runnable() {
                                        @Override
                                        public void run() {
                                            loadNativeAd(adUnit);
                                        }
                                    },
                                    2000L);
                        }
                        // Every failure, retried or not, goes to Crashlytics with the error
                        // message followed directly by the numeric code.
                        FirebaseCrashlytics.getInstance().recordException(new Exception(errorCode.getMessage() + errorCode.getCode()));
                    }
                };
        adLoaderBuilder.withAdListener(adListener);

        AdLoader adLoader = adLoaderBuilder.build();
        AdRequest.Builder requestBuilder = new AdRequest.Builder();
        adLoader.loadAd(requestBuilder.build());
    }

    /**
     * Returns null without touching the container when no native ad is loaded or ads are disabled.
     * retryCount picks which loaded ad to show and is capped at the last index: with two ads
     * loaded, 0 shows the first and 5 shows the second. On success the container is made visible
     * and its children are replaced by the new view.
     */
    public final View inflateNativeAd(final ViewGroup container, int retryCount) {
        if (nativeAds.isEmpty() || !isAdEnabled()) {
            return null;
        }
        // Inflated with a null parent, so the view stays unattached until it is added to the
        // container at the end.
        NativeAdView adView = (NativeAdView) LayoutInflater.from(appContext).inflate(R.layout.layout_admob_native_small, null);
        NativeAd nativeAd = (NativeAd) nativeAds.get(Math.min(retryCount, nativeAds.size() - 1));
        if (isAdEnabled()) {
            MediaView mediaView = adView.findViewById(R.id.ad_media);
            if (mediaView != null) {
                // The media view is registered only when the ad has media content; otherwise it
                // keeps the visibility set in the layout.
                if (nativeAd.getMediaContent() != null) {
                    mediaView.setVisibility(View.VISIBLE);
                    adView.setMediaView(mediaView);
                    adView.getMediaView().setMediaContent(nativeAd.getMediaContent());
                }
            }
            TextView headline = adView.findViewById(R.id.ad_headline);
            if (headline != null) {
                headline.setBackgroundColor(Color.TRANSPARENT);
                headline.setVisibility(View.VISIBLE);
                adView.setHeadlineView(headline);
            }
            TextView body = adView.findViewById(R.id.ad_body);
            if (body != null) {
                body.setBackgroundColor(Color.TRANSPARENT);
                body.setVisibility(View.VISIBLE);
                adView.setBodyView(body);
            }
            Button button = adView.findViewById(R.id.ad_call_to_action);
            if (button != null) {
                button.setVisibility(View.VISIBLE);
                adView.setCallToActionView(button);
            }
            ImageView imageView = adView.findViewById(R.id.ad_app_icon);
            if (imageView != null) {
                imageView.setVisibility(View.VISIBLE);
                adView.setIconView(imageView);
            }
            View advertiser = adView.findViewById(R.id.ad_advertiser);
            if (advertiser != null) {
                adView.setAdvertiserView(advertiser);
            }
            ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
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
            if (adView.getAdvertiserView() != null) {
                if (nativeAd.getAdvertiser() == null) {
                    adView.getAdvertiserView().setVisibility(View.INVISIBLE);
                } else {
                    ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
                    adView.getAdvertiserView().setVisibility(View.VISIBLE);
                }
            }
            adView.setNativeAd(nativeAd);
            VideoController vc = null;
            if (nativeAd.getMediaContent() != null) {
                vc = nativeAd.getMediaContent().getVideoController();
            }
            if (vc != null) {
                if (vc.hasVideoContent()) {
                    // Mute native video ads
                    vc.mute(true);
                    vc.setVideoLifecycleCallbacks(new NoOpVideoCallback());
                }
            }
        }
        if (adView != null) {
            container.setVisibility(View.VISIBLE);
            // Any earlier view in the container is removed so only this ad view remains.
            container.removeAllViews();
            container.addView(adView);
        }
        return adView;
    }

    /**
     * Shows the loaded rewarded ad with an AdEventBridge as the reward listener, which credits the
     * reward amount to the free-save count. The field is cleared right away so the same ad cannot
     * be shown twice; a new ad arrives only through RewardLoadCallback. Returns false when nothing
     * is loaded. Unlike the other display paths, it does not ask isAdEnabled.
     */
    public final boolean showRewardedAd() {
        if (rewardedAd != null) {
            rewardedAd.show(activity, new AdEventBridge(this));
            rewardedAd = null;
            return true;
        }
        Log.d("AdManager", "The rewarded ad wasn't ready yet.");
        return false;
    }

    public final void scheduleNativeRefresh() {
        if (!isAdEnabled()) return;
        // The work is posted to the main-thread handler rather than run inline.
        handler.post(new AudioSaveTask(this, 2));
    }

    /**
     * Needs ads enabled, a current activity and a loaded interstitial. The field is not cleared
     * here but by InterstitialAdCallback once the ad is shown, records an impression or is
     * dismissed.
     */
    public final boolean showInterstitialAd() {
        if (isAdEnabled() && activity != null && interstitialAd != null) {
            interstitialAd.show(activity);
            return true;
        }
        return false;
    }

    @Override
    public final boolean isAdEnabled() {
        // Ads are enabled only when the user is not VIP and limiter.isProUser() returns true.
        return !VipManager.isVip(appContext) && limiter.isProUser();
    }
}
