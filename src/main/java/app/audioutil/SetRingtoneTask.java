/*
 * Runnable run by the ringtone menu's OK button to apply the chosen tone. It maps
 * RingtoneUtils.selectedIndex to a RingtoneManager type. When BuildUtil reports scoped storage, it
 * hands off to RingtoneUtils.setAsRingtone. Otherwise it finds the file's MediaStore audio row by
 * its DATA path, updates that row or inserts a new one with the role flags, and sets the row's URI
 * as the default tone. Outcomes inside the cursor handling end in a success or failure toast.
 * Exceptions raised outside it are only printed.
 */
package app.audioutil;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.fragment.app.FragmentActivity;

import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;

import java.io.File;

/**
 * 设置铃声的任务类
 */
public final class SetRingtoneTask implements Runnable {
    /**
     * Captured when the menu is built. The activity serves as the Context for every MediaStore and
     * settings call.
     */
    public final FragmentActivity activity;
    public final String filePath;

    public SetRingtoneTask(FragmentActivity activity, String filePath) {
        this.activity = activity;
        this.filePath = filePath;
    }

    @Override
    public void run() {
        // The index is read when run is called, not when the task is built, so it reflects the
        // last item selected before OK. For example, 2 gives TYPE_ALARM, while 0 or -1 gives
        // TYPE_RINGTONE.
        int type;
        if (RingtoneUtils.selectedIndex == 1) {
            type = RingtoneManager.TYPE_NOTIFICATION;
        } else if (RingtoneUtils.selectedIndex == 2) {
            type = RingtoneManager.TYPE_ALARM;
        } else {
            type = RingtoneManager.TYPE_RINGTONE;
        }

        // The scoped-storage branch uses the provider URI route; the branch below works with raw
        // file paths.
        if (BuildUtil.supportsScopedStorage()) {
            RingtoneUtils.setAsRingtone(activity, filePath, type);
        } else {
            // 通过媒体库记录设置铃声
            Context context = activity;
            String path = filePath;
            try {
                File file = new File(path);
                ContentValues values = new ContentValues();
                // DATA stores the absolute path so that an inserted row points at the file. TITLE
                // is the file name with its extension.
                values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
                values.put(MediaStore.MediaColumns.TITLE, file.getName());
                values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/*");
                
                // 根据类型设置不同的标志
                if (RingtoneManager.TYPE_RINGTONE == type) {
                    // Ringtone
                    values.put(MediaStore.Audio.Media.IS_MUSIC, Boolean.FALSE);
                    values.put(MediaStore.Audio.Media.IS_RINGTONE, Boolean.TRUE);
                    values.put(MediaStore.Audio.Media.IS_NOTIFICATION, Boolean.FALSE);
                    values.put(MediaStore.Audio.Media.IS_ALARM, Boolean.FALSE);
                } else if (RingtoneManager.TYPE_NOTIFICATION == type) {
                    // Notification Tone
                    values.put(MediaStore.Audio.Media.IS_MUSIC, Boolean.FALSE);
                    values.put(MediaStore.Audio.Media.IS_RINGTONE, Boolean.FALSE);
                    values.put(MediaStore.Audio.Media.IS_NOTIFICATION, Boolean.TRUE);
                    values.put(MediaStore.Audio.Media.IS_ALARM, Boolean.FALSE);
                } else if (RingtoneManager.TYPE_ALARM == type) {
                    // 闹钟铃声
                    values.put(MediaStore.Audio.Media.IS_MUSIC, Boolean.FALSE);
                    values.put(MediaStore.Audio.Media.IS_RINGTONE, Boolean.FALSE);
                    values.put(MediaStore.Audio.Media.IS_NOTIFICATION, Boolean.FALSE);
                    values.put(MediaStore.Audio.Media.IS_ALARM, Boolean.TRUE);
                }
                
                // All lookups, updates and inserts go to the external audio table.
                Uri uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                String[] projection = new String[]{
                        MediaStore.Audio.Media._ID,
                        MediaStore.Audio.Media.DATA,
                        MediaStore.Audio.Media.ALBUM_ID,
                        MediaStore.Audio.Media.DISPLAY_NAME,
                        MediaStore.Audio.Media.MIME_TYPE,
                        MediaStore.Audio.Media.SIZE,
                        MediaStore.Audio.Media.DURATION,
                        MediaStore.Audio.Media.ARTIST
                };
                // The row is matched on the path exactly as it was passed to the task.
                String selection = MediaStore.Audio.Media.DATA + "=?";
                String[] selectionArgs = new String[]{
                        path
                };
                Cursor cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
                if (cursor != null) {
                    try {
                        Uri newUri = null;
                        // Only the first matching row supplies the id.
                        if (cursor.moveToFirst() && cursor.getCount() > 0) {
                            String idKey = cursor.getString(0);
                            
                            // 更新媒体文件信息
                            context.getContentResolver().update(uri, values, selection, selectionArgs);
                            try {
                                // Column 0 is _ID, per the projection. An id that is not a number
                                // leaves newUri null, and the code falls through to an insert.
                                newUri = ContentUris.withAppendedId(uri, Long.parseLong(idKey));
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                        // The cursor is closed on the normal path before the insert; the catch
                        // below closes it when an exception occurs earlier.
                        cursor.close();

                        // 没有可用的已有记录时插入新记录
                        if (newUri == null) {
                            // insert may return null, which leads to the failure toast below.
                            newUri = context.getContentResolver().insert(uri, values);
                        }
                        
                        // 设置为铃声
                        if (newUri != null) {
                            try {
                                // This call has its own catch, so a failed settings write shows
                                // the failure toast and returns before the success toast.
                                RingtoneManager.setActualDefaultRingtoneUri(context, type, newUri);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                                ToastUtils.show(context, context.getString(R.string.dialog_ringtone_set_failed));
                                return;
                            }
                        } else {
                            ToastUtils.show(context, context.getString(R.string.dialog_ringtone_set_failed));
                            return;
                        }
                    } catch (Exception qex) {
                        cursor.close();
                        ToastUtils.show(context, context.getString(R.string.dialog_ringtone_set_failed));
                        return;
                    }
                } else {
                    // A null cursor from the query is treated as a failure.
                    ToastUtils.show(context, context.getString(R.string.dialog_ringtone_set_failed));
                    return;
                }
                // This is reached only after the default tone URI was set, since every failure
                // branch above returns first.
                ToastUtils.show(context, context.getString(R.string.dialog_ringtone_set_success));
            } catch (Exception ex) {
                // Exceptions from outside the cursor block, such as one thrown by the query
                // itself, are only printed, with no toast.
                ex.printStackTrace();
            }
        }
    }
}
