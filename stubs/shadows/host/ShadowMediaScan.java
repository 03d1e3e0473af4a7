/*
 * Stand-in for the device's media scanner, which Robolectric's host leaves out (its shadow only
 * records the paths): each scanned file is entered in the media provider the test registered
 * (Host.media()) unless it is there already, and the listener is told the file's content URI, or
 * null when no provider takes it, on the main thread.
 */
package host;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaScannerConnection;

@Implements(MediaScannerConnection.class)
public class ShadowMediaScan extends ShadowMediaScannerConnection {

    @Implementation
    protected static void scanFile(Context context, String[] paths, String[] mimeTypes,
                                   MediaScannerConnection.OnScanCompletedListener callback) {
        ShadowMediaScannerConnection.scanFile(context, paths, mimeTypes, callback);
        for (String path : paths) {
            Uri uri = enter(context, path);
            if (callback != null) {
                new Handler(Looper.getMainLooper()).post(() -> callback.onScanCompleted(path, uri));
            }
        }
    }

    private static Uri enter(Context context, String path) {
        Uri table = path.endsWith(".mp4") ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                : MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        try (Cursor c = context.getContentResolver().query(table, new String[]{MediaStore.MediaColumns._ID},
                MediaStore.MediaColumns.DATA + "=?", new String[]{path}, null)) {
            if (c == null) {
                return null;
            }
            if (c.moveToFirst()) {
                return ContentUris.withAppendedId(table, c.getLong(0));
            }
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DATA, path);
            return context.getContentResolver().insert(table, values);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
