/*
 * Turns the rows of a media-store video cursor into ExtendedMediaItem objects while reporting
 * whole-percent progress to a scan listener. Rows whose _data path is empty, missing on disk or
 * zero bytes long are dropped, and the rest keep the cursor's order. The method owns the cursor
 * and closes it on every exit, whether the loop ends, the thread is interrupted or a read throws.
 */
package com.android.ralletia.musicedit.loader;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;
import android.util.Log;

import app.audio.edit.ExtendedMediaItem;
import app.audioutil.FileUtils;

import com.android.ralletia.musicedit.manager.LocalAudioManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class VideoFileScanner implements MediaScanner<ExtendedMediaItem> {

    /**
     * The listener must be a LocalAudioManager. Any other type throws ClassCastException at the
     * first report, which the catch below logs, so the result then holds only the items gathered
     * before it.
     */
    @Override
    public final List<ExtendedMediaItem> loadVideos(Context context, ScanProgressListener scanProgressListener, Cursor cursor) {
        ArrayList<ExtendedMediaItem> result = new ArrayList<>();
        // A null cursor yields an empty list and no progress report.
        if (cursor != null) {
            try {
                try {
                    int lastProgress = 0;
                    int count = cursor.getCount();
                    while (cursor.moveToNext()) {
                        // An interrupt ends the scan with the items found so far, and the finally
                        // block still closes the cursor.
                        if (Thread.currentThread().isInterrupted()) {
                            return result;
                        }
                        int position = cursor.getPosition() + 1;
                        // position is 1-based, so the last row gives exactly 100. count is never
                        // zero here, because an empty cursor never enters the loop. With 200 rows,
                        // row 1 gives 0 and is not reported, while row 2 gives 1 and is.
                        int progress = (position * 100) / count;
                        // Report only when the percentage has advanced
                        if (progress - lastProgress >= 1) {
                            ((LocalAudioManager) scanProgressListener).onScanProgress(this, progress);
                            lastProgress = progress;
                        }
                        String path = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
                        long dateModified = cursor.getLong(cursor.getColumnIndexOrThrow("date_modified"));
                        long duration = cursor.getLong(cursor.getColumnIndexOrThrow("duration"));
                        long id = cursor.getInt(cursor.getColumnIndexOrThrow("_id"));
                        String displayName = cursor.getString(cursor.getColumnIndexOrThrow("_display_name"));
                        int width = cursor.getInt(cursor.getColumnIndexOrThrow("width"));
                        int height = cursor.getInt(cursor.getColumnIndexOrThrow("height"));
                        if (!TextUtils.isEmpty(path)) {
                            File f = new File(path);
                            if (f.exists() && f.length() != 0 && f.exists()) {
                                ExtendedMediaItem video = new ExtendedMediaItem();
                                // dateModified as is, and the duration times 1000 (2500 becomes
                                // 2500000). _id goes in dateAdded.
                                video.dateModified = dateModified;
                                video.path = path;
                                video.duration = duration * 1000L;
                                video.dateAdded = id;
                                // An empty display name falls back to the file name without its
                                // extension.
                                String fileNameWithoutExtension = TextUtils.isEmpty(displayName) ? FileUtils.getFileNameWithoutExtension(new File(path)) : displayName;
                                video.displayName = fileNameWithoutExtension;
                                video.width = width;
                                video.height = height;
                                result.add(video);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("VideoFileScanner", Log.getStackTraceString(e));
                }
            } finally {
                cursor.close();
            }
        }
        return result;
    }
}
