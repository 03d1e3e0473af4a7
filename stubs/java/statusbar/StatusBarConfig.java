// Stands in for ImmersionBar (com.gyf.immersionbar.ImmersionBar: with, statusBarColor, init), which
// is not served here: it colours the activity's status bar through the window.
package statusbar;

import android.app.Activity;

import androidx.core.content.ContextCompat;

public final class StatusBarConfig {
    private final Activity activity;
    private int barColorRes;

    private StatusBarConfig(Activity activity) {
        this.activity = activity;
    }

    public static StatusBarConfig with(Activity activity) {
        return new StatusBarConfig(activity);
    }

    public StatusBarConfig setBarColor(int colorRes) {
        barColorRes = colorRes;
        return this;
    }

    public void apply() {
        if (barColorRes != 0) {
            activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, barColorRes));
        }
    }
}
