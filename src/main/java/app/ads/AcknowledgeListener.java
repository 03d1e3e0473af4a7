package app.ads;

import android.util.Log;

public final class AcknowledgeListener implements com.android.billingclient.api.b_2 {
    public final void a(com.android.billingclient.api.h_2 billingResult) {
        Log.e("BillingClientManager", "Acknowledge  purchase, " + billingResult.a + ", message = " + billingResult.b);
    }
}
