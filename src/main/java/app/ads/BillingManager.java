/*
 * Owns one Google Play BillingClient and a cache of product details, and turns store responses
 * into the saved pro status. startConnection builds the client once and connects it. On success,
 * ConnectionListener queries product details, skuDetailsListener caches them and queries in-app
 * purchases, and PurchaseUpdateListener posts the outcome to the main thread, where
 * ProStatusUpdater saves KEY_PRO and notifies listeners. Purchases opened by purchase return
 * through AppCallbacks.onPurchasesUpdated. Price and product queries fill the same cache that
 * purchase reads.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.android.ralletia.musicedit.app.RalleTiaApplication;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.android.ralletia.musicedit.bean.VipPriceItem;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import data.AudioRepository;
import app.config.ProductsListener;
import app.task.TaskRunnable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import purchase.PriceListener;
import purchase.PurchaseService;

public final class BillingManager implements PurchaseService {
    /**
     * Double-checked singleton; volatile ensures a thread that skips the lock sees a fully built
     * instance.
     */
    public static volatile BillingManager instance;
    /**
     * Null until startConnection first runs; volatile because callbacks and worker threads read it
     * without the lock.
     */
    public volatile BillingClient billingClient;
    /**
     * Starts as the application context; init replaces it only when it is null.
     */
    public Context context;
    public final AppCallbacks callbackAdapter;
    public final Handler mainHandler;
    public final List<ProStatusListener> listeners;
    /**
     * Maps sku to details; synchronized because store callbacks and callers reach it from
     * different threads. Entries are only added or replaced, never removed.
     */
    public final Map<String, SkuDetails> skuDetailsCache;
    public SkuDetailsResponseListener skuDetailsListener = new SkuDetailsResponseListener() {
        @Override
        public final void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
            // Code 0 is the library's OK code. Any other code, or a null list, is recorded to
            // Crashlytics and ends the chain, so no purchase query follows.
            if (skuDetailsList == null || billingResult.getResponseCode() != 0) {
                FirebaseCrashlytics.getInstance().recordException(new ReportedException("querySkuAsync , code = " + billingResult.getResponseCode() + ", message = " + billingResult.getDebugMessage()));
                return;
            }
            addSkuDetails(skuDetailsCache, skuDetailsList);
            // Each successful details response starts an in-app purchase query, so the two
            // requests from querySkuDetails can cause two purchase checks.
            if (isReady()) {
                BillingClient client = billingClient;
                PurchaseUpdateListener purchaseListener = new PurchaseUpdateListener(BillingManager.this);
                client.queryPurchasesAsync("inapp", purchaseListener);
            }
        }
    };

    /**
     * Receives no value, so a listener must look up the new status itself.
     */
    public interface ProStatusListener {
        void onProStatusChanged();
    }

    public interface SkuDetailsCallback {
    }

    public BillingManager() {
        this.skuDetailsCache = Collections.synchronizedMap(new HashMap<>());
        this.listeners = AudioRepository.createList();
        // Used by PurchaseUpdateListener to apply purchase results on the main thread.
        this.mainHandler = new Handler(Looper.getMainLooper());
        // startConnection installs this as the client's purchases listener; its onPurchasesUpdated
        // casts the delegate back to BillingManager.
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

    /**
     * False both before the client is built and while it is not connected; the query and purchase
     * methods check this first.
     */
    public final boolean isReady() {
        BillingClient client = billingClient;
        if (client == null) {
            return false;
        }
        return client.isReady();
    }

    public final void querySkuDetails(SkuDetailsResponseListener listener) {
        // Returns silently when not connected, so the listener is never called.
        if (!isReady()) {
            return;
        }
        // Sends two separate async requests: in-app for remove_ads, and subs for skus 1 and month.
        // The listener is called once per request, in whatever order the store answers.
        ArrayList skus = new ArrayList<>();
        skus.add("remove_ads");
        ArrayList skuList = new ArrayList<>(skus);
        BillingClient client = billingClient;
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setType("inapp");
        params.setSkusList(skuList);
        client.querySkuDetailsAsync(params.build(), listener);
        ArrayList subs = new ArrayList<>();
        subs.add("1");
        subs.add("month");
        ArrayList subList = new ArrayList<>(subs);
        BillingClient client2 = billingClient;
        SkuDetailsParams.Builder params2 = SkuDetailsParams.newBuilder();
        params2.setType("subs");
        params2.setSkusList(subList);
        client2.querySkuDetailsAsync(params2.build(), listener);
    }

    /**
     * Returns the same map it was given, or null if either argument is null. Example: adding
     * details for remove_ads and month to a map that already holds remove_ads leaves two entries,
     * and the new remove_ads replaces the old one.
     */
    public final Map<String, SkuDetails> addSkuDetails(Map<String, SkuDetails> skuDetails, List<SkuDetails> skuDetailsList) {
        if (skuDetails != null && skuDetailsList != null) {
            Iterator<SkuDetails> it = skuDetailsList.iterator();
            while (it.hasNext()) {
                SkuDetails next = it.next();
                if (next != null && !TextUtils.isEmpty(next.getSku())) {
                    skuDetails.put(next.getSku(), next);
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
        // Pending and unspecified purchases count as not purchased.
        return purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED;
    }

    public final void notifyListeners(boolean isPro) {
        // Calls every listener while holding the list's lock; the isPro argument is not passed on.
        synchronized (this.listeners) {
            for (ProStatusListener proStatusListener : this.listeners) {
                proStatusListener.onProStatusChanged();
            }
        }
    }

    public final void runWhenConnected(Runnable runnable) {
        // When connected, runs the runnable on the caller's thread and skips a null one. Otherwise
        // starts a new thread with a TaskRunnable that carries this manager, the runnable and 3.
        if (isReady()) {
            if (runnable != null) {
                runnable.run();
            }
        } else {
            new Thread(new TaskRunnable(this, runnable, 3)).start();
        }
    }

    /**
     * Connects the billing client, building it on first use. onFinished runs once the attempt
     * ends, connected or not.
     */
    public final synchronized void startConnection(Runnable onFinished) {
        // Synchronized so concurrent callers cannot build two clients; later calls reuse the
        // client and only start a new connection.
        if (billingClient == null) {
            billingClient = BillingClient.newBuilder(context).setListener(callbackAdapter).enablePendingPurchases().build();
        }
        billingClient.startConnection(new ConnectionListener(this, onFinished));
    }

    @Override
    public final void init(Context context) {
        if (this.context == null) {
            // Keeps the application context rather than the given one, so an attached activity is
            // not retained.
            this.context = context.getApplicationContext();
        }
        // With null, nothing runs if already connected; otherwise the TaskRunnable thread is
        // started.
        runWhenConnected(null);
    }

    @Override
    public final void attach(Activity activity) {
        init(activity);
    }

    /**
     * Lists the store's products as VIP prices, in the order querySkuDetails asks for them.
     * Nothing is listed before the client connects.
     */
    @Override
    public final void queryPrices(Activity activity, PriceListener listener) {
        runWhenConnected(() -> querySkuDetails(new SkuDetailsResponseListener() {
            @Override
            public final void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
                // Failures return without calling the listener, whereas queryProducts reports an
                // empty list.
                if (skuDetailsList == null || billingResult.getResponseCode() != 0) {
                    return;
                }
                addSkuDetails(skuDetailsCache, skuDetailsList);
                ArrayList<VipPriceItem> prices = new ArrayList<>();
                // Lists every cached product, not just this response's, so the listener can be
                // called twice, the second time with both responses' products.
                for (SkuDetails skuDetails : skuDetailsCache.values()) {
                    VipPriceItem item = new VipPriceItem();
                    item.sku = skuDetails.getSku();
                    item.price = skuDetails.getPrice();
                    item.desc = skuDetails.getDescription();
                    // order is the sku's index among the requested skus: remove_ads gives 0, 1
                    // gives 1, month gives 2, any other sku gives -1. The list itself follows the
                    // cache's iteration order.
                    item.order = Arrays.asList("remove_ads", "1", "month").indexOf(item.sku);
                    prices.add(item);
                }
                listener.onPricesLoaded(prices);
            }
        }));
    }

    @Override
    public final void queryProducts(Activity activity, ProductsListener listener) {
        // After each successful response the converter receives the whole cache; on failure it
        // receives an empty list.
        SkuDetailsConverter converter = new SkuDetailsConverter(listener);
        runWhenConnected(() -> querySkuDetails(new SkuDetailsListener(this, converter, skuDetailsCache)));
    }

    /**
     * Opens the store's purchase flow for a product whose details have loaded. The result comes
     * back through AppCallbacks.onPurchasesUpdated.
     */
    public final void purchase(Activity activity, String sku) {
        // Details come only from the cache filled by earlier queries. A sku never fetched, or a
        // disconnected client, is recorded to Crashlytics and no flow opens.
        SkuDetails skuDetails = skuDetailsCache.get(sku);
        if (!isReady() || skuDetails == null) {
            FirebaseCrashlytics.getInstance().recordException(new ReportedException("purchase , sku = " + sku + ", ready = " + isReady()));
            return;
        }
        BillingFlowParams params = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
        billingClient.launchBillingFlow(activity, params);
    }
}
