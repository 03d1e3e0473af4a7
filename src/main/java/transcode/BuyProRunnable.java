package transcode;

import androidx.fragment.app.FragmentActivity;

import com.android.ralletia.musicedit.util.FragmentRoute;

/**
 * The "buy pro" answer of a dialog: opens the pay page.
 */
public final class BuyProRunnable implements Runnable {
    public final FragmentActivity activity;

    public BuyProRunnable(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        FragmentRoute.openVip(activity);
    }
}
