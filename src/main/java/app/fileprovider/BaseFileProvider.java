/*
 * Provides the MediaStore lookup that each concrete provider tries before its own fallback.
 * queryMediaId looks for a row in the given collection whose DATA column equals the file path, and
 * returns that collection's Uri with the row id appended. It returns null when no such row exists.
 */
package app.fileprovider;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

public abstract class BaseFileProvider {
    public final Uri queryMediaId(Context context, Uri mediaContentUri, String filePath) {
        long consumeTime = System.currentTimeMillis();
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(mediaContentUri, new String[]{MediaStore.MediaColumns._ID}, MediaStore.MediaColumns.DATA + "= ?",
                    new String[]{filePath}, null);
            // Only the first matching row is used; with no match, a null cursor, or any caught
            // exception, control reaches the final null return.
            if (cursor != null && cursor.moveToFirst()) {
                int id = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns._ID);
                Uri uri = Uri.withAppendedPath(mediaContentUri, "" + cursor.getLong(id));
                return uri;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("BaseFileProvider", "getMediaContent occur exception", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            // Runs on every call, including early returns, logging elapsed time at error level.
            Log.e("BaseFileProvider", "getMediaContent consume time millis " + (System.currentTimeMillis() - consumeTime));
        }
        return null;
    }

    public abstract Uri getContentUri(Context context, String filePath);
}
