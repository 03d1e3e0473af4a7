package app.adapter;

import android.os.Build;
import android.view.View;

import app.audio.edit.AudioScanner;
import app.audioutil.DialogUtils;
import app.audioutil.ShareUtil;
import app.audioutil.ToastUtils;
import com.android.ralletia.musicedit.ui.EmptyRunnable;
import text.PathJoiner;
import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;

/**
 * Handles a tap that asks for folder access for the scanner's current app. If ShareUtil reports
 * the app as enabled and the device runs API level 26 or above, a confirm dialog explains that
 * access to the Android/data folder must be granted, and offers grant (run by GrantAccessRunnable)
 * or cancel. Below that level the tap does nothing. If the app is not enabled, a toast says it is
 * not installed.
 */
public final class PermissionClickListener implements View.OnClickListener {
    public final ThirdAudioAdapter adapter;
    public final AudioScanner app;

    public PermissionClickListener(ThirdAudioAdapter adapter, AudioScanner app) {
        this.adapter = adapter;
        this.app = app;
    }

    @Override
    public void onClick(View v) {
        if (ShareUtil.isAppEnabled(adapter.context, app.currentPath)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // The folder named in the message includes the currentPath value only at API level
                // 33; other levels show the bare Android/data/ prefix.
                String path = Build.VERSION.SDK_INT == 33
                        ? new StringBuilder("Android/data/").append(app.currentPath).toString()
                        : "Android/data/";
                DialogUtils.showConfirmDialog(adapter.context, adapter.context.getString(R.string.prompt),
                        PathJoiner.join("    由于Android11及以上系统限制，您需要授权才能访问", path,
                                "目录下的文件。\n" +
                                "  直接点击底部\"使用此文件夹\"按钮即可完成授权。"),
                        adapter.context.getString(R.string.grant), adapter.context.getString(R.string.general_cancel), new GrantAccessRunnable(adapter, app),
                        new EmptyRunnable());
            }
        } else {
            ToastUtils.show(adapter.context, adapter.context.getString(R.string.app_not_install));
        }
    }
}
