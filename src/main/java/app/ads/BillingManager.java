package app.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.android.ralletia.musicedit.app.RalleTiaApplication;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.a0_2;
import com.android.billingclient.api.d0_2;

import data.AudioRepository;
import app.task.TaskRunnable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import x6.f4_2;
import x6.h4_2;

public final class BillingManager {
    public static volatile BillingManager instance;
    public volatile com.android.billingclient.api.e_2 billingClient;
    public Context context;
    public final AppCallbacks callbackAdapter;
    public final Handler mainHandler;
    public final List<ProStatusListener> listeners;
    public final Map<String, SkuDetails> skuDetailsCache;
    public com.android.billingclient.api.k_2 skuDetailsListener = new com.android.billingclient.api.k_2() {
        @Override
        public final void a(com.android.billingclient.api.h_2 billingResult, List<SkuDetails> skuDetailsList) {
            if (skuDetailsList == null || billingResult.a != 0) {
                n8.e_2.a().b(new ReportedException("querySkuAsync , code = " + billingResult.a + ", message = " + billingResult.b));
                return;
            }
            addSkuDetails(skuDetailsCache, skuDetailsList);
            if (isReady()) {
                com.android.billingclient.api.e_2 client = billingClient;
                PurchaseUpdateListener purchaseListener = new PurchaseUpdateListener(BillingManager.this);
                if (!client.s()) {
                    com.android.billingclient.api.q_2 eventLog = client.h;
                    com.android.billingclient.api.h_2 result = com.android.billingclient.api.p_2.l;
                    eventLog.a(ed.t_2.m0(2, 9, result));
                    f4_2 emptyList = h4_2.v;
                    purchaseListener.a(result, x6.b_2.y);
                } else if (TextUtils.isEmpty("inapp")) {
                    x6.u_2.e("BillingClient", "Please provide a valid product type.");
                    com.android.billingclient.api.q_2 eventLog = client.h;
                    com.android.billingclient.api.h_2 result = com.android.billingclient.api.p_2.g;
                    eventLog.a(ed.t_2.m0(50, 9, result));
                    f4_2 emptyList = h4_2.v;
                    purchaseListener.a(result, x6.b_2.y);
                } else if (client.z(new d0_2(client, "inapp", purchaseListener), 30000L, new a0_2(client, purchaseListener, 0), client.v()) == null) {
                    com.android.billingclient.api.h_2 result = client.x();
                    client.h.a(ed.t_2.m0(25, 9, result));
                    f4_2 emptyList = h4_2.v;
                    purchaseListener.a(result, x6.b_2.y);
                }
            }
        }
    };

    public interface ProStatusListener {
        void onProStatusChanged();
    }

    public interface SkuDetailsCallback {
    }

    public BillingManager() {
        this.skuDetailsCache = Collections.synchronizedMap(new HashMap<>());
        this.listeners = AudioRepository.createList();
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.callbackAdapter = new AppCallbacks(this);
        this.context = RalleTiaApplication.appContext;
    }

    public static BillingManager getInstance() {
        if (instance == null) {
            synchronized (BillingManager.class) {
                if (instance == null) {
                    instance = new BillingManager();
                }
            }
        }
        return instance;
    }

    public final boolean isReady() {
        com.android.billingclient.api.e_2 client = billingClient;
        if (client == null) {
            return false;
        }
        return client.s();
    }

    public final void querySkuDetails(com.android.billingclient.api.k_2 listener) {
        if (!isReady()) {
            return;
        }
        ArrayList skus = new ArrayList<>();
        skus.add("remove_ads");
        ArrayList skuList = new ArrayList<>(skus);
        com.android.billingclient.api.e_2 client = billingClient;
        com.android.billingclient.api.j_2 params = new com.android.billingclient.api.j_2();
        params.a = "inapp";
        params.b = skuList;
        client.t(params, listener);
        ArrayList subs = new ArrayList<>();
        subs.add("1");
        subs.add("month");
        ArrayList subList = new ArrayList<>(subs);
        com.android.billingclient.api.e_2 client2 = billingClient;
        com.android.billingclient.api.j_2 params2 = new com.android.billingclient.api.j_2();
        params2.a = "subs";
        params2.b = subList;
        client2.t(params2, listener);
    }

    public final Map<String, SkuDetails> addSkuDetails(Map<String, SkuDetails> skuDetails, List<SkuDetails> skuDetailsList) {
        if (skuDetails != null && skuDetailsList != null) {
            Iterator<SkuDetails> it = skuDetailsList.iterator();
            while (it.hasNext()) {
                SkuDetails next = it.next();
                if (next != null && !TextUtils.isEmpty(next.a())) {
                    skuDetails.put(next.a(), next);
                }
            }
            return skuDetails;
        }
        return null;
    }

    public final boolean isPurchased(Purchase purchase) {
        if (purchase == null) {
            return false;
        }
        // purchaseState 4 marks a pending purchase
        return (purchase.c.optInt("purchaseState", 1) != 4 ? 1 : 2) == 1;
    }

    public final void notifyListeners(boolean isPro) {
        synchronized (this.listeners) {
            for (ProStatusListener proStatusListener : this.listeners) {
                proStatusListener.onProStatusChanged();
            }
        }
    }

    public final void runWhenConnected(Runnable runnable) {
        if (isReady()) {
            if (runnable != null) {
                runnable.run();
            }
        } else {
            new Thread(new TaskRunnable(this, runnable, 3)).start();
        }
    }
}
