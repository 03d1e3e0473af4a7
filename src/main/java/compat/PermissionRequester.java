package compat;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

public final class PermissionRequester {

    public static void request(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    public static final class ExitHandler {
        public static void handle(Activity activity) {
            ActivityCompat.finishAffinity(activity);
        }
    }
}
