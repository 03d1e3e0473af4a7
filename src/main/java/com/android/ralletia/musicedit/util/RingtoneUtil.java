/*
 * Makes an audio file a system ringtone, notification sound or alarm sound. It uses the MediaStore
 * row for the file's path: an existing row is updated, otherwise a new row is inserted. The row's
 * content URI is then written as the device default through RingtoneManager. showRingtoneDialog is
 * the interactive entry point. On M and later it first needs the write-settings permission. It
 * lets the user pick a sound type and then calls setRing, which shows a toast with the result.
 */
package com.android.ralletia.musicedit.util;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import app.audioutil.ToastUtils;
import com.android.ralletia.musicedit.R;

import java.io.File;

public class RingtoneUtil {

    /**
     * Makes the file at path only the phone ringtone. The row is marked as ringtone and not as
     * notification, alarm or music.
     */
    public static void setMyRingtone(Context context, String path) {
        File file = new File(path);
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
        values.put(MediaStore.MediaColumns.TITLE, file.getName());
        values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/*");
        values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
        values.put(MediaStore.Audio.Media.IS_NOTIFICATION, false);
        values.put(MediaStore.Audio.Media.IS_ALARM, false);
        values.put(MediaStore.Audio.Media.IS_MUSIC, false);
        // Picks the MediaStore audio table (internal or external storage) that matches where the
        // path lives.
        Uri uri = MediaStore.Audio.Media.getContentUriForPath(file.getAbsolutePath());
        try (Cursor cursor = context.getContentResolver().query(uri, null,
                MediaStore.MediaColumns.DATA + "=?", new String[]{path}, null)) {
        // An existing row for this path is updated in place. Its default URI is built from the
        // table URI plus the row's _ID.
        if (cursor.moveToFirst() && cursor.getCount() > 0) {
            String id = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
            context.getContentResolver().update(uri, values, MediaStore.MediaColumns.DATA + "=?", new String[]{path});
            Uri newUri = ContentUris.withAppendedId(uri, Long.parseLong(id));
            try {
                // An error while setting the default is logged and ignored, so the method still
                // returns normally.
                RingtoneManager.setActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE, newUri);
            } catch (Throwable e) {
                e.printStackTrace();
            }
            cursor.close();
        } else {
            // A new row is inserted and its URI is set as the default ringtone, with no error
            // handling.
            Uri newUri = context.getContentResolver().insert(uri, values);
            RingtoneManager.setActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE, newUri);
        }
        }
    }

    /**
     * type is one of the RingtoneManager TYPE_ constants. The file's row is flagged as ringtone,
     * notification, alarm and music all at once, whichever type was chosen.
     */
    public static void setRing(Context context, int type, String path, String title) {
        // The current defaults are read before anything changes, so each slot's previous value can
        // be kept later.
        Uri ringtone = RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE);
        Uri notification = RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_NOTIFICATION);
        Uri alarm = RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_ALARM);

        File file = new File(path);
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
        values.put(MediaStore.MediaColumns.TITLE, title);
        values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/*");
        values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
        values.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
        values.put(MediaStore.Audio.Media.IS_ALARM, true);
        values.put(MediaStore.Audio.Media.IS_MUSIC, true);
        Uri uri = MediaStore.Audio.Media.getContentUriForPath(file.getAbsolutePath());
        Uri newUri = null;
        try {
            String deleteId = "";
            try (Cursor cursor = context.getContentResolver().query(uri, null,
                    MediaStore.MediaColumns.DATA + "=?", new String[]{path}, null)) {
            // An existing row is updated and at once set as the phone ringtone. The same defaults
            // are written again below.
            if (cursor.moveToFirst()) {
                String id = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
                values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
                values.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
                values.put(MediaStore.Audio.Media.IS_ALARM, true);
                values.put(MediaStore.Audio.Media.IS_MUSIC, true);
                context.getContentResolver().update(uri, values, MediaStore.MediaColumns.DATA + "=?", new String[]{path});
                newUri = ContentUris.withAppendedId(uri, Long.parseLong(id));
                try {
                    RingtoneManager.setActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE, newUri);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                cursor.close();
            } else {
                newUri = context.getContentResolver().insert(uri, values);
            }
            }
            Log.e("AGameRing","deleteId:"+deleteId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (newUri != null) {
            String before_ringtone = ringtone != null ? ringtone.getLastPathSegment() : "";
            String before_notification = notification != null ? notification.getLastPathSegment() : "";
            String before_alarm = alarm != null ? alarm.getLastPathSegment() : "";
            // A slot takes the new URI when it is the chosen type or had no previous default;
            // otherwise it keeps its old URI. Example: type TYPE_ALARM, ringtone set, no
            // notification default. Alarm and notification get newUri, and the ringtone is left as
            // before.
            ringtone = type == RingtoneManager.TYPE_RINGTONE || before_ringtone.equals("") ?
                    newUri : ringtone;
            notification = type == RingtoneManager.TYPE_NOTIFICATION
                    || before_notification != null && before_notification.equals("") ?
                    newUri : notification;
            alarm = type == RingtoneManager.TYPE_ALARM || before_alarm.equals("") ?
                    newUri : alarm;
            RingtoneManager.setActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE, ringtone);
            RingtoneManager.setActualDefaultRingtoneUri(context, RingtoneManager.TYPE_NOTIFICATION, notification);
            RingtoneManager.setActualDefaultRingtoneUri(context, RingtoneManager.TYPE_ALARM, alarm);
            // The success toast names the chosen type. Any other type value sets the defaults but
            // shows no toast.
            switch (type) {
                case RingtoneManager.TYPE_RINGTONE:
                    ToastUtils.show(context.getApplicationContext(), "设置来电铃声成功！");
                    break;
                case RingtoneManager.TYPE_NOTIFICATION:
                    ToastUtils.show(context.getApplicationContext(), "设置通知铃声成功！");
                    break;
                case RingtoneManager.TYPE_ALARM:
                    ToastUtils.show(context.getApplicationContext(), "设置闹钟铃声成功！");
                    break;
            }
        } else {
            ToastUtils.show(context.getApplicationContext(), "设置失败！");
        }
    }

    public static void showRingtoneDialog(FragmentActivity context, String path, String title) {
        // An empty or null path does nothing.
        if (TextUtils.isEmpty(path)) return;
        // On M and later, without permission to write system settings, the user is sent to this
        // app's write-settings screen with request code 100. The method returns without showing
        // the dialog.
        if (AndroidVersionUtils.isMOrLater()){
            boolean canWrite = Settings.System.canWrite(context);
            if (!canWrite){
                //去获取权限
                Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS,Uri.parse("package:"+context.getPackageName()));
                context.startActivityForResult(intent,100);
                return;
            }
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.MyAlertDialogStyle);
        //设置Title
        builder.setTitle(context.getString(R.string.set_ringtone));
        //设置铃声类型的单选列表
        builder.setSingleChoiceItems(new String[]{context.getString(R.string.ringtone),
                        context.getString(R.string.ringtone_notification), context.getString(R.string.ringtone_alarm)},
                -1, (dialog, which) -> {
                    int type;
                    switch (which) {
                        // Positions 0, 1 and 2 map to ringtone, notification and alarm. Any other
                        // index falls through to ringtone.
                        default:
                        case 0:
                            type = RingtoneManager.TYPE_RINGTONE;
                            break;
                        case 1:
                            type = RingtoneManager.TYPE_NOTIFICATION;
                            break;
                        case 2:
                            type = RingtoneManager.TYPE_ALARM;
                            break;
                    }
                    // Choosing an item applies it at once and closes the dialog. The OK and Cancel
                    // buttons only close the dialog.
                    setRing(context, type, path, title);
                    dialog.dismiss();
                });
        builder.setPositiveButton(context.getString(R.string.ok), (dialog, which) -> dialog.dismiss());
        builder.setNegativeButton(context.getString(R.string.cancel), (dialog, which) -> dialog.dismiss());
        builder.create().show();
    }
}
