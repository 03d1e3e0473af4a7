/*
 * Runnable that calls onLoadCountIncreased on every listener of an ad manager; RewardLoadCallback
 * posts it when a rewarded ad fails to load.
 */
package app.ads;

import java.util.ArrayList;

public final class AdListenerNotifier implements Runnable {

    public final AdManagerBase manager;
    public final int code;
    public final String message;

    public AdListenerNotifier(AdManagerBase manager, int code, String message) {
        this.manager = manager;
        this.code = code;
        this.message = message;
    }

    @Override
    public final void run() {
        synchronized (manager.listeners) {
            // Iterates a copy taken under the lock, so a listener that adds or removes listeners
            // from inside its callback does not disturb this loop.
            for (AdConfigHolder.AdListener adListener : new ArrayList<AdConfigHolder.AdListener>((ArrayList<AdConfigHolder.AdListener>) manager.listeners)) {
                adListener.onLoadCountIncreased();
            }
        }
    }
}
