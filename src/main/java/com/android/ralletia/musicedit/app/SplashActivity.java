package com.android.ralletia.musicedit.app;

import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;

import com.android.ralletia.musicedit.ui.BaseActivity;
import com.android.ralletia.musicedit.ui.MainActivity;
import com.android.ralletia.musicedit.ui.VideoPathResultHandler;
import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;

import adsclient.BackgroundInitTask;
import adsclient.ConfigHolder;
import adsclient.InitListener;
import adsclient.MobileAdsManager;
import adsclient.SecondaryInitTask;

import adscore.ConsentRequestTask;
import adscore.ConsentRequester;
import adscore.ConsentStore;

import adsinternal.AdapterFactory;
import adsinternal.AdsExecutors;
import adsinternal.AdsFlags;
import adsinternal.FlagKey;
import adsinternal.Logger;
import adsinternal.ThreadFlags;

import adsupport.DefaultNavigation;
import app.ads.ProStatus;

import checks.StateChecks;

import consentflow.ConsentCallback;

import consentparams.ConsentDebugConfig;
import consentparams.ConsentRequestConfig;

import app.util.FileNameSanitizer;

import listeners.InitCallback;

import navigation.NavigationUtils;

import app.audioutil.NetworkUtils;

import app.ipc.FragmentTaskRunnable;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Splash screen. It either opens MainActivity at once, or starts a consent request and a countdown
 * that ends by offering an app-open ad.
 */
public class SplashActivity extends BaseActivity implements RalleTiaApplication.SplashHost, RalleTiaApplication.AdDismissCallback {
    public static final int INITIAL_VALUE = 0;
    public RalleTiaApplication app;
    /**
     * Written only by SplashCountDownTimer: counts 4 down to 1 while ticking, then 0 when it
     * finishes.
     */
    public long remainingSeconds;
    public ProStatus consentInformation;
    /**
     * Starts false, because INITIAL_VALUE is 0. Set once by initializeAds so that later calls do
     * nothing.
     */
    public final AtomicBoolean initStarted = new AtomicBoolean(INITIAL_VALUE == 1);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set, so this stays ahead of
        // setContentView.
        supportRequestWindowFeature(1);
        getWindow().setFlags(1024, 1024);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_google_splash);
        // sInstance may be null, so every use of app checks for null. splashHost is cleared again
        // in navigateToMain.
        RalleTiaApplication instance = (RalleTiaApplication) RalleTiaApplication.sInstance;
        this.app = instance;
        if (instance != null) {
            instance.splashHost = this;
        }
        ProStatus consentInformation = ProStatus.getInstance(getApplicationContext());
        this.consentInformation = consentInformation;
        NavigationUtils.navigation = new DefaultNavigation();
        NavigationUtils.init(this);
        boolean shouldSkipAds = FileNameSanitizer.shouldSkipAds(this);
        // On the skip path there is no timer, no consent request and no ad setup.
        if (shouldSkipAds) {
            navigateToMain();
        } else {
            new SplashCountDownTimer(this).start();
            ProStatus info = this.consentInformation;
            ConsentCallback consentCallback = new ConsentCallback(this);
            Objects.requireNonNull(info);
            ConsentDebugConfig debugConfig = new ConsentDebugConfig.Builder(this).build();
            ConsentRequestConfig.Builder builder = new ConsentRequestConfig.Builder();
            builder.debugConfig = debugConfig;
            ConsentRequestConfig cfg = new ConsentRequestConfig(builder);
            ConsentStore store = info.proStore;
            InitCallback successCallback = new InitCallback(this, consentCallback);
            VideoPathResultHandler failureHandler = new VideoPathResultHandler(consentCallback);
            // mark the request as pending, then run it on the requester's executor
            synchronized (store.lock) {
                store.requestPending = true;
            }
            ConsentRequester requester = store.requester;
            // The consent result is delivered through successCallback or failureHandler, both of
            // which wrap consentCallback.
            requester.executor.execute(new ConsentRequestTask(requester, this, cfg, successCallback, failureHandler));
            // Ads are set up here only if isProUser() is already true at creation.
            if (this.consentInformation.isProUser()) {
                initializeAds();
            }
        }
        // Runs on both paths, including when the activity navigates away at once.
        new Thread(new FragmentTaskRunnable(this, 2)).start();
    }

    @Override
    public final void onAdDismissed() {
        // Stays on the splash unless isProUser() is true or there is no connection other than a
        // VPN.
        if (this.consentInformation.isProUser() || !NetworkUtils.hasNonVpnConnection(this)) {
            navigateToMain();
        }
    }

    public final void navigateToMain() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        RalleTiaApplication app = this.app;
        if (app != null) {
            // Unregistered before finish() so the application no longer refers to a finished
            // activity.
            app.splashHost = null;
        }
        finish();

    }

    public final void initializeAds() {
        // getAndSet makes this atomic, so even concurrent callers run the body only once.
        if (this.initStarted.getAndSet(true)) {
            return;
        }
        MobileAdsManager manager = MobileAdsManager.getInstance();
        Object lock = manager.lock;
        // skipped when initialization is already running or done
        start: {
            synchronized (lock) {
                if (manager.isInitializing) {
                    break start;
                }
                if (manager.isInitialized) {
                    break start;
                }
                // Set while holding the lock, so a concurrent caller sees it and skips
                // initialization.
                manager.isInitializing = true;
            }
            synchronized (manager.settingManagerLock) {
                try {
                    manager.ensureSettingManager(this);
                    manager.settingManager.addInitListener(new InitListener(manager));
                    manager.settingManager.setAdapterFactory(new AdapterFactory());
                    Objects.requireNonNull(manager.config);
                    Objects.requireNonNull(manager.config);
                } catch (RemoteException e) {
                    Logger.warn("MobileAdsSettingManager initialization failed", e);
                }
                AdsFlags.initialize(this);
                // Background executor when both bg flags are on. Secondary executor when the
                // secondary flag and bgThreadInitEnabled are on. Otherwise the calling thread.
                schedule: {
                    if ((Boolean) ThreadFlags.bgThreadInit.value()) {
                        FlagKey flag = AdsFlags.bgThreadInitEnabled;
                        if ((Boolean) ConfigHolder.INSTANCE.flagReader.read(flag)) {
                            Logger.debug("Initializing on bg thread");
                            AdsExecutors.background.execute(new BackgroundInitTask(manager, this));
                            break schedule;
                        }
                    }
                    if ((Boolean) ThreadFlags.secondaryThreadInit.value()) {
                        FlagKey flag = AdsFlags.bgThreadInitEnabled;
                        if ((Boolean) ConfigHolder.INSTANCE.flagReader.read(flag)) {
                            AdsExecutors.secondary.execute(new SecondaryInitTask(manager, this));
                        } else {
                            Logger.debug("Initializing on calling thread");
                            manager.initializeOnCallingThread(this);
                        }
                    } else {
                        Logger.debug("Initializing on calling thread");
                        manager.initializeOnCallingThread(this);
                    }
                }
            }
        }
        // Runs even when initialization was skipped above. The state check fails if no setting
        // manager exists yet.
        MobileAdsManager muteManager = MobileAdsManager.getInstance();
        synchronized (muteManager.settingManagerLock) {
            StateChecks.checkState(muteManager.settingManager != null, "MobileAds.initialize() must be called prior to setting app muted state.");
            try {
                muteManager.settingManager.setAppMuted(true);
            } catch (RemoteException e) {
                Logger.error("Unable to set app mute state.", e);
            }
        }
        RalleTiaApplication application = this.app;
        if (application != null) {
            // One ad load is requested per activity instance, because the guard at the top returns
            // early on later calls.
            application.adManager.loadAd(this);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }
}
