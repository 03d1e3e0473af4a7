package app.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.RemoteException;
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
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.internal.ads.zzbek;

import app.audioutil.ThreadUtil;

import java.util.ArrayList;

import m5.d2_2;
import m5.g0_2;
import m5.k3_2;
import m5.s2_2;
import m5.v2_2;
import m5.w2_2;

import q6.l00;
import q6.qu;
import q6.su;
import q6.yr;

public final class AdManager extends AdManagerBase {

    /**
     * Lazily created singleton, see getInstance().
     */
    public static AdManager instance;

    /**
     * Loaded native ads, appended in load order. inflateNativeAd picks one by index.
     */
    public final ArrayList nativeAds = new ArrayList();

    public p5.a_2 interstitialAd;
    /**
     * True while an interstitial request is in flight. It stops InterstitialPreloadIdleHandler
     * from starting a second one.
     */
    public boolean interstitialLoading;
    /**
     * Holds the loaded rewarded ad until it is shown. showRewardedAd clears it so each ad is shown
     * at most once.
     */
    public w5.b_2 rewardedAd;
    public ProStatus limiter;

    public AdManager() {
        super();
        nativeAdUnitIds.add(RalleTiaApplication.x.getString(R.string.native1_ad_id));
        nativeAdUnitIds.add(RalleTiaApplication.x.getString(R.string.native2_ad_id));
        limiter = ProStatus.getInstance(appContext);
    }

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
        // Nothing is requested while ads are disabled. Failed loads retry through this same check,
        // so retries stop too.
        if (!isAdEnabled()) return;

        Log.e("AdManager", "loadNativeAd adUnit = " + adUnit);
        Context context = appContext;
        f6.h_2.i(context, "context cannot be null");
        m5.n_2 clientApi = m5.p_2.f.b;
        yr adapterCreator = new yr();
        g0_2 adLoaderBuilder = (g0_2) new m5.j_2(clientApi, context, adUnit, adapterCreator).d(context, false);

        t5.a_2.c_2 onNativeAdListener = new t5.a_2.c_2() {
            @Override
            public final void a(t5.a_2 nativeAd) {
                // A successful load resets this unit's failure count, so later failures get the
                // full 15 retries again.
                retryCounts.put(adUnit, 0);
                nativeAds.add(nativeAd);
                ThreadUtil.post(new x.a_2(AdManager.this, 1));
            }
        };
        try {
            adLoaderBuilder.d3(new su(onNativeAdListener));
        } catch (RemoteException e) {
            l00.h("Failed to add google native ad listener", e);
        }

        f5.p_2.a_2 videoOptionsBuilder = new f5.p_2.a_2();
        videoOptionsBuilder.a = true;
        f5.p_2 videoOptions = new f5.p_2(videoOptionsBuilder);
        i5.b_2.a_2 adOptionsBuilder = new i5.b_2.a_2();
        adOptionsBuilder.e = videoOptions;
        i5.b_2 adOptions = new i5.b_2(adOptionsBuilder);
        try {
            adLoaderBuilder.G4(new zzbek(adOptions));
        } catch (RemoteException e) {
            l00.h("Failed to specify native ad options", e);
        }

        f5.c_2 adListener =
                new f5.c_2() {
                    @Override
                    public final void b(f5.h_2 errorCode) {
                        if (!retryCounts.containsKey(adUnit)) {
                            retryCounts.put(adUnit, 0);
                        }
                        // Counts consecutive failures per ad unit. Missing entries start at 0.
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
                        // The failure is reported on every attempt, including the last one, which
                        // is not retried.
                        n8.e_2.a().b(new Exception(errorCode.b + errorCode.a));
                    }
                };
        try {
            adLoaderBuilder.m3(new k3_2(adListener));
        } catch (RemoteException e) {
            l00.h("Failed to set AdListener.", e);
        }

        f5.d_2 adLoader;
        try {
            // If building the loader fails, an empty loader is used so the request call below
            // still has a target.
            adLoader = new f5.d_2(context, adLoaderBuilder.c());
        } catch (RemoteException e) {
            l00.e("Failed to build AdLoader.", e);
            w2_2 emptyLoader = new w2_2();
            adLoader = new f5.d_2(context, new v2_2(emptyLoader));
        }
        f5.e_2.a_2 requestBuilder = new f5.e_2.a_2();
        adLoader.a(new f5.e_2(requestBuilder));
    }

    public final View inflateNativeAd(final ViewGroup container, int retryCount) {
        // An empty list returns here, before size() - 1 could become -1 in the index below.
        if (nativeAds.isEmpty() || !isAdEnabled()) {
            return null;
        }
        NativeAdView adView = (NativeAdView) LayoutInflater.from(appContext).inflate(R.layout.layout_admob_native_small, null);
        // The index is clamped to the last ad, e.g. with 2 ads and retryCount 5 the ad at index 1
        // is used.
        t5.a_2 nativeAd = (t5.a_2) nativeAds.get(Math.min(retryCount, nativeAds.size() - 1));
        if (isAdEnabled()) {
            MediaView mediaView = adView.findViewById(R.id.ad_media);
            if (mediaView != null) {
                if (nativeAd.f() != null) {
                    mediaView.setVisibility(View.VISIBLE);
                    adView.setMediaView(mediaView);
                    adView.getMediaView().setMediaContent(nativeAd.f());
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
            ((TextView) adView.getHeadlineView()).setText(nativeAd.d());
            if (nativeAd.b() == null) {
                adView.getBodyView().setVisibility(View.INVISIBLE);
            } else {
                adView.getBodyView().setVisibility(View.VISIBLE);
                ((TextView) adView.getBodyView()).setText(nativeAd.b());
            }
            if (nativeAd.c() == null) {
                adView.getCallToActionView().setVisibility(View.INVISIBLE);
            } else {
                adView.getCallToActionView().setVisibility(View.VISIBLE);
                ((Button) adView.getCallToActionView()).setText(nativeAd.c());
            }
            if (nativeAd.e() == null) {
                adView.getIconView().setVisibility(View.GONE);
            } else {
                ((ImageView) adView.getIconView()).setImageDrawable(((qu) nativeAd.e()).b);
                adView.getIconView().setVisibility(View.VISIBLE);
            }
            if (adView.getPriceView() != null) {
                if (nativeAd.g() == null) {
                    adView.getPriceView().setVisibility(View.INVISIBLE);
                } else {
                    adView.getPriceView().setVisibility(View.VISIBLE);
                    ((TextView) adView.getPriceView()).setText(nativeAd.g());
                }
            }
            if (adView.getStoreView() != null) {
                if (nativeAd.j() == null) {
                    adView.getStoreView().setVisibility(View.INVISIBLE);
                } else {
                    adView.getStoreView().setVisibility(View.VISIBLE);
                    ((TextView) adView.getStoreView()).setText(nativeAd.j());
                }
            }
            if (adView.getStarRatingView() != null) {
                if (nativeAd.i() == null) {
                    adView.getStarRatingView().setVisibility(View.INVISIBLE);
                } else {
                    ((RatingBar) adView.getStarRatingView()).setRating(nativeAd.i().floatValue());
                    adView.getStarRatingView().setVisibility(View.VISIBLE);
                }
            }
            if (adView.getAdvertiserView() != null) {
                if (nativeAd.a() == null) {
                    adView.getAdvertiserView().setVisibility(View.INVISIBLE);
                } else {
                    ((TextView) adView.getAdvertiserView()).setText(nativeAd.a());
                    adView.getAdvertiserView().setVisibility(View.VISIBLE);
                }
            }
            adView.setNativeAd(nativeAd);
            s2_2 mediaContent;
            f5.o_2 vc = null;
            if (nativeAd.f() != null) {
                mediaContent = (s2_2) nativeAd.f();
                try {
                    // The controller is bound to the current media content before it is read, so
                    // vc reflects the ad's video.
                    if (mediaContent.a.f() != null) {
                        mediaContent.b.b(mediaContent.a.f());
                    }
                } catch (RemoteException e) {
                    l00.e("Exception occurred while getting video controller", e);
                }
                vc = mediaContent.b;
            }
            if (vc != null) {
                boolean hasVideoController;
                // The controller field is read under vc.a's lock. It is checked again when muting
                // because it may change between the two locks.
                synchronized (vc.a) {
                    hasVideoController = vc.b != null;
                }

                if (hasVideoController) {
                    // Mute native video ads
                    synchronized (vc.a) {
                        d2_2 controller = vc.b;
                        if (controller != null) {
                            try {
                                controller.l0(true);
                            } catch (RemoteException e) {
                                l00.e("Unable to call mute on video controller.", e);
                            }
                        }
                    }
                    // Registers an empty callback; see NoOpVideoCallback.
                    vc.a(new NoOpVideoCallback());
                }
            }
        }
        if (adView != null) {
            container.setVisibility(View.VISIBLE);
            container.removeAllViews();
            container.addView(adView);
        }
        return adView;
    }

    public final boolean showRewardedAd() {
        if (rewardedAd != null) {
            rewardedAd.d(activity, new AdEventBridge(this));
            // The reference is cleared right after showing, so a new load is needed before this
            // can return true again.
            rewardedAd = null;
            return true;
        }
        Log.d("AdManager", "The rewarded ad wasn't ready yet.");
        return false;
    }

    public final void reloadNativeAds() {
        if (!isAdEnabled()) return;
        handler.post(new AudioSaveTask(this, 2));
    }

    /**
     * The interstitial is not cleared here. Its full-screen callbacks clear it on impression, show
     * or dismiss.
     */
    public final boolean showInterstitialAd() {
        if (isAdEnabled() && activity != null && interstitialAd != null) {
            interstitialAd.e(activity);
            return true;
        }
        return false;
    }

    @Override
    public final boolean isAdEnabled() {
        return !g8.b_2.m(appContext) && limiter.isProUser();
    }
}
