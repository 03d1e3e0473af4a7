/*
 * Resolves a file path to a MediaStore content uri and asks the media scanner to index a path. The
 * lookup queries a collection uri for the row whose DATA column equals the path. Subclasses supply
 * getMediaContentUri and getUriForFile. getMediaContent is the shared lookup they can call. A scan
 * reports its result through mTempUri. When a scan fails, it falls back to a scan broadcast.
 */
package com.android.ralletia.musicedit.fileProvider;

import android.content.Context;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import app.audioutil.MediaScanUtils;

public abstract class BaseFileProvider {

    private final String TAG = BaseFileProvider.class.getSimpleName();

    /**
     * Written by the scan-completed callback in mediaScannerScanFile, so it stays unset until a
     * scan finishes and holds null after a failed scan.
     */
    Uri mTempUri;

    /**
     * 获取指定文件类型的uri
     */
    protected abstract Uri getMediaContentUri(Context context,String filePath);

    public abstract Uri getUriForFile(Context context,String filePath);

    /**
     * Returns the collection uri with the first matching row's _ID appended, for example id 42
     * gives uri/42. It returns null when no row matches, the cursor is null, or the query throws.
     */
    Uri getMediaContent(Context context, Uri uri, String filePath) {
        long startTime = System.currentTimeMillis();
        Cursor c = null;
        try {
            c = context.getContentResolver().query(uri,
                    new String[]{MediaStore.Video.Media._ID},
                    MediaStore.MediaColumns.DATA + "= ?",
                    new String[]{filePath},
                    null);
            if (c != null && c.moveToFirst()) {
                long id = c.getLong(c.getColumnIndexOrThrow(MediaStore.MediaColumns._ID));
                return Uri.withAppendedPath(uri, String.valueOf(id));
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "getMediaContent occur exception", e);
        } finally {
            // Runs on every path, including the early return, so the cursor is closed and the
            // elapsed time is logged once per call.
            if (c != null) {
                c.close();
            }
            long endTime = System.currentTimeMillis();
            Log.e(TAG, "getMediaContent consume time millis " + (endTime - startTime));
        }
        return null;
    }

    public void mediaScannerScanFile(Context context, String path) {
        try {
            MediaScannerConnection.scanFile(context, new String[]{path}, null,
                    new MediaScannerConnection.OnScanCompletedListener() {
                        @Override
                        public void onScanCompleted(String scannedPath, Uri uri) {
                            mTempUri = uri;
                            // A null uri or empty scanned path means the scanner did not index the
                            // file, so the broadcast is used as the fallback.
                            if(uri==null||TextUtils.isEmpty(scannedPath)){
                                MediaScanUtils.sendScanBroadcast(context, path);
                                Log.e(TAG, "scannerFile failed: use send broadcast scan file");
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "scannerFile occur exception: use send broadcast scan file");
            MediaScanUtils.sendScanBroadcast(context, path);
        }
    }

}
