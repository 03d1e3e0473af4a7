package app.audioutil;

import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;

public final class AndroidDataUri {

    /**
     * starPath is appended as given after an encoded slash, so its own slashes must already be
     * "%2F". An empty starPath returns the bare Android/data tree prefix.
     */
    public static String getTreeUriForPath(String starPath) {
        String prefix = "content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fdata";
        String suffix = "/document/primary%3A";

        String androidPath = "";
        File root = Environment.getExternalStorageDirectory();
        if (root != null) androidPath = androidPath.replace(root.getAbsolutePath(), "");
        androidPath = androidPath.replace("/", "%2F");
        if (TextUtils.isEmpty(starPath)) {
            return TextUtils.isEmpty(androidPath) ? prefix : (prefix + "%2F" + suffix + androidPath);
        }
        return TextUtils.isEmpty(androidPath) ? (prefix + "%2F" + starPath) : (prefix + "%2F" + starPath + suffix + androidPath);
    }

    public static String forPath(String starPath) {
        return getTreeUriForPath(starPath);
    }

    public static String forDataRoot() {
        return getAndroidDataTreeUri();
    }

    public static String toFilePath(Uri uri) {
        return getAndroidDataPath(uri);
    }

    public static String getAndroidDataTreeUri() {
        Uri.Builder builder = new Uri.Builder();
        // appendPath percent-encodes each segment, so ':' and '/' inside it become %3A and %2F.
        // The segments are kept exactly as written, including the invisible character after "A".
        builder.scheme("content")
                .authority("com.android.externalstorage.documents")
                .appendPath("tree")
                .appendPath("primary:A\u200bndroid/data")
                .appendPath("document")
                .appendPath("primary:A\u200bndroid/data");
        return builder.toString();
    }

    //获取对应Uri的Android/data下的文件路径
    public static String getAndroidDataPath(Uri uri) {
        // Returns "" for a null URI, an empty path or a path without the marker.
        if (uri == null) return "";
        String path = uri.getPath();
        if (TextUtils.isEmpty(path)) return "";
        // The marker omits the leading "A", so it matches whether or not a character sits between
        // "A" and "n". 12 is the marker's length.
        int index = path.lastIndexOf("ndroid/data/");
        if (index < 0) return "";
        path = path.substring(index + 12);
        path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator +
                "ndroid/data/" + File.separator + path;
        return path;
    }
}
