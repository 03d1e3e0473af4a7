/*
 * Applies a computed pro status on the thread it is posted to, which PurchaseUpdateListener makes
 * the main thread. Nothing happens when the status matches VipManager's stored one. Otherwise
 * KEY_PRO is saved, every manager listener is notified, and then the optional callback runs.
 */
package app.ads;

import android.content.Context;

import app.audioutil.AppPrefs;
import app.vip.VipManager;

public final class ProStatusUpdater implements Runnable {
    public final PurchaseUpdateListener updater;
    public final boolean isPro;
    public final BillingManager.ProStatusListener callback;

    public ProStatusUpdater(PurchaseUpdateListener updater, boolean isPro, BillingManager.ProStatusListener callback) {
        this.updater = updater;
        this.isPro = isPro;
        this.callback = callback;
    }

    @Override
    public final void run() {
        PurchaseUpdateListener updater = this.updater;
        boolean isPro = this.isPro;
        BillingManager.ProStatusListener callback = this.callback;
        if (isPro != VipManager.isPro(updater.billingManager.context)) {
            Context context = updater.billingManager.context;
            // Without a context the flag is not saved, but listeners are still notified.
            if (context != null) {
                AppPrefs.putBoolean2(context, "KEY_PRO", isPro);
            }
            updater.billingManager.notifyListeners(isPro);
            if (callback != null) {
                callback.onProStatusChanged();
            }
        }
    }
}
