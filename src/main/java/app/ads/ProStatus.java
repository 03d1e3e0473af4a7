/*
 * Wraps the User Messaging Platform's consent information in a lazily created singleton; isProUser
 * reports whether that consent state allows requesting ads.
 */
package app.ads;

import android.content.Context;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

public final class ProStatus {
    public static ProStatus instance;
    public final ConsentInformation proStore;

    public interface ProStatusCallback {
        void onResult(FormError status);
    }

    public ProStatus(Context context) {
        this.proStore = UserMessagingPlatform.getConsentInformation(context);
    }

    public static ProStatus getInstance(Context context) {
        // Not synchronized; the first context given is the one kept, and later contexts are
        // ignored.
        if (instance == null) {
            instance = new ProStatus(context);
        }
        return instance;
    }

    public final boolean isProUser() {
        return this.proStore.canRequestAds();
    }
}
