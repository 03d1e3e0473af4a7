/*
 * Logs the store's purchase acknowledgement result, with its response code and debug message, at
 * error level under the BillingClientManager tag; nothing else reacts to it.
 */
package app.ads;

import android.util.Log;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;

public final class AcknowledgeListener implements AcknowledgePurchaseResponseListener {
    @Override
    public final void onAcknowledgePurchaseResponse(BillingResult billingResult) {
        Log.e("BillingClientManager", "Acknowledge  purchase, " + billingResult.getResponseCode() + ", message = " + billingResult.getDebugMessage());
    }
}
