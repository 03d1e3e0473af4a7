package app.audioutil;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.fragment.app.FragmentActivity;

import compat.PermissionRequester;

/**
 * Asks for the right to write system settings, which setting a ringtone needs: the system's
 * settings screen for this app from M on, the WRITE_SETTINGS permission before. Request code 202.
 */
public final class SettingsPermissionListener implements Runnable {
    public final FragmentActivity activity;

    public SettingsPermissionListener(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
            intent.setData(Uri.parse("package:" + activity.getPackageName()));
            activity.startActivityForResult(intent, 202);
        } else {
            PermissionRequester.request(activity, new String[]{Manifest.permission.WRITE_SETTINGS}, 202);
        }
    }
}
