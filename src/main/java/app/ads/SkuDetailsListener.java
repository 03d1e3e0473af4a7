/*
 * Receives one product details response for queryProducts. A successful one is merged into the
 * shared cache, and the whole cache is forwarded to the callback. On failure the callback gets no
 * details and the error is recorded to Crashlytics.
 */
package app.ads;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class SkuDetailsListener implements SkuDetailsResponseListener {
    public final BillingManager billingManager;
    /**
     * Cast to SkuDetailsConverter when used, so any other SkuDetailsCallback implementation would
     * throw ClassCastException.
     */
    public final BillingManager.SkuDetailsCallback callback;
    public final Map skuDetailsCache;

    public SkuDetailsListener(BillingManager billingManager, BillingManager.SkuDetailsCallback callback, Map skuDetailsCache) {
        this.billingManager = billingManager;
        this.callback = callback;
        this.skuDetailsCache = skuDetailsCache;
    }

    @Override
    public final void onSkuDetailsResponse(BillingResult result, List list) {
        BillingManager billingManager = this.billingManager;
        BillingManager.SkuDetailsCallback callback = this.callback;
        Map skuDetailsCache = this.skuDetailsCache;
        if (list != null && result.getResponseCode() == 0) {
            // Without a callback the response is not cached either.
            if (callback != null) {
                billingManager.addSkuDetails(skuDetailsCache, list);
                // Copies every cached entry, so products from an earlier response, including the
                // other querySkuDetails request, are delivered again.
                ArrayList skuDetails = new ArrayList<>(skuDetailsCache.values());
                ((SkuDetailsConverter) callback).onSkuDetailsResult(true, skuDetails);
            }
        } else {
            // The converter turns the null list into an empty product list before the failure is
            // recorded.
            if (callback != null) {
                ((SkuDetailsConverter) callback).onSkuDetailsResult(false, null);
            }
            FirebaseCrashlytics.getInstance().recordException(new ReportedException("querySkuAsync , code = " + result.getResponseCode() + ", message = " + result.getDebugMessage()));
        }
    }
}
