package app.ads;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.android.ralletia.musicedit.ui.AudioConvertFragment;
import com.android.ralletia.musicedit.ui.AudioSelectFragment;
import com.android.ralletia.musicedit.ui.MainActivity;
import com.android.ralletia.musicedit.ui.SelectFormatFragment;
import com.android.ralletia.musicedit.ui.ShowFormatDialogRunnable;
import com.android.billingclient.api.Purchase;

import app.adapter.FolderHeadAdapter;
import app.audioutil.AppPrefs;
import app.audioutil.MediaScanUtils;
import app.base.BaseFragment;
import app.config.ProductsListener;
import event.AudioShareEvent;
import com.android.ralletia.musicedit.util.FragmentRoute;
import app.util.FileNameSanitizer;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import q6.q61;
import org.greenrobot.eventbus.EventBus;

public final class AppCallbacks implements MediaScanUtils.ScanCallback, SelectFormatFragment.FormatSelectListener, FolderHeadAdapter.HeadClickCallback, ProductsListener, i9.a_2.a_3 {
    public final Object delegate;

    public AppCallbacks(Object delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onFormatSelected(int codecId) {
        ShowFormatDialogRunnable dialogRunnable = (ShowFormatDialogRunnable) this.delegate;
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_AUDIO_CONVERT_CODEC_ID", codecId);
        AudioSelectFragment fragment = dialogRunnable.fragment;
        fragment.dismissSelection();
        FragmentRoute.showFragment(dialogRunnable.fragment.getActivity(), AudioConvertFragment.class, bundle);
    }

    public final void onPurchasesUpdated(com.android.billingclient.api.h_2 billingResult, List list) {
        BillingManager billingManager = (BillingManager) this.delegate;
        boolean isPro = true;
        if (list != null && list.size() > 0) {
            for (Purchase purchase : (List<Purchase>) list) {
                // purchaseState 4 marks a pending purchase
                int state = purchase.c.optInt("purchaseState", 1) != 4 ? 1 : 2;
                Log.d("BillingClientManager", "Purchase state, " + state);
                if (state != 1) {
                    Log.d("BillingClientManager", "It is not purchased and cannot acknowledged");
                } else if (purchase.c.optBoolean("acknowledged", true)) {
                    Log.d("BillingClientManager", "Purchase acknowledged, No need to repeat acknowledge");
                } else {
                    JSONObject json = purchase.c;
                    String token = json.optString("token", json.optString("purchaseToken"));
                    if (token == null) {
                        throw new IllegalArgumentException("Purchase token must be set");
                    }
                    com.android.billingclient.api.a_2 params = new com.android.billingclient.api.a_2();
                    params.a = token;
                    PurchaseAcknowledger purchaseAcknowledger = new PurchaseAcknowledger(billingManager, params);
                    if (billingManager.isReady()) {
                        purchaseAcknowledger.run();
                    } else {
                        billingManager.runWhenConnected(purchaseAcknowledger);
                    }
                }
            }
        }
        if (billingResult.a != 7) {
            HashMap purchasesBySku = new HashMap<>();
            if (list != null) {
                for (Purchase purchase : (List<Purchase>) list) {
                    if (purchase != null && !purchase.a().isEmpty()) {
                        for (String sku : purchase.a()) {
                            if (TextUtils.isEmpty(sku)) {
                                continue;
                            }
                            purchasesBySku.put(sku, purchase);
                        }
                    }
                }
            }
            isPro = billingManager.isPurchased((Purchase) purchasesBySku.get("remove_ads"));
        }
        if (isPro != FileNameSanitizer.isPro(billingManager.context)) {
            Context context = billingManager.context;
            if (context != null) {
                AppPrefs.putBoolean2(context, "KEY_PRO", isPro);
            }
            billingManager.notifyListeners(isPro);
        }
        Log.e("BillingClientManager", "message = " + billingResult.b + ", code = " + billingResult.a);
    }

    @Override
    public final void onProductsLoaded(List products) {
        MainActivity activity = (MainActivity) this.delegate;
        ((ArrayList) products).isEmpty();
    }

    @Override
    public final void onScanFinished() {
        File file = (File) this.delegate;
        AudioShareEvent event = new AudioShareEvent();
        event.filePath = file.getAbsolutePath();
        EventBus.getDefault().post(event);
    }

    @Override
    public final void a(i9.b_2 connectorProvider) {
        n8.a_2 analyticsDeps = (n8.a_2) this.delegate;
        b7.z_2 logger = b7.z_2.A;
        logger.h("AnalyticsConnector now available.");
        i8.a_2 connector = (i8.a_2) connectorProvider.get();
        q61 eventSender = new q61(connector);
        n8.b_2 analyticsListener = new n8.b_2();
        i8.a_2.a_3 registration = connector.d("clx", analyticsListener);
        if (registration == null) {
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", "Could not register AnalyticsConnectorListener with Crashlytics origin.", null);
            }
            registration = connector.d("crash", analyticsListener);
            if (registration != null) {
                Log.w("FirebaseCrashlytics", "A new version of the Google Analytics for Firebase SDK is now available. For improved performance and compatibility with Crashlytics, please update to the latest version.", null);
            }
        }
        if (registration != null) {
            logger.h("Registered Firebase Analytics listener.");
            d3.a_2 breadcrumbReceiver = new d3.a_2((BaseFragment) null);
            TimeUnit timeUnit = TimeUnit.MILLISECONDS;
            p8.c_2 eventLogger = new p8.c_2(eventSender);
            synchronized (analyticsDeps) {
                for (q8.a_2 handler : (ArrayList<q8.a_2>) analyticsDeps.c) {
                    breadcrumbReceiver.f(handler);
                }
                analyticsListener.b = breadcrumbReceiver;
                analyticsListener.a = eventLogger;
                analyticsDeps.b = breadcrumbReceiver;
                analyticsDeps.a = eventLogger;
            }
            return;
        }
        logger.m("Could not register Firebase Analytics listener; a listener is already registered.", null);
    }
}
