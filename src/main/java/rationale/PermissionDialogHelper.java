package rationale;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

public final class PermissionDialogHelper<T extends Activity> {

    private final T host;

    private PermissionDialogHelper(T host) {
        this.host = host;
    }

    public static <A extends Activity> PermissionDialogHelper<A> forActivity(A activity) {
        return new PermissionDialogHelper<>(activity);
    }

    public boolean shouldShowRationale(String permission) {
        return ActivityCompat.shouldShowRequestPermissionRationale(host, permission);
    }
}
