package consentflow;

import android.util.Log;

import com.android.ralletia.musicedit.app.SplashActivity;
import com.google.android.ump.FormError;

import app.ads.ProStatus;

/**
 * Ends the splash's consent step: once consent is gathered, or has failed, ads are set up if
 * consent allows requesting them.
 */
public final class ConsentCallback implements ProStatus.ProStatusCallback {
    public final SplashActivity activity;

    public ConsentCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(FormError status) {
        if (status != null) {
            Log.w("SplashActivity", status.getErrorCode() + ": " + status.getMessage());
        }
        if (activity.consentInformation.isProUser()) {
            activity.initializeAds();
        }
    }
}
