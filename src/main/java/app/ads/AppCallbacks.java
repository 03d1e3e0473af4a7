/*
 * Routes four unrelated callbacks through one class whose delegate object supplies the state each
 * one needs. A chosen audio format opens the convert screen. Store purchase updates are
 * acknowledged and turned into the saved pro flag. A finished media scan posts the scanned file's
 * path on the EventBus. Which callback is valid depends on the delegate's type, because each one
 * casts it differently; BillingManager builds its instance with itself as the delegate.
 */
package app.ads;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.android.ralletia.musicedit.ui.AudioConvertFragment;
import com.android.ralletia.musicedit.ui.AudioSelectFragment;
import com.android.ralletia.musicedit.ui.MainActivity;
import com.android.ralletia.musicedit.ui.SelectFormatFragment;
import com.android.ralletia.musicedit.ui.ShowFormatDialogRunnable;
import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import app.adapter.FolderHeadAdapter;
import app.audioutil.AppPrefs;
import app.audioutil.MediaScanUtils;
import app.config.ProductsListener;
import event.AudioShareEvent;
import org.greenrobot.eventbus.EventBus;
import com.android.ralletia.musicedit.util.FragmentRoute;
import app.vip.VipManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class AppCallbacks implements MediaScanUtils.ScanCallback, SelectFormatFragment.FormatSelectedListener, FolderHeadAdapter.HeadClickCallback, ProductsListener, PurchasesUpdatedListener {
    /**
     * Held untyped, and each callback casts it to the one type it expects:
     * ShowFormatDialogRunnable, BillingManager, MainActivity or File. Calling a callback on an
     * instance built with another type throws ClassCastException.
     */
    public final Object delegate;

    public AppCallbacks(Object delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onFormatSelected(int codecId) {
        ShowFormatDialogRunnable dialogRunnable = (ShowFormatDialogRunnable) this.delegate;
        Bundle bundle = new Bundle();
        // The chosen codec id reaches AudioConvertFragment under this key; the selection is
        // dismissed before the new fragment is shown.
        bundle.putInt("KEY_AUDIO_CONVERT_CODEC_ID", codecId);
        AudioSelectFragment fragment = dialogRunnable.fragment;
        fragment.dismissSelection();
        FragmentRoute.showFragment(dialogRunnable.fragment.getActivity(), AudioConvertFragment.class, bundle);
    }

    @Override
    public final void onPurchasesUpdated(BillingResult billingResult, List list) {
        BillingManager billingManager = (BillingManager) this.delegate;
        // Starts true, so a result code of 7, the library's already-owned code, leaves the user
        // pro without checking the list.
        boolean isPro = true;
        if (list != null && list.size() > 0) {
            for (Purchase purchase : (List<Purchase>) list) {
                int state = purchase.getPurchaseState();
                Log.d("BillingClientManager", "Purchase state, " + state);
                // State 1 is the value isPurchased compares as PURCHASED; pending or other states
                // are only logged.
                if (state != 1) {
                    Log.d("BillingClientManager", "It is not purchased and cannot acknowledged");
                } else if (purchase.isAcknowledged()) {
                    Log.d("BillingClientManager", "Purchase acknowledged, No need to repeat acknowledge");
                } else {
                    String token = purchase.getPurchaseToken();
                    AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(token).build();
                    PurchaseAcknowledger purchaseAcknowledger = new PurchaseAcknowledger(billingManager, params);
                    // Acknowledges at once when connected, otherwise hands the work to
                    // runWhenConnected.
                    if (billingManager.isReady()) {
                        purchaseAcknowledger.run();
                    } else {
                        billingManager.runWhenConnected(purchaseAcknowledger);
                    }
                }
            }
        }
        if (billingResult.getResponseCode() != 7) {
            // Maps each non-empty sku to its purchase; a purchase with several skus appears under
            // each, and a later purchase with the same sku replaces the earlier one.
            HashMap purchasesBySku = new HashMap<>();
            if (list != null) {
                for (Purchase purchase : (List<Purchase>) list) {
                    if (purchase != null && !purchase.getSkus().isEmpty()) {
                        for (String sku : purchase.getSkus()) {
                            if (TextUtils.isEmpty(sku)) {
                                continue;
                            }
                            purchasesBySku.put(sku, purchase);
                        }
                    }
                }
            }
            // Only remove_ads decides the flag here. A list whose only purchase has sku month
            // gives no entry, so isPurchased(null) returns false and isPro becomes false.
            isPro = billingManager.isPurchased((Purchase) purchasesBySku.get("remove_ads"));
        }
        // KEY_PRO is written and listeners notified only when the result differs from the stored
        // status, so repeated identical outcomes do nothing; listeners are notified even when
        // context is null.
        if (isPro != VipManager.isPro(billingManager.context)) {
            Context context = billingManager.context;
            if (context != null) {
                AppPrefs.putBoolean2(context, "KEY_PRO", isPro);
            }
            billingManager.notifyListeners(isPro);
        }
        Log.e("BillingClientManager", "message = " + billingResult.getDebugMessage() + ", code = " + billingResult.getResponseCode());
    }

    @Override
    public final void onProductsLoaded(List products) {
        MainActivity activity = (MainActivity) this.delegate;
        ((ArrayList) products).isEmpty();
    }

    @Override
    public final void onScanFinished() {
        // The delegate is the scanned file; its absolute path is posted as an AudioShareEvent to
        // EventBus subscribers.
        File file = (File) this.delegate;
        AudioShareEvent event = new AudioShareEvent();
        event.filePath = file.getAbsolutePath();
        EventBus.getDefault().post(event);
    }
}
