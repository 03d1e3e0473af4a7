package app.ads;

import android.text.TextUtils;

public final class PurchaseAcknowledger implements Runnable {
    public final BillingManager billingManager;
    public final com.android.billingclient.api.a_2 params;

    public PurchaseAcknowledger(BillingManager billingManager, com.android.billingclient.api.a_2 params) {
        this.billingManager = billingManager;
        this.params = params;
    }

    @Override
    public final void run() {
        com.android.billingclient.api.e_2 client = billingManager.billingClient;
        com.android.billingclient.api.a_2 params = this.params;
        AcknowledgeListener listener = new AcknowledgeListener();
        if (!client.s()) {
            com.android.billingclient.api.q_2 eventLog = client.h;
            com.android.billingclient.api.h_2 result = com.android.billingclient.api.p_2.l;
            eventLog.a(ed.t_2.m0(2, 3, result));
            listener.a(result);
        } else if (TextUtils.isEmpty(params.a)) {
            x6.u_2.e("BillingClient", "Please provide a valid purchase token.");
            com.android.billingclient.api.q_2 eventLog = client.h;
            com.android.billingclient.api.h_2 result = com.android.billingclient.api.p_2.i;
            eventLog.a(ed.t_2.m0(26, 3, result));
            listener.a(result);
        } else if (!client.n) {
            com.android.billingclient.api.q_2 eventLog = client.h;
            com.android.billingclient.api.h_2 result = com.android.billingclient.api.p_2.b;
            eventLog.a(ed.t_2.m0(27, 3, result));
            listener.a(result);
        } else if (client.z(new com.android.billingclient.api.v_2(client, params, listener), 30000L,
                new com.android.billingclient.api.w_2(client, listener, 0), client.v()) == null) {
            com.android.billingclient.api.h_2 result = client.x();
            client.h.a(ed.t_2.m0(25, 3, result));
            listener.a(result);
        }
    }
}
