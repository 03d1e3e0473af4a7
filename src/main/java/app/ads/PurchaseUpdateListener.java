/*
 * Turns an in-app purchase query result into a pro flag, then posts a ProStatusUpdater to the
 * manager's main handler to apply it.
 */
package app.ads;

import android.os.Handler;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;

import java.util.List;

public final class PurchaseUpdateListener implements PurchasesResponseListener {
    public final BillingManager billingManager;
    public final BillingManager.ProStatusListener callback;

    public PurchaseUpdateListener(BillingManager billingManager) {
        this.billingManager = billingManager;
        // Always null from this constructor, so ProStatusUpdater calls no extra callback.
        this.callback = null;
    }

    @Override
    public final void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases) {
        BillingManager billingManager = this.billingManager;
        int responseCode = billingResult.getResponseCode();
        // A null list means not pro, even with code 7. With a list, code 7 (already owned) means
        // pro; otherwise any purchased entry with a sku counts, whatever the sku. Example: a
        // pending purchase followed by a purchased one yields true at the second.
        boolean isPro = false;
        if (purchases != null) {
            if (responseCode == 7) {
                isPro = true;
            } else {
                for (Purchase purchase : purchases) {
                    if (purchase != null && !purchase.getSkus().isEmpty() && billingManager.isPurchased(purchase)) {
                        isPro = true;
                        break;
                    }
                }
            }
        }
        Handler mainHandler = this.billingManager.mainHandler;
        BillingManager.ProStatusListener callback = this.callback;
        mainHandler.post(new ProStatusUpdater(this, isPro, callback));
    }
}
