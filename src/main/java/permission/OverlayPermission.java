package permission;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

public final class OverlayPermission {

    public static boolean isGranted(Context context) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
    }
}
