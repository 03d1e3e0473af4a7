package app.audioutil;

import android.content.Context;
import android.os.Looper;
import android.widget.Toast;

public final class ToastUtils {

    public static void show(Context context, CharSequence text) {
        if (context == null || text == null) {
            return;
        }
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(appContext, text, Toast.LENGTH_SHORT).show();
        } else {
            ThreadUtil.post(() -> Toast.makeText(appContext, text, Toast.LENGTH_SHORT).show());
        }
    }

    public static void showToast(Context context, CharSequence text) {
        show(context, text);
    }
}
