/*
 * Resolves an audio file path to a content Uri, first by matching it in the MediaStore audio
 * collection, otherwise by building a FileProvider Uri for the file.
 */
package app.fileprovider;

import android.content.Context;
import android.net.Uri;
import android.provider.MediaStore;

import com.android.ralletia.musicedit.fileProvider.FileProvider;

import java.io.File;

public final class AudioFileProvider extends BaseFileProvider {
    @Override
    public Uri getContentUri(Context context, String filePath) {
        Uri uri = queryMediaId(context, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, filePath);
        // A null result means the query found no row or failed, so the FileProvider path is taken.
        if (uri == null) {
            File file  = new File(filePath);
            uri =  FileProvider.getUriForFile(context, file);
        }
        return uri;
    }
}
