package app.ads;

public final class ConnectionListener implements com.android.billingclient.api.f_2 {
    public final BillingManager billingManager;
    public final Runnable onFinished;

    public ConnectionListener(BillingManager billingManager, Runnable onFinished) {
        this.billingManager = billingManager;
        this.onFinished = onFinished;
    }

    public final void a(com.android.billingclient.api.h_2 billingResult) {
        if (billingResult.a == 0) {
            BillingManager billingManager = this.billingManager;
            billingManager.querySkuDetails(billingManager.skuDetailsListener);
        } else {
            n8.e_2.a().b(new ReportedException("startConnect , code = " + billingResult.a + ", message = " + billingResult.b));
        }
        Runnable onFinished = this.onFinished;
        if (onFinished != null) {
            onFinished.run();
        }
    }
}
