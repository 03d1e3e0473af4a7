/*
 * Scans the device's audio and video on two background threads and keeps the results in two static
 * maps keyed by parent folder, shared by every user of the singleton. Video results also get a
 * combined list under "all_video_desc", and the remove methods look for combined lists under
 * "all_audio_desc" and "all_video_desc". Progress reaches LocalAudioListener objects: the video
 * scanner reports through onScanProgress, the audio scan through a lambda, and each scan ends with
 * a report of 100. Readers get copies or empty lists, except getVideoFiles, which returns the
 * stored list itself.
 */
package com.android.ralletia.musicedit.manager;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import app.audio.edit.ExtendedMediaItem;
import data.AudioRepository;

import com.android.ralletia.musicedit.bean.LocalAudioFile;
import com.android.ralletia.musicedit.loader.AudioFileScanner;
import com.android.ralletia.musicedit.loader.LoaderManager;
import com.android.ralletia.musicedit.loader.MediaScanner;
import com.android.ralletia.musicedit.loader.VideoFileScanner;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public final class LocalAudioManager implements MediaScanner.ScanProgressListener {
    /**
     * A synchronized sorted map: each single call is locked, and keys iterate in string order.
     */
    public static final Map<String, List<LocalAudioFile>> audioByFolder;
    public static volatile LocalAudioManager instance;
    public static final Map<String, List<ExtendedMediaItem>> videosByFolder;
    public final AudioFileScanner audioScanner;
    public Context context;
    public final List<LocalAudioListener> listeners;
    /**
     * Set before a scan thread starts and cleared when it finishes, so loadAllMedia does not start
     * a second scan of the same kind meanwhile.
     */
    public volatile boolean loadingAudio;
    public volatile boolean loadingVideo;
    public final VideoFileScanner videoScanner;

    static {
        videosByFolder = Collections.synchronizedMap(new TreeMap());
        audioByFolder = Collections.synchronizedMap(new TreeMap());
    }

    /**
     * Also registers this instance in LoaderManager.callbacks, creating the LoaderManager first if
     * none exists yet.
     */
    public LocalAudioManager() {
        this.listeners = AudioRepository.createList();
        this.loadingAudio = false;
        this.loadingVideo = false;
        this.audioScanner = new AudioFileScanner();
        this.videoScanner = new VideoFileScanner();
        if (LoaderManager.instance == null) {
            synchronized (LoaderManager.class) {
                if (LoaderManager.instance == null) {
                    LoaderManager.instance = new LoaderManager();
                    Log.e("LoaderManager", "getInstance");
                }
            }
        }
        LoaderManager loaderManager = LoaderManager.instance;
        ((List) loaderManager.callbacks).add(this);
    }

    public static LocalAudioManager getInstance() {
        if (instance == null) {
            synchronized (LocalAudioManager.class) {
                if (instance == null) {
                    instance = new LocalAudioManager();
                    Log.e("LocalAudioManager", "getInstance");
                }
            }
        }
        return instance;
    }

    public final void addListener(LocalAudioListener localAudioListener) {
        if (localAudioListener != null) {
            List<LocalAudioListener> list = this.listeners;
            if (!list.contains(localAudioListener)) {
                list.add(localAudioListener);
            }
        }
    }

    public final List<LocalAudioFile> getAudioFiles(String folder) {
        Map<String, List<LocalAudioFile>> map = audioByFolder;
        // An empty folder name or an unknown folder gives a new empty list. Otherwise the result
        // is a copy, so callers may change it freely.
        List<LocalAudioFile> list = TextUtils.isEmpty(folder) ? null : map.get(folder);
        return (TextUtils.isEmpty(folder) || list == null) ? new ArrayList() : new ArrayList(list);
    }

    public final List<ExtendedMediaItem> getVideoFiles(String folder) {
        Map<String, List<ExtendedMediaItem>> map = videosByFolder;
        // Unlike getAudioFiles, this returns the stored list, so changes made by a caller change
        // the map's entry.
        return (TextUtils.isEmpty(folder) || !map.containsKey(folder)) ? new ArrayList() : map.get(folder);
    }

    /**
     * Both maps are cleared first, so loadAllMedia finds them empty and starts a scan for each
     * kind not already running.
     */
    public final void init(Context context) {
        this.context = context;
        audioByFolder.clear();
        videosByFolder.clear();
        loadAllMedia();
    }

    /**
     * Only the audio map is checked, so a filled audio map skips init even when the video map is
     * empty.
     */
    public final void initIfEmpty(Context context) {
        if (audioByFolder.isEmpty()) {
            init(context);
        }
    }

    public final void notifyAudioProgress(int progress) {
        // The listener list stays locked while each listener runs.
        synchronized (this.listeners) {
            Iterator<LocalAudioListener> it = this.listeners.iterator();
            while (it.hasNext()) {
                LocalAudioListener next = it.next();
                if (next != null) {
                    next.onAudioProgress(progress);
                }
            }
        }
    }

    public final void notifyVideoProgress(int progress) {
        synchronized (this.listeners) {
            Iterator<LocalAudioListener> it = this.listeners.iterator();
            while (it.hasNext()) {
                LocalAudioListener next = it.next();
                if (next != null) {
                    next.onVideoProgress(progress);
                }
            }
        }
    }

    @Override // com.android.ralletia.musicedit.loader.MediaScanner.ScanProgressListener
    public final void onScanProgress(MediaScanner mediaScanner, int progress) {
        // Scanners are matched by identity, and progress from any other scanner is dropped.
        if (mediaScanner == this.audioScanner) {
            notifyAudioProgress(progress);
        } else if (mediaScanner == this.videoScanner) {
            notifyVideoProgress(progress);
        }
    }

    /**
     * The folder key is the file's parent directory. The path is compared
     * case-insensitively. Without a non-empty folder list, nothing is removed, not even from the
     * combined list.
     */
    public final void removeAudioFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        Map<String, List<LocalAudioFile>> map = audioByFolder;
        List<LocalAudioFile> list = map.get(new File(path).getParent());
        if (list == null || list.isEmpty()) {
            return;
        }
        // The combined list is searched before the folder list, and in each only the first
        // case-insensitive match is removed.
        List<LocalAudioFile> list2 = map.get("all_audio_desc");
        if (list2 != null) {
            synchronized (list2) {
                int i = 0;
                while (true) {
                    if (i >= list2.size()) {
                        break;
                    }
                    if (list2.get(i).path.equalsIgnoreCase(path)) {
                        list2.remove(i);
                        break;
                    }
                    i++;
                }
            }
        }
        synchronized (list) {
            int j = 0;
            while (true) {
                if (j >= list.size()) {
                    return;
                }
                if (list.get(j).path.equalsIgnoreCase(path)) {
                    list.remove(j);
                    break;
                }
                j++;
            }
        }
    }

    /**
     * Works on the named folder only and leaves the combined list alone. The return right after
     * list.remove keeps the iterator from advancing over a changed list, which for an
     * ArrayList-backed list would throw ConcurrentModificationException.
     */
    public final void removeAudioFromFolder(String folder, String path) {
        if (!TextUtils.isEmpty(folder)) {
            Map<String, List<LocalAudioFile>> map = audioByFolder;
            if (map.containsKey(folder)) {
                List<LocalAudioFile> list = map.get(folder);
                synchronized (list) {
                    Iterator<LocalAudioFile> it = list.iterator();
                    while (it.hasNext()) {
                        LocalAudioFile next = it.next();
                        if (next.path.equalsIgnoreCase(path)) {
                            list.remove(next);
                            return;
                        }
                    }
                }
            }
        }
    }

    /**
     * Mirrors removeAudioFile for videos. The folder lists and the combined list are separate
     * lists holding the same items, so a path must be removed from both.
     */
    public final void removeVideoFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        Map<String, List<ExtendedMediaItem>> map = videosByFolder;
        List<ExtendedMediaItem> list = map.get(new File(path).getParent());
        if (list == null || list.isEmpty()) {
            return;
        }
        List<ExtendedMediaItem> list2 = map.get("all_video_desc");
        if (list2 != null) {
            synchronized (list2) {
                int i = 0;
                while (true) {
                    if (i >= list2.size()) {
                        break;
                    }
                    if (list2.get(i).path.equalsIgnoreCase(path)) {
                        list2.remove(i);
                        break;
                    }
                    i++;
                }
            }
        }
        synchronized (list) {
            int j = 0;
            while (true) {
                if (j >= list.size()) {
                    return;
                }
                if (list.get(j).path.equalsIgnoreCase(path)) {
                    list.remove(j);
                    break;
                }
                j++;
            }
        }
    }

    public final void loadAllMedia() {
        // The flag is set on the calling thread before the thread starts, so a second call right
        // after this one sees it and starts nothing.
        if (audioByFolder.isEmpty() && !this.loadingAudio) {
            this.loadingAudio = true;
            new Thread(this::scanAudio).start();
        }
        if (videosByFolder.isEmpty() && !this.loadingVideo) {
            this.loadingVideo = true;
            new Thread(this::scanVideo).start();
        }
    }

    /**
     * Fills the audio map from the media store, then clears the flag and reports 100.
     */
    public final void scanAudio() {
        // putAll merges into the map without clearing it; init does the clearing.
        audioByFolder.putAll(this.audioScanner.groupScan(this.context, (scanner, progress) -> notifyAudioProgress(progress)));
        // The flag is cleared before the final report, so a listener reacting to 100 can start
        // another scan if the map is still empty.
        this.loadingAudio = false;
        notifyAudioProgress(100);
    }

    /**
     * Groups the media-store videos by parent folder, with the full list under "all_video_desc",
     * then clears the flag and reports 100.
     */
    public final void scanVideo() {
        // Sorts newest files first, and the projection holds the columns VideoFileScanner reads. A
        // null cursor gives an empty list.
        Cursor cursor = this.context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[]{"_data", "date_modified", "duration", "_id", "_display_name", "width", "height"},
                null, null, "date_modified DESC");
        List<ExtendedMediaItem> videos = this.videoScanner.loadVideos(this.context, this, cursor);
        Map<String, List<ExtendedMediaItem>> groups = new HashMap<>();
        for (ExtendedMediaItem video : videos) {
            // Because the videos arrive newest first, each folder list keeps that order. A path
            // with no parent is skipped.
            String folder = new File(video.path).getParent();
            if (folder == null) {
                continue;
            }
            List<ExtendedMediaItem> list = groups.get(folder);
            if (list == null) {
                // Collections.synchronizedList locks on itself, so the synchronized(list) blocks
                // in removeVideoFile share its lock.
                list = Collections.synchronizedList(new ArrayList<>());
                groups.put(folder, list);
            }
            list.add(video);
        }
        // With no videos nothing is added, the map stays empty, and the next loadAllMedia call
        // scans again. For /sdcard/DCIM/a.mp4, the item lands under "/sdcard/DCIM" and under
        // "all_video_desc".
        if (!videos.isEmpty()) {
            groups.put("all_video_desc", Collections.synchronizedList(videos));
        }
        videosByFolder.putAll(groups);
        this.loadingVideo = false;
        notifyVideoProgress(100);
    }

    public final void removeListener(LocalAudioListener localAudioListener) {
        if (localAudioListener != null) {
            this.listeners.remove(localAudioListener);
        }
    }

    /**
     * Each method receives 100 when a scan of its kind ends.
     */
    public interface LocalAudioListener {
        void onAudioProgress(int progress);

        void onVideoProgress(int progress);
    }
}
