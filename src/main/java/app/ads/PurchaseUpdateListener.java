package app.ads;

import android.os.Handler;

import com.android.billingclient.api.Purchase;

import java.util.List;

public final class PurchaseUpdateListener implements com.android.billingclient.api.i_2 {
    public final BillingManager billingManager;
    public final BillingManager.ProStatusListener callback;

    public PurchaseUpdateListener(BillingManager billingManager) {
        this.billingManager = billingManager;
        this.callback = null;
    }

    public final void a(com.android.billingclient.api.h_2 billingResult, List<Purchase> purchases) {
        BillingManager billingManager = this.billingManager;
        int responseCode = billingResult.a;
        boolean isPro = false;
        if (purchases != null) {
            if (responseCode == 7) {
                isPro = true;
            } else {
                for (Purchase purchase : purchases) {
                    if (purchase != null && !purchase.a().isEmpty() && billingManager.isPurchased(purchase)) {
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
