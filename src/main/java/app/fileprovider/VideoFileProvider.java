/*
 * Resolves a video file path to a content Uri from the MediaStore video collection, or, when no
 * row matches, logs the miss and builds a FileProvider Uri for the file.
 */
package app.fileprovider;

import android.content.Context;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import com.android.ralletia.musicedit.fileProvider.FileProvider;

import java.io.File;

public final class VideoFileProvider extends BaseFileProvider {

    @Override
    public Uri getContentUri(Context context, String filePath) {
        Uri uri = queryMediaId(context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, filePath);
        if (uri == null) {
            Log.e("VideoFileProvider", "get video content uri failed, Uri using FileProvider");
            File file  = new File(filePath);
            uri =  FileProvider.getUriForFile(context, file);
        }
        return uri;
    }
}
