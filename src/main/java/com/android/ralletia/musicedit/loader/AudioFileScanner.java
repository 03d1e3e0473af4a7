/*
 * Reads audio rows from MediaStore, either through its own query or from a cursor the caller
 * passes in. It turns each row into a LocalAudioFile and reports percent progress. It then groups
 * the files by parent folder into a sorted TreeMap. Besides the folder keys, the map holds an
 * "all_audio_desc" entry with the full list. The scanning step closes the cursor, so a cursor
 * given to groupScan must not be used afterwards.
 */
package com.android.ralletia.musicedit.loader;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.util.Log;

import com.android.ralletia.musicedit.bean.LocalAudioFile;
import app.audioutil.MediaStoreUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

public class AudioFileScanner implements IMediaFileScanner<LocalAudioFile> {

    private static final String TAG = "AudioFileScanner";

    /**
     * The comparator orders keys by their last path segment, keeping the leading "/". A key with
     * no "/", such as "all_audio_desc", sorts before every folder path.
     */
    private TreeMap<String, List<LocalAudioFile>> groupAudio(Context context, OnScannerProgressListener l, List<LocalAudioFile> scanLocalAudioFile) {
        TreeMap<String, List<LocalAudioFile>> groupPath = new TreeMap<>(new Comparator<String>() {
            @Override
            public int compare(String o1, String o2) {
                int start1 = o1.lastIndexOf("/");
                if (start1 < 0) {
                    return -1;
                }
                int start2 = o2.lastIndexOf("/");
                if (start2 < 0) {
                    return 1;
                }
                String file1Name = o1.substring(start1);
                String file2Name = o2.substring(start2);
                // Segments equal apart from case are ordered by reversed exact comparison. For
                // example, "/music" comes before "/Music". Identical segments fall back to
                // comparing the parent parts, so "/a/Music" sorts before "/b/Music".
                if (file1Name.toLowerCase().equals(file2Name.toLowerCase())) {
                    int result = file1Name.compareTo(file2Name);
                    if (result > 0) {
                        return -1;
                    } else if (result == 0) {
                        return o1.substring(0, o1.lastIndexOf("/")).compareTo(o2.substring(0, o2.lastIndexOf("/")));
                    } else {
                        return 1;
                    }
                } else {
                    // Different segments compare ignoring case, so "/Alarms" sorts before
                    // "/music".
                    return file1Name.compareToIgnoreCase(file2Name);
                }
            }
        });
        // 判断查询结果是否为空
        if(scanLocalAudioFile!=null&&scanLocalAudioFile.size()!=0){
            // 将List集合按照文件路径的文件夹分组
            HashMap<String, List<LocalAudioFile>> fileFolder = new HashMap<String, List<LocalAudioFile>>();
            for (LocalAudioFile localAudioFile : scanLocalAudioFile) {
                // 获取文件夹绝对路径
                File parent = new File(localAudioFile.path);
                // getParent returns null for a path without a separator. Such a file is left out
                // of the folder groups but stays in the full list.
                String parentPath = parent.getParent();
                if (parentPath == null) {
                    continue;
                }
                List<LocalAudioFile> files = fileFolder.get(parentPath);
                if ( files == null) {
                    // One list is created per folder on first sight, and each later file from that
                    // folder is appended to it.
                    files = Collections.synchronizedList(new ArrayList<>());
                    fileFolder.put(parentPath, files);
                }
                files.add(localAudioFile);
            }
            groupPath.putAll(fileFolder);
            // The full list keeps the cursor's row order. For the built-in query, that is newest
            // DATE_MODIFIED first.
            groupPath.put("all_audio_desc", scanLocalAudioFile);
        }
        return groupPath;
    }

    /**
     * Queries every external audio row, newest modified first, and hands the cursor to the
     * cursor-based scan, which closes it.
     */
    private List<LocalAudioFile> scan(Context context, OnScannerProgressListener l, String path) {
        ContentResolver resolver = context.getContentResolver();
        Cursor audios = resolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, new String[]{
                MediaStore.Audio.Media._ID,
                MediaStore.Audio.Media.DATA,
                MediaStore.Audio.Media.DATE_MODIFIED,
                MediaStore.Audio.Media.DURATION,
                MediaStore.Audio.Media.DISPLAY_NAME,
                MediaStore.Audio.Media.ARTIST,
                MediaStore.Audio.Media.ALBUM,
                MediaStore.Audio.Media.ALBUM_ID
        }, null, null, MediaStore.Audio.Media.DATE_MODIFIED + " DESC");
        return scan(context, l, path, audios);
    }

    private List<LocalAudioFile> scan(Context context, OnScannerProgressListener l, String path, Cursor audios) {
        long startTime = System.currentTimeMillis();
        // 扫描到的本地文件
        List<LocalAudioFile> localAudioFiles = new ArrayList<LocalAudioFile>();
        try {
            if (audios != null) {
                int count = audios.getCount();
                int progress = 0;
                while (audios.moveToNext()) {
                    // An interrupted worker gets back the files collected so far, and the finally
                    // block still closes the cursor.
                    if(Thread.currentThread().isInterrupted()){
                        return localAudioFiles;
                    }
                    // Percent is rounded down. For example, with 250 rows, row index 0 gives 0 and
                    // index 2 gives 300/250 = 1. count cannot be zero here because moveToNext
                    // fails on an empty cursor.
                    int percent = ((audios.getPosition() + 1) * 100) / count;
                    // Progress is reported only when the percent has risen at least one point,
                    // which caps callbacks at about 100 per scan.
                    if (l != null && percent - progress >= 1) {
                        l.onScannerProgress(this, percent);
                        progress = percent;
                    }
                    LocalAudioFile localAudioFile = MediaStoreUtils.getAudioFileFromCursor(context, audios);
                    // Rows the helper cannot convert come back as null and are skipped.
                    if (localAudioFile != null) {
                        localAudioFiles.add(localAudioFile);
                    }
                }
            }
        } catch (Exception e) {
            // An exception ends the loop but keeps the files already added, so callers receive a
            // partial list rather than an error.
            e.printStackTrace();
            Log.e(TAG, Log.getStackTraceString(e));
        } finally {
            if (audios != null) {
                audios.close();
            }
        }
        long endTime = System.currentTimeMillis();
        Log.e(TAG, "scan audios = " + (endTime - startTime));
        return localAudioFiles;
    }


    @Override
    public TreeMap<String, List<LocalAudioFile>> groupScan(Context context, Cursor cursor, OnScannerProgressListener l) {
        return groupAudio(context, l, scan(context, l, null, cursor));
    }

    @Override
    public TreeMap<String, List<LocalAudioFile>> groupScan(Context context, OnScannerProgressListener l) {
        return groupAudio(context, l, scan(context, l, null));
    }
}
