package permission;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public final class PermissionHelper {

    public static final int REQUEST_CODE = 100;

    public interface Callback {
        void onPermissionDenied(List<String> perms);

        default void requestAudioPermissions() {
        }
    }

    public static boolean hasPermissions(Context context, String... perms) {
        return EasyPermissions.hasPermissions(context, perms);
    }

    public static void requestPermissions(Fragment host, String rationale, String... perms) {
        EasyPermissions.requestPermissions(host, rationale, REQUEST_CODE, perms);
    }

    public static void handleResult(int requestCode, String[] permissions, int[] grantResults, Object... receivers) {
        List<Object> targets = new ArrayList<>();
        for (Object receiver : receivers) {
            if (receiver instanceof Callback) {
                targets.add(new CallbackAdapter((Callback) receiver));
            }
            targets.add(receiver);
        }
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, targets.toArray());
    }

    private static final class CallbackAdapter implements EasyPermissions.PermissionCallbacks {
        private final Callback callback;

        CallbackAdapter(Callback callback) {
            this.callback = callback;
        }

        @Override
        public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
            callback.requestAudioPermissions();
        }

        @Override
        public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
            callback.onPermissionDenied(perms);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        }
    }
}
