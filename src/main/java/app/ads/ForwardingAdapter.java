/*
 * Adapts a consent form dismissal to ProStatus.ProStatusCallback, passing the form's FormError
 * unchanged to onResult.
 */
package app.ads;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

public final class ForwardingAdapter implements ConsentForm.OnConsentFormDismissedListener {
    public final ProStatus.ProStatusCallback listener;

    public ForwardingAdapter(ProStatus.ProStatusCallback listener) {
        this.listener = listener;
    }

    @Override
    public final void onConsentFormDismissed(FormError status) {
        this.listener.onResult(status);
    }
}
