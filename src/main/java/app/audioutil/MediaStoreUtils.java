package app.audioutil;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.android.ralletia.musicedit.bean.LocalAudioFile;

import java.io.File;

public final class MediaStoreUtils {

    public static String getPathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return "";
        }
        String scheme = uri.getScheme();
        if (ContentResolver.SCHEME_FILE.equalsIgnoreCase(scheme)) {
            return uri.getPath();
        }
        if (!ContentResolver.SCHEME_CONTENT.equalsIgnoreCase(scheme)) {
            return "";
        }
        try {
            if (DocumentsContract.isDocumentUri(context, uri)) {
                String docId = DocumentsContract.getDocumentId(uri);
                String[] parts = docId.split(":", 2);
                if ("com.android.externalstorage.documents".equals(uri.getAuthority())) {
                    if (parts.length == 2 && "primary".equalsIgnoreCase(parts[0])) {
                        return Environment.getExternalStorageDirectory() + File.separator + parts[1];
                    }
                    return "";
                }
                if ("com.android.providers.media.documents".equals(uri.getAuthority()) && parts.length == 2) {
                    Uri contentUri;
                    if ("audio".equals(parts[0])) {
                        contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                    } else if ("video".equals(parts[0])) {
                        contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                    } else if ("image".equals(parts[0])) {
                        contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    } else {
                        contentUri = MediaStore.Files.getContentUri("external");
                    }
                    return queryDataColumn(context, contentUri, MediaStore.MediaColumns._ID + "=?", new String[]{parts[1]});
                }
            }
            return queryDataColumn(context, uri, null, null);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String getPath(Context context, Uri uri) {
        return getPathFromUri(context, uri);
    }

    private static String queryDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        String[] projection = {MediaStore.MediaColumns.DATA};
        try (Cursor cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                if (index >= 0) {
                    String path = cursor.getString(index);
                    return path == null ? "" : path;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    // Builds the file from the row the cursor stands on; null when the row has no path.
    public static LocalAudioFile getAudioFileFromCursor(Context context, Cursor cursor) {
        String path = getString(cursor, MediaStore.MediaColumns.DATA);
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        LocalAudioFile audioFile = new LocalAudioFile();
        audioFile.path = path;
        audioFile.duration = getLong(cursor, MediaStore.Audio.AudioColumns.DURATION);
        String displayName = getString(cursor, MediaStore.MediaColumns.DISPLAY_NAME);
        audioFile.displayName = TextUtils.isEmpty(displayName) ? new File(path).getName() : displayName;
        audioFile.dateModified = getLong(cursor, MediaStore.MediaColumns.DATE_MODIFIED);
        audioFile.dateAdded = getLong(cursor, MediaStore.MediaColumns.DATE_ADDED);
        audioFile.fileSize = getLong(cursor, MediaStore.MediaColumns.SIZE);
        return audioFile;
    }

    private static String getString(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        return index >= 0 ? cursor.getString(index) : null;
    }

    private static long getLong(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        return index >= 0 ? cursor.getLong(index) : 0L;
    }

    // Points the media store row of oldPath at newPath; returns the number of rows changed.
    public static int updatePath(Context context, String oldPath, String newPath) {
        File newFile = new File(newPath);
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, newPath);
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, newFile.getName());
        values.put(MediaStore.MediaColumns.TITLE, FileUtils.getFileNameWithoutExtension(newFile));
        try {
            return context.getContentResolver().update(MediaStore.Files.getContentUri("external"), values,
                    MediaStore.MediaColumns.DATA + "=?", new String[]{oldPath});
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public static int renameMedia(Context context, String oldPath, String newPath) {
        return updatePath(context, oldPath, newPath);
    }

    public static int renameMediaEntry(Context context, String oldPath, String newPath) {
        return updatePath(context, oldPath, newPath);
    }
}
