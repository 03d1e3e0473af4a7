/*
 * Queries the MediaStore video table for existing, non-empty video files, newest first, and groups
 * them by parent folder. Each groupScan call either runs its own MediaStore query or takes a
 * cursor from the caller. Both paths go through the cursor scan, which builds LocalVideoFile
 * entries and reports percentage progress, and then through groupVideo. The result maps each
 * folder path to its videos, plus an "all_video_desc" key that holds the full list and always
 * sorts first.
 */
package com.android.audioedit.musicedit.loader;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import com.android.audioedit.musicedit.R;
import com.android.ralletia.musicedit.bean.LocalVideoFile;
import com.android.ralletia.musicedit.loader.IMediaFileScanner;
import com.android.ralletia.musicedit.util.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 扫描手机视频文件
 */
public class VideoFileScanner implements IMediaFileScanner<LocalVideoFile> {
    private static final String TAG = "VideoFileScanner";

    /**
     * 视频分组
     */
    private TreeMap<String, List<LocalVideoFile>> groupVideo(Context context, OnScannerProgressListener listener, List<LocalVideoFile> mMediaFiles) {
        // Videos are grouped by the parent folder of their path. A path with no parent is left out
        // of the folder groups but still appears under "all_video_desc". Null or empty input still
        // reports progress 100 and yields an empty map with natural ordering.
        if (mMediaFiles != null && mMediaFiles.size() != 0) {
            List<LocalVideoFile> videoFiles;
            String parentPath;
            Map<String, List<LocalVideoFile>> videoGroups = new HashMap<>();

            for (LocalVideoFile videoFile : mMediaFiles) {
                File file = new File(videoFile.getPath());
                parentPath = file.getParent();
                if (parentPath == null) {
                    continue;
                }
                if (videoGroups.get(parentPath) == null) {
                    videoFiles = new ArrayList<>();
                    videoGroups.put(parentPath, videoFiles);
                } else {
                    videoFiles = videoGroups.get(parentPath);
                }
                videoFiles.add(videoFile);
            }
            // Keys sort with "all_video_desc" first, then keys without any '/', then folders by
            // their last path segment ignoring case. For example, "/sdcard/DCIM/Camera" sorts
            // before "/sdcard/Movies".
            TreeMap<String, List<LocalVideoFile>> result = new TreeMap<>((o1, o2) -> {
                if (o1 == null) {
                    return -1;
                }
                if (o2 == null) {
                    return 1;
                }
                if (o1.equals("all_video_desc") && !o2.equals("all_video_desc")) {
                    return -1;
                }
                if (o2.equals("all_video_desc") && !o1.equals("all_video_desc")) {
                    return 1;
                }
                if (o1.equals("all_video_desc") && o2.equals("all_video_desc")) {
                    return 0;
                }
                if (o1.lastIndexOf("/") < 0) {
                    return -1;
                }
                if (o2.lastIndexOf("/") < 0) {
                    return 1;
                }
                String s1 = o1.substring(o1.lastIndexOf("/"));
                String s2 = o2.substring(o2.lastIndexOf("/"));
                if (!s1.toLowerCase().equals(s2.toLowerCase())) {
                    return s1.compareToIgnoreCase(s2);
                }
                // When the last segments differ only in case, the one that is greater under a
                // case-sensitive compare goes first, so "/x/camera" sorts before "/y/Camera".
                int n = s1.compareTo(s2);
                if (n > 0) {
                    return -1;
                }
                // Identical last segments fall back to comparing the rest of the path, so
                // "/a/Camera" precedes "/b/Camera".
                if (n == 0) {
                    return o1.substring(0, o1.lastIndexOf("/")).compareTo(o2.substring(0, o2.lastIndexOf("/")));
                }
                return 1;
            });

            result.putAll(videoGroups);
            // The whole list is also stored under "all_video_desc", so each video sits both in its
            // folder group and in this entry.
            result.put("all_video_desc", mMediaFiles);
            if (listener != null) {
                listener.onScannerProgress(this, 100);
            }
            return result;
        } else if (listener != null) {
            listener.onScannerProgress(this, 100);
        }

        return new TreeMap<>();
    }

    private List<LocalVideoFile> scan(Context context, OnScannerProgressListener onScannerProgressListener, String str) {
        String recent = context.getResources().getString(R.string.recent);
        ArrayList<LocalVideoFile> arrayList = new ArrayList<>();
        ContentResolver contentResolver = context.getContentResolver();
        Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        String[] strArr = new String[]{
                MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.DATE_MODIFIED,
                MediaStore.Video.Media.DURATION,
                MediaStore.Video.Media._ID,
                MediaStore.Video.Media.DISPLAY_NAME,
                MediaStore.Video.Media.WIDTH,
                MediaStore.Video.Media.HEIGHT
        };

        Cursor query = null;
        try {
            String queryTag = strArr[0];
            String str3 = null;
            String[] selectionArgs = null;
            // A folder of null, or equal to the localized "recent" label, means no filter.
            // Otherwise the folder gets a trailing '/' and is bound to both placeholders. For
            // "/sdcard/Movies/", the path "/sdcard/Movies/a.mp4" matches, while
            // "/sdcard/Movies/sub/b.mp4" does not.
            if (!(str == null || str.equals(recent))) {
                if (!str.endsWith("/")) {
                    str = str + "/";
                }
                // only files directly inside the folder: removing the folder prefix leaves no further '/'
                str3 = "LENGTH(REPLACE(" + queryTag + ",?,''))=LENGTH(REPLACE (REPLACE(" + queryTag + ",?,'') ,'/',''))";
                selectionArgs = new String[]{str, str};
            }
            // The scanned list keeps this newest-first order by modification date, and the cursor
            // is closed once the scan returns.
            query = contentResolver.query(uri, strArr, str3, selectionArgs, "date_modified DESC");
            return scan(context, onScannerProgressListener, str, query);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, Log.getStackTraceString(e));
        } finally {
            if (query != null) {
                query.close();
            }
        }

        return arrayList;
    }

    /**
     * Walks the cursor into LocalVideoFile entries, keeping only rows whose path names an
     * existing, non-empty file. A non-null cursor is closed when the walk ends, and a null cursor
     * gives an empty list.
     */
    private List<LocalVideoFile> scan(Context context, OnScannerProgressListener onScannerProgressListener, String str, Cursor cursor) {
        int i;
        List<LocalVideoFile> arrayList = new ArrayList<>();
        if (cursor != null) {
            i = 0;
            try {
                int count = cursor.getCount();
                int i2 = 0;
                while (cursor.moveToNext()) {
                    // Interruption stops the walk and returns the entries built so far.
                    if (Thread.currentThread().isInterrupted()) {
                        break;
                    }
                    // Progress is the percentage of rows read, reported only when it has grown by
                    // at least one point since the last report. With 250 rows, the first report is
                    // 1, at the third row.
                    i2 = (cursor.getPosition() + 1) * 100 / count;
                    if (onScannerProgressListener != null && i2 - i >= 1) {
                        onScannerProgressListener.onScannerProgress(this, i2);
                        i = i2;
                    }

                    String string = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));

                    long j = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATE_MODIFIED));
                    long duration = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.DURATION));
                    long j2 = (long) cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID));

                    String string2 = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME));
                    i2 = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.WIDTH));
                    int i4 = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.HEIGHT));
                    if (!TextUtils.isEmpty(string)) {
                        File file = new File(string);
                        if (file.exists() && file.length() != 0 && file.exists()) {
                            LocalVideoFile localVideoFile = new LocalVideoFile();
                            localVideoFile.setModifyData(j);
                            localVideoFile.setPath(string);
                            // MediaStore gives duration in milliseconds, and it is stored
                            // multiplied by 1000.
                            localVideoFile.setDuration(duration * 1000);
                            localVideoFile.setCursorId(j2);
                            // An empty display name falls back to the file's simple name from
                            // FileUtil.
                            if (TextUtils.isEmpty(string2)) {
                                localVideoFile.setTitle(FileUtil.getFileSimpleName(new File(string)));
                            } else {
                                localVideoFile.setTitle(string2);
                            }

                            localVideoFile.setWidth(i2);
                            localVideoFile.setHeight(i4);
                            arrayList.add(localVideoFile);
                        }
                    }

                }
            } catch (Exception e) {
                // Any error ends the walk, but the entries added before it are still returned.
                e.printStackTrace();
                Log.e(TAG, Log.getStackTraceString(e));
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return arrayList;
    }

    @Override
    public TreeMap<String, List<LocalVideoFile>> groupScan(Context context, Cursor cursor, OnScannerProgressListener listener) {
        // The caller's query decides which rows are scanned, and the scan closes the cursor.
        return groupVideo(context, listener, scan(context, listener, null, cursor));
    }

    @Override
    public TreeMap<String, List<LocalVideoFile>> groupScan(Context context, OnScannerProgressListener listener) {
        // Scans all MediaStore videos with no folder filter, then groups them.
        return groupVideo(context, listener, scan(context, listener, null));
    }
}
