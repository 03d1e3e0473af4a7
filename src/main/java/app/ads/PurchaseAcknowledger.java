/*
 * Sends one purchase's acknowledgement to the store when run, reading the client from the manager
 * at that moment; AcknowledgeListener only logs the result.
 */
package app.ads;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;

public final class PurchaseAcknowledger implements Runnable {
    public final BillingManager billingManager;
    public final AcknowledgePurchaseParams params;

    public PurchaseAcknowledger(BillingManager billingManager, AcknowledgePurchaseParams params) {
        this.billingManager = billingManager;
        this.params = params;
    }

    @Override
    public final void run() {
        // Assumes the client is built; AppCallbacks runs this directly only when connected, and
        // otherwise through runWhenConnected.
        BillingClient client = billingManager.billingClient;
        AcknowledgePurchaseParams params = this.params;
        AcknowledgeListener listener = new AcknowledgeListener();
        client.acknowledgePurchase(params, listener);
    }
}
