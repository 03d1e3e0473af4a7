package app.audioutil;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import app.fileprovider.AudioFileProvider;
import app.fileprovider.VideoFileProvider;
import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;

import java.util.HashMap;

public final class ShareUtil {

    /**
     * Keys map to store app package names. The map is filled once when the class loads and stays
     * mutable.
     */
    public static final HashMap<String, String> marketPackages = new HashMap<>();

    static {
        marketPackages.put("google", "com.android.vending");
        marketPackages.put("oppo", "com.oppo.market");
        marketPackages.put("vivo", "com.bbk.appstore");
        marketPackages.put("huawei", "com.huawei.appmarket");
        marketPackages.put("mi", "com.xiaomi.market");
        marketPackages.put("yingyongbao", "com.tencent.android.qqdownloader");
        marketPackages.put("wandoujia", "com.wandoujia.phoenix2");
    }

    public static String getShareText(Context context) {
        StringBuilder sb = new StringBuilder();
        sb.append("[").append(context.getString(R.string.app_name)).append("] ");

        // Returns the localized share description followed by the store link.
        return context.getString(R.string.set_share_desc) + "  https://play.google.com/store/apps/details?id=com.audioeditor.ringtonemarker.videotomo3.musiceditor";
    }

    public static long getAppVersionCode(Activity activity, String packageName) {
        try {
            PackageInfo packageInfo = activity.getPackageManager().getPackageInfo(packageName, PackageManager.GET_META_DATA);
            if (packageInfo != null) {
                // getLongVersionCode exists only from API 28; older releases have just the int
                // versionCode.
                return Build.VERSION.SDK_INT >= 28 ? packageInfo.getLongVersionCode() : packageInfo.versionCode;
            }
        } catch (PackageManager.NameNotFoundException e) {
        }
        // -1 means the package is not installed.
        return -1;
    }

    public static boolean isAppEnabled(Context context, String packageName) {
        if (context == null || packageName == null) return false;
        final PackageManager pm = context.getPackageManager();
        try {
            // For a package that is not installed this throws IllegalArgumentException, which is
            // reported as not enabled.
            int state = pm.getApplicationEnabledSetting(packageName);
            // DEFAULT means no enable state was set at runtime, so it counts as enabled together
            // with ENABLED.
            return state == PackageManager.COMPONENT_ENABLED_STATE_DEFAULT
                    || state == PackageManager.COMPONENT_ENABLED_STATE_ENABLED;
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return false;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }

    public static void openWithSystemViewer(Context context, String filePath) {
        if (context == null || TextUtils.isEmpty(filePath)) return;
        try {
            Intent actionIntent = new Intent(Intent.ACTION_VIEW);
            // NEW_TASK allows starting from a context that is not an Activity.
            actionIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            final String mime;
            Uri uri;
            if (AudioFormatTable.isAudioFile(filePath)) {
                mime = "audio/*";
                AudioFileProvider audioFileProvider = new AudioFileProvider();
                uri = audioFileProvider.getContentUri(context, filePath);
            } else if (AudioFormatTable.isVideoFile(filePath)) {
                mime = "video/*";
                VideoFileProvider videoFileProvider = new VideoFileProvider();
                uri = videoFileProvider.getContentUri(context, filePath);
            } else {
                // Files that are neither audio nor video are still offered as audio.
                mime = "audio/*";
                AudioFileProvider audioFileProvider = new AudioFileProvider();
                uri = audioFileProvider.getContentUri(context, filePath);
            }
            // Above API 23 a content URI with a read grant is passed. Older releases get only the
            // stream extra and the type.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                actionIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                actionIntent.setDataAndType(uri, mime);
                actionIntent.putExtra(Intent.EXTRA_STREAM, uri);
            } else {
                actionIntent.putExtra(Intent.EXTRA_STREAM, uri);
                actionIntent.setType(mime);
                actionIntent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
            }
            // Failures such as no app handling the type are caught and only logged.
            context.startActivity(actionIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void shareFile(FragmentActivity activity, String filePath) {
        // Does nothing once the activity is finishing, so no chooser is started from a closing
        // screen.
        if (activity == null || activity.isFinishing() || TextUtils.isEmpty(filePath)) return;
        try {
            final String mime;
            Uri uri;
            if (AudioFormatTable.isAudioFile(filePath)) {
                mime = "audio/*";
                AudioFileProvider audioFileProvider = new AudioFileProvider();
                uri = audioFileProvider.getContentUri(activity, filePath);
            } else if (AudioFormatTable.isVideoFile(filePath)) {
                mime = "video/*";
                VideoFileProvider videoFileProvider = new VideoFileProvider();
                uri = videoFileProvider.getContentUri(activity, filePath);
            } else {
                mime = "audio/*";
                AudioFileProvider audioFileProvider = new AudioFileProvider();
                uri = audioFileProvider.getContentUri(activity, filePath);
            }
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                shareIntent.setDataAndType(uri, mime);
                shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            } else {
                shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                shareIntent.setType(mime);
                shareIntent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
            }
            // Wrapped in a chooser so the user picks the target each time.
            activity.startActivity(Intent.createChooser(shareIntent, activity.getString(R.string.general_share)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void shareText(FragmentActivity activity, String text) {
        if (activity == null || TextUtils.isEmpty(text)) return;
        try {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_TEXT, text);
            shareIntent.setType("text/*");
            shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(Intent.createChooser(shareIntent, activity.getString(R.string.general_share)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
