/*
 * Asks the media scanner to index one file and tells an optional callback when the attempt ends.
 * scanFile uses MediaScannerConnection and falls back to sendScanBroadcast when the scan reports
 * no URI or the call throws.
 */
package app.audioutil;

import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;

/**
 * 文件扫描工具
 */
public final class MediaScanUtils {

    /**
     * A null context or an empty path does nothing and never calls the callback; otherwise the
     * callback fires once, whether the scan succeeded or fell back.
     */
    public static void scanFile(final Context context, final String filePath, final ScanCallback callback) {
        if (context != null && !TextUtils.isEmpty(filePath)) {
            try {
                Log.i(
                        "MediaScanUtils",
                        "mediaScannerScanFile filePath = " + filePath);

                MediaScannerConnection.scanFile(context, new String[]{filePath}, null,
                        new MediaScannerConnection.OnScanCompletedListener() {
                            @Override
                            public void onScanCompleted(String path, Uri uri) {
                                // A null uri or an empty path means the scanner did not index the
                                // file, so the legacy broadcast is sent as a second try; the
                                // callback still fires afterward.
                                if (uri == null || TextUtils.isEmpty(path)) {
                                    sendScanBroadcast(context, filePath);
                                    Log.e("MediaScanUtils", "scannerFile failed: use send broadcast scan file");
                                }
                                Log.e("MediaScanUtils", "scannerFile path = " + path +
                                        ", uri = " + ((uri != null) ? uri.toString() : ""));
                                if (callback != null) {
                                    callback.onScanFinished();
                                }
                            }
                        });
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("MediaScanUtils", "scannerFile occur exception: use send broadcast scan file");
                // If the scan call itself throws, the broadcast is sent and the callback fires
                // here instead of from onScanCompleted.
                sendScanBroadcast(context, filePath);
                if (callback != null) {
                    callback.onScanFinished();
                }
            }
        }
    }

    public static void sendScanBroadcast(Context context, String filePath) {
        if (context != null && !TextUtils.isEmpty(filePath)) {
            try {
                File file = new File(filePath);
                Uri uri = Uri.fromFile(file);
                // Sends the broadcast with the file URI as its data; any exception is printed and
                // ignored, so callers get no sign of failure.
                String action = "android.intent.action.MEDIA_SCANNER_SCAN_FILE";
                Intent intent = new Intent(action);
                intent.setData(uri);
                context.sendBroadcast(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public interface ScanCallback {
        void onScanFinished();
    }
}
