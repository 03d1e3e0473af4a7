package com.android.ralletia.musicedit.fileProvider;

import android.content.Context;
import android.net.Uri;

import java.io.File;

public final class FileProvider {

    public static final String AUTHORITY = "com.audioeditor.ringtonemarker.videotomo3.musiceditor.fileprovider";

    public static Uri getUriForFile(Context context, File file) {
        return androidx.core.content.FileProvider.getUriForFile(context, AUTHORITY, file);
    }
}
