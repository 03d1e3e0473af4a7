/*
 * Handles the end of a billing connection attempt. On response code 0 it starts the product
 * details query that leads on to the purchase check; otherwise it records the failure to
 * Crashlytics. In both cases the caller's onFinished runs afterwards.
 */
package app.ads;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

public final class ConnectionListener implements BillingClientStateListener {
    public final BillingManager billingManager;
    public final Runnable onFinished;

    public ConnectionListener(BillingManager billingManager, Runnable onFinished) {
        this.billingManager = billingManager;
        this.onFinished = onFinished;
    }

    @Override
    public final void onBillingSetupFinished(BillingResult billingResult) {
        if (billingResult.getResponseCode() == 0) {
            BillingManager billingManager = this.billingManager;
            billingManager.querySkuDetails(billingManager.skuDetailsListener);
        } else {
            FirebaseCrashlytics.getInstance().recordException(new ReportedException("startConnect , code = " + billingResult.getResponseCode() + ", message = " + billingResult.getDebugMessage()));
        }
        // Runs after both outcomes, so onFinished cannot assume the client connected.
        Runnable onFinished = this.onFinished;
        if (onFinished != null) {
            onFinished.run();
        }
    }

    @Override
    public final void onBillingServiceDisconnected() {
    }
}
