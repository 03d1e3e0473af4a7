package app.ads;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class SkuDetailsListener implements com.android.billingclient.api.k_2 {
    public final BillingManager billingManager;
    public final BillingManager.SkuDetailsCallback callback;
    public final Map skuDetailsCache;

    public SkuDetailsListener(BillingManager billingManager, BillingManager.SkuDetailsCallback callback, Map skuDetailsCache) {
        this.billingManager = billingManager;
        this.callback = callback;
        this.skuDetailsCache = skuDetailsCache;
    }

    @Override
    public final void a(com.android.billingclient.api.h_2 result, List list) {
        BillingManager billingManager = this.billingManager;
        BillingManager.SkuDetailsCallback callback = this.callback;
        Map skuDetailsCache = this.skuDetailsCache;
        if (list != null && result.a == 0) {
            if (callback != null) {
                billingManager.addSkuDetails(skuDetailsCache, list);
                ArrayList skuDetails = new ArrayList<>(skuDetailsCache.values());
                ((SkuDetailsConverter) callback).onSkuDetailsResult(true, skuDetails);
            }
        } else {
            if (callback != null) {
                ((SkuDetailsConverter) callback).onSkuDetailsResult(false, null);
            }
            n8.e_2.a().b(new ReportedException("querySkuAsync , code = " + result.a + ", message = " + result.b));
        }
    }
}
