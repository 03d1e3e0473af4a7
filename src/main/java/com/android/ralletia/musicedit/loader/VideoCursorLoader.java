/*
 * A CursorLoader preset to query the external video MediaStore collection with a fixed column set,
 * newest modified first. LoaderManager creates it for loader id 1.
 */
package com.android.ralletia.musicedit.loader;

import android.content.Context;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.loader.content.CursorLoader;

/**
 * VideoCursorLoader
 *
 */
class VideoCursorLoader extends CursorLoader {

    /**
     * The projection of video
     */
    private static final String[] VIDEO_PROJECTION = new String[]{
            MediaStore.Video.Media._ID,
            MediaStore.Video.Media.TITLE,
            MediaStore.Video.Media.DATA,
            MediaStore.Video.Media.SIZE,
            MediaStore.Video.Media.BUCKET_ID,
            MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Video.Media.DATE_ADDED,
            MediaStore.Video.Media.DATE_MODIFIED,
            MediaStore.Video.Media.DURATION,
            MediaStore.Video.Media.WIDTH,
            MediaStore.Video.Media.HEIGHT,
    };

    /**
     * No selection is set, so every external video row is returned.
     */
    public VideoCursorLoader(Context context) {
        super(context);
        setProjection(VIDEO_PROJECTION);
        setUri(MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        // Sorts by DATE_MODIFIED descending, so the most recently modified videos come first.
        setSortOrder(MediaStore.Video.Media.DATE_MODIFIED + " DESC");
    }

    private VideoCursorLoader(Context context, Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        super(context, uri, projection, selection, selectionArgs, sortOrder);
    }
}
