package listeners;

import android.app.Activity;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

import app.ads.ForwardingAdapter;
import app.ads.ProStatus;

/**
 * Runs after the consent information is updated: shows the consent form if one is required, and
 * hands its result to the callback.
 */
public final class InitCallback implements ConsentInformation.OnConsentInfoUpdateSuccessListener {
    public final Activity activity;
    public final ProStatus.ProStatusCallback callback;

    public InitCallback(Activity activity, ProStatus.ProStatusCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final void onConsentInfoUpdateSuccess() {
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, new ForwardingAdapter(callback));
    }
}
