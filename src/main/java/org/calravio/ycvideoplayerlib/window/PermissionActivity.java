/*
 * Opens the system screen where the user can allow this app to draw over other apps, on API 23 and
 * above. It then reacts to the result when the user returns. On older versions no screen is
 * launched.
 */
package org.calravio.ycvideoplayerlib.window;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import androidx.appcompat.app.AppCompatActivity;

import permission.OverlayPermission;

public class PermissionActivity extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //获取ACTION_MANAGE_OVERLAY_PERMISSION权限
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
            // The package URI points the settings screen at this app instead of the full app list.
            intent.setData(Uri.parse("package:" + getPackageName()));
            // Request code 1; the result arrives in onActivityResult.
            startActivityForResult(intent, 1);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //权限申请返回结果
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Checks whether the user granted the overlay permission.
            if (OverlayPermission.isGranted(this)) {
                //权限被允许
                throw null;
            }
            //权限被拒绝
            throw null;
        }
        // The activity closes itself once the result is handled.
        finish();
    }
}
