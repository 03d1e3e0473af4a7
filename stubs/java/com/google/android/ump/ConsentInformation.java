// Stand-in for the User Messaging Platform's ConsentInformation. It answers as for a user outside
// any consent region: an update finds consent not required, so ads may be requested afterwards.
package com.google.android.ump;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public interface ConsentInformation {
    int CONSENT_STATUS_UNKNOWN = 0;
    int CONSENT_STATUS_NOT_REQUIRED = 1;
    int CONSENT_STATUS_REQUIRED = 2;
    int CONSENT_STATUS_OBTAINED = 3;

    void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
            OnConsentInfoUpdateSuccessListener successListener,
            OnConsentInfoUpdateFailureListener failureListener);

    int getConsentStatus();

    boolean canRequestAds();

    interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError formError);
    }

    /**
     * The one consent state of the app. The status starts unknown and becomes not-required once an
     * update has run; the listener hears of it on the main thread after the call returns.
     */
    final class Store implements ConsentInformation {
        static final Store INSTANCE = new Store();

        private volatile int consentStatus = CONSENT_STATUS_UNKNOWN;

        @Override
        public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                OnConsentInfoUpdateSuccessListener successListener,
                OnConsentInfoUpdateFailureListener failureListener) {
            new Handler(Looper.getMainLooper()).post(() -> {
                consentStatus = CONSENT_STATUS_NOT_REQUIRED;
                successListener.onConsentInfoUpdateSuccess();
            });
        }

        @Override
        public int getConsentStatus() {
            return consentStatus;
        }

        @Override
        public boolean canRequestAds() {
            int status = consentStatus;
            return status == CONSENT_STATUS_NOT_REQUIRED || status == CONSENT_STATUS_OBTAINED;
        }
    }
}
