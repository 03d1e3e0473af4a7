/*
 * Shared state for ad managers: application context, current activity, native ad unit ids,
 * per-unit failure counts, a bounded thread pool, the listener list and a main-thread handler. The
 * base loadNativeAd and isAdEnabled throw NullPointerException, and AdManager overrides both.
 */
package app.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.android.ralletia.musicedit.app.RalleTiaApplication;

import app.ipc.DeferredTaskRunnable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class AdManagerBase implements AdConfigHolder {

    public final ArrayList nativeAdUnitIds = new ArrayList();
    /**
     * Maps an ad unit id to its count of consecutive load failures.
     */
    public final HashMap retryCounts = new HashMap();

    public final Context appContext;
    public FragmentActivity activity;
    /**
     * Keeps 3 threads and queues up to 50 tasks before growing to 5. Once 5 threads are busy and
     * the queue is full, the oldest queued task is dropped to admit the new one.
     */
    public ThreadPoolExecutor executor =
            new ThreadPoolExecutor(
                    3, 5, 60, TimeUnit.SECONDS,
                    new LinkedBlockingQueue(50),
                    new ThreadPoolExecutor.DiscardOldestPolicy());
    public final ArrayList listeners = new ArrayList();
    public final Handler handler = new Handler(Looper.getMainLooper());

    public AdManagerBase() {
        appContext = RalleTiaApplication.appContext;
    }

    public void loadNativeAd(String adUnit) {
        throw null;
    }

    public final void addListener(AdConfigHolder.AdListener listener) {
        // Null and already registered listeners are ignored, so each listener is notified once per
        // event.
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public final void refreshAds() {
        if (!isAdEnabled()) return;
        handler.post(new DeferredTaskRunnable(this, 2));
    }

    public boolean isAdEnabled() {
        throw null;
    }

    public final void removeListener(AdConfigHolder.AdListener listener) {
        if (listener != null) {
            listeners.remove(listener);
        }
    }
}
