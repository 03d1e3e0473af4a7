/*
 * Sets an audio file as the phone ringtone, notification sound or alarm, and handles the
 * permission steps this needs. showSetAsDialog checks the write-settings permission. Without it, a
 * confirm dialog hands off to SettingsPermissionListener. With it, a three-item menu opens whose
 * selection RingtoneMenuListener stores in selectedIndex and whose OK button runs SetRingtoneTask.
 * setAsRingtone flags the media entry and sets the default tone URI. When the system asks for user
 * approval, it launches that prompt and stores a retry in pendingAction. Both static fields are
 * process-wide, so only one menu selection and one pending retry exist at a time.
 */
package app.audioutil;

import android.Manifest;
import android.app.PendingIntent;
import android.app.RecoverableSecurityException;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

import androidx.fragment.app.FragmentActivity;

import app.fileprovider.AudioFileProvider;
import com.android.ralletia.musicedit.ui.PendingRunnableRunner;
import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;
import compat.PermissionRequester;
import compat.ResourceUtil;

/**
 * 铃声设置工具类
 */
public final class RingtoneUtils {

    /**
     * Holds at most one retry, and a newer permission prompt overwrites it. It is assigned only
     * after the prompt has launched successfully.
     */
    public static Runnable pendingAction; // 等待执行的权限操作
    /**
     * RingtoneMenuListener writes this index, and it is reset to 0 each time the menu opens.
     * SetRingtoneTask maps 1 to notification, 2 to alarm and any other value to ringtone.
     */
    public static int selectedIndex = 0; // 当前选中的菜单项索引

    /**
     * 将歌曲设置为手机铃声
     * <p>此方法用于将指定路径的音频文件设置为系统铃声</p>
     * <p>支持设置为：系统铃声、通知声、闹钟声（type_ringtone，type_notification，type_alarm</p>
     *
     * @param activity 上下文
     * @param path     音频文件路径
     */
    public static void setAsRingtone(final FragmentActivity activity, final String path, final int ringtoneManagerType) {
        // The outer try covers URI creation and setting the default tone. Its catch chooses
        // between the permission prompt and the failure toast.
        try {
            ContentValues values = new ContentValues();
            // Each case sets all four flags so that exactly one role is true and IS_MUSIC is
            // false. A type other than these three leaves values empty.
            switch (ringtoneManagerType) {
                case RingtoneManager.TYPE_ALARM:
                    //闹钟铃声
                    values.put(MediaStore.Audio.Media.IS_ALARM, Boolean.TRUE);
                    values.put(MediaStore.Audio.Media.IS_RINGTONE, Boolean.FALSE);
                    values.put(MediaStore.Audio.Media.IS_NOTIFICATION, Boolean.FALSE);
                    values.put(MediaStore.Audio.Media.IS_MUSIC, Boolean.FALSE);
                    break;
                case RingtoneManager.TYPE_NOTIFICATION:
                    //notification tone
                    values.put(MediaStore.Audio.Media.IS_ALARM, Boolean.FALSE);
                    values.put(MediaStore.Audio.Media.IS_RINGTONE, Boolean.FALSE);
                    values.put(MediaStore.Audio.Media.IS_NOTIFICATION, Boolean.TRUE);
                    values.put(MediaStore.Audio.Media.IS_MUSIC, Boolean.FALSE);
                    break;
                case RingtoneManager.TYPE_RINGTONE:
                    //设置为铃声
                    values.put(MediaStore.Audio.Media.IS_RINGTONE, Boolean.TRUE);
                    values.put(MediaStore.Audio.Media.IS_ALARM, Boolean.FALSE);
                    values.put(MediaStore.Audio.Media.IS_NOTIFICATION, Boolean.FALSE);
                    values.put(MediaStore.Audio.Media.IS_MUSIC, Boolean.FALSE);
                    break;
            }
            // AudioFileProvider turns the file path into a content URI. The same URI is both
            // updated and set as the default tone.
            Uri uri = new AudioFileProvider().getContentUri(activity, path);
            try {
                // The three-argument update with a Bundle of extras exists only from Android R,
                // which is why the call is guarded; null passes no extras. Failures are printed
                // and do not stop the default tone from being set.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    activity.getContentResolver().update(uri, values, null);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
            // 设置为系统默认铃声
            RingtoneManager.setActualDefaultRingtoneUri(
                    activity,
                    ringtoneManagerType,
                    uri);
            ToastUtils.show(activity, activity.getString(R.string.dialog_ringtone_set_success));
        } catch (Exception ex) {
            ex.printStackTrace();
            // On Q and later, a RecoverableSecurityException prompts the user for access. The failure
            // toast appears for any other failure, or when launching the prompt fails.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                if (ex instanceof RecoverableSecurityException) {
                    final RecoverableSecurityException rse = (RecoverableSecurityException) ex;
                    // The exception's user action carries the PendingIntent that opens the system
                    // consent screen.
                    PendingIntent pendingIntent = rse.getUserAction().getActionIntent();
                    IntentSender intentSender = pendingIntent.getIntentSender();
                    // The prompt is launched before the retry is stored. If launching throws,
                    // pendingAction keeps its previous value and the failure toast is shown.
                    try {
                        // 请求用户授权修改该媒体文件
                        activity.startIntentSenderForResult(intentSender, 201, null, 0, 0, 0, null);
                        // 保存待处理的操作
                        pendingAction = new Runnable() {
                            @Override
                            public void run() {
                                // The retry reruns the whole method with the same activity, path
                                // and type, so a second denial can prompt again.
                                setAsRingtone(activity, path, ringtoneManagerType);
                            }
                        };
                    } catch (Throwable ex2) {
                        ex2.printStackTrace();
                        ToastUtils.show(activity, activity.getString(R.string.dialog_ringtone_set_failed));
                    }
                } else {
                    ToastUtils.show(activity, activity.getString(R.string.dialog_ringtone_set_failed));
                }
            } else {
                ToastUtils.show(activity, activity.getString(R.string.dialog_ringtone_set_failed));
            }
        }
    }

    /**
     * 显示设置铃声对话框
     *
     * @param activity FragmentActivity
     * @param path     音频文件路径
     */
    public static void showSetAsDialog(final FragmentActivity activity, final String path) {
        // An empty path or a finishing activity returns without any dialog or toast.
        if (TextUtils.isEmpty(path)) {
            return;
        }
        if (activity.isFinishing()) {
            return;
        }
        // 检查写入系统设置的权限
        boolean canWriteSettings = false;
        // From Android M, write-settings is a special permission checked with
        // Settings.System.canWrite; earlier versions use a normal permission check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            canWriteSettings = Settings.System.canWrite(activity);
        } else {
            int result = ResourceUtil.checkPermission(activity, Manifest.permission.WRITE_SETTINGS);
            canWriteSettings = (result == PackageManager.PERMISSION_GRANTED);
        }

        // Without permission the user first sees an explanation. Confirming runs
        // SettingsPermissionListener, and cancelling runs PendingRunnableRunner.NO_OP.
        if (!canWriteSettings) {
            final String title = activity.getString(R.string.result_set_as);
            final String message = activity.getString(R.string.system_setting_ringtone_des);
            String okMsg = activity.getString(R.string.general_confirm);
            String cancelMsg = activity.getString(R.string.general_cancel);
            DialogUtils.showConfirmDialog(activity, title, message, okMsg, cancelMsg, new SettingsPermissionListener(activity), PendingRunnableRunner.NO_OP);
        } else {
            if (!canWriteSettings) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                    intent.setData(Uri.parse("package:" + activity.getPackageName()));
                    activity.startActivityForResult(intent, 202);
                } else {
                    PermissionRequester.request(activity, new String[]{Manifest.permission.WRITE_SETTINGS}, 202);
                }
            } else {
                LayoutInflater inflater = (LayoutInflater) new ContextThemeWrapper(activity, R.style.MyAlertDialogStyle).getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                String title = activity.getString(R.string.result_set_as);
                // The item order fixes the index mapping used by SetRingtoneTask: 0 is ringtone, 1
                // is notification and 2 is alarm.
                String[] items = new String[]{activity.getString(R.string.dialog_default_ringtone), activity.getString(R.string.dialog_notification), activity.getString(R.string.dialog_alarm),};

                // The index is reset before the menu is shown, so an earlier choice does not carry
                // over. The same value is the starting selection, so confirming without touching
                // the list sets a ringtone.
                RingtoneUtils.selectedIndex = 0;
                String okMsg = activity.getString(R.string.general_confirm);
                String cancelMsg = activity.getString(R.string.general_cancel);
                DialogUtils.showMenuDialog(activity,
                        title,
                        items,
                        okMsg,
                        new SetRingtoneTask(activity, path),
                        cancelMsg,
                        new NoOpRunnable(), selectedIndex, new RingtoneMenuListener());
            }
        }
    }
}
