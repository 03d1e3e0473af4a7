/*
 * Runs the splash screen, which decides whether an app-open ad is shown before the main screen
 * opens. A VIP user goes straight to MainActivity. Otherwise a four-second countdown starts and a
 * consent info update is requested, and ads are initialized at once if isProUser already holds.
 * When the countdown ends, the application is asked to show an ad with this activity as both host
 * and dismiss callback, and onAdDismissed then decides whether to move on. The activity registers
 * itself as the application's splashHost and clears that link when it navigates away.
 */
package com.android.ralletia.musicedit.app;

import android.content.Intent;
import android.os.Bundle;

import com.android.ralletia.musicedit.ui.BaseActivity;
import com.android.ralletia.musicedit.ui.MainActivity;
import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;
import com.google.android.gms.ads.MobileAds;
import com.google.android.ump.ConsentDebugSettings;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;

import app.ads.BillingManager;
import app.ads.ProStatus;
import app.vip.VipManager;

import consentflow.ConsentCallback;

import listeners.InitCallback;

import com.android.ralletia.musicedit.util.FragmentRoute;

import app.audioutil.NetworkUtils;

import app.ipc.FragmentTaskRunnable;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

public class SplashActivity extends BaseActivity implements RalleTiaApplication.SplashHost, RalleTiaApplication.AdDismissCallback {
    public static final int INITIAL_VALUE = 0;
    public RalleTiaApplication app;
    public long remainingSeconds;
    public ProStatus consentInformation;
    /**
     * Starts false because INITIAL_VALUE is 0; it lets initializeAds do its work only once,
     * however many times it is called.
     */
    public final AtomicBoolean initStarted = new AtomicBoolean(INITIAL_VALUE == 1);
    private SplashCountDownTimer splashTimer;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // No-title and fullscreen requests must come before super.onCreate and setContentView to
        // take effect.
        supportRequestWindowFeature(1);
        getWindow().setFlags(1024, 1024);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_google_splash);
        RalleTiaApplication instance = (RalleTiaApplication) RalleTiaApplication.appContext;
        this.app = instance;
        if (instance != null) {
            instance.splashHost = this;
        }
        ProStatus consentInformation = ProStatus.getInstance(getApplicationContext());
        this.consentInformation = consentInformation;
        FragmentRoute.purchaseService = BillingManager.getInstance();
        FragmentRoute.init(this);
        // VIP users skip the timer, the consent request and the ads; the background task at the
        // end of onCreate still starts.
        boolean shouldSkipAds = VipManager.isVip(this);
        if (shouldSkipAds) {
            navigateToMain();
        } else {
            this.splashTimer = new SplashCountDownTimer(this);
            this.splashTimer.start();
            ProStatus info = this.consentInformation;
            ConsentCallback consentCallback = new ConsentCallback(this);
            Objects.requireNonNull(info);
            ConsentDebugSettings debugConfig = new ConsentDebugSettings.Builder(this).build();
            ConsentRequestParameters.Builder builder = new ConsentRequestParameters.Builder();
            builder.setConsentDebugSettings(debugConfig);
            ConsentRequestParameters cfg = builder.build();
            ConsentInformation store = info.proStore;
            InitCallback successCallback = new InitCallback(this, consentCallback);
            // Failure goes to the same consentCallback, with the failure object passed directly as
            // its result.
            ConsentInformation.OnConsentInfoUpdateFailureListener failureHandler = consentCallback::onResult;
            store.requestConsentInfoUpdate(this, cfg, successCallback, failureHandler);
            // If isProUser already holds from stored state, ads start now rather than waiting for
            // the update response.
            if (this.consentInformation.isProUser()) {
                initializeAds();
            }
        }
        new Thread(new FragmentTaskRunnable(this, 2)).start();
    }

    @Override
    public final void onAdDismissed() {
        // Moves on only when isProUser holds or no non-VPN connection is found; otherwise the
        // activity stays on the splash screen.
        if (this.consentInformation.isProUser() || !NetworkUtils.hasNonVpnConnection(this)) {
            navigateToMain();
        }
    }

    public final void navigateToMain() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        RalleTiaApplication app = this.app;
        if (app != null) {
            // Clearing splashHost stops the application from reaching back into this finishing
            // activity.
            app.splashHost = null;
        }
        finish();

    }

    public final void initializeAds() {
        // getAndSet returns the previous value, so only the first caller sees false and continues.
        if (this.initStarted.getAndSet(true)) {
            return;
        }
        MobileAds.initialize(this);
        MobileAds.setAppMuted(true);
        RalleTiaApplication application = this.app;
        if (application != null) {
            application.adManager.loadAd(this);
        }
    }

    @Override
    public final void onDestroy() {
        // splashTimer is null on the VIP path; cancelling it otherwise keeps onFinish from asking
        // for an ad after the activity is gone.
        if (this.splashTimer != null) {
            this.splashTimer.cancel();
        }
        super.onDestroy();
    }
}
