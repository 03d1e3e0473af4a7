/*
 * Keeps process-wide caches of audio and video files grouped under string keys, mostly directory
 * paths, and relays scan progress to registered listeners. The caches are filled either by two
 * background scan threads started from init or by results delivered through the loader callbacks,
 * and each path reports 100 to listeners once its map is filled. Readers fetch key lists or
 * per-key file lists. The removal and timestamp methods edit the cached lists in place while
 * holding that list's lock.
 */
package com.android.ralletia.musicedit.manager;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.android.ralletia.musicedit.bean.LocalAudioFile;
import com.android.ralletia.musicedit.bean.LocalVideoFile;
import com.android.ralletia.musicedit.loader.AudioFileScanner;
import com.android.ralletia.musicedit.loader.IMediaFileScanner;
import com.android.ralletia.musicedit.loader.LoaderManager;
import com.android.ralletia.musicedit.loader.OnLoaderCallback;
import com.android.ralletia.musicedit.loader.VideoFileScanner;
import com.android.ralletia.musicedit.util.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class LocalMediaManager implements IMediaFileScanner.OnScannerProgressListener
        , OnLoaderCallback {

    private static final String TAG = "LocalAudioManager";

    public interface OnMediaManagerListener {
        void onAudioLoadProgress(int progress);

        void onVideoLoadProgress(int progress);
    }

    /**
     * Set true when a scan is requested and cleared by the scan thread once its results are
     * stored; the setters can also change it from outside.
     */
    private volatile boolean mAudioLoading;
    private volatile boolean mVideoLoading;
    private Context mContext;
    private final List<OnMediaManagerListener> mListeners = Collections.
            synchronizedList(new ArrayList<OnMediaManagerListener>());

    /**
     * Static synchronized TreeMaps, so keys come back sorted; the lists stored as values are
     * handed out directly by the getters, so edits made through them change the cache.
     */
    private static final Map<String, List<LocalVideoFile>> mVideoFiles =
            Collections.synchronizedMap(new TreeMap<String, List<LocalVideoFile>>());
    private static final Map<String, List<LocalAudioFile>> mAudioFiles =
            Collections.synchronizedMap(new TreeMap<String, List<LocalAudioFile>>());
    private final AudioFileScanner mAudioScanner = new AudioFileScanner();
    private final VideoFileScanner mVideoScanner = new VideoFileScanner();
    private static LocalMediaManager sInstance;

    /**
     * Registering here is what routes onLoadAudioFinished and onLoadVideoFinished into this
     * instance.
     */
    private LocalMediaManager() {
        LoaderManager.getInstance().addOnLoaderCallback(this);
    }

    /**
     * Double-checked locking: the second null check under the class lock keeps two threads that
     * both saw null from each creating an instance.
     */
    public static LocalMediaManager getInstance() {
        if (sInstance == null) {
            synchronized (LocalMediaManager.class) {
                if (sInstance == null) {
                    sInstance = new LocalMediaManager();
                    Log.e(TAG, "getInstance");
                }
            }
        }
        return sInstance;
    }

    private void notifyAudio(int p) {
        // A synchronized list must be locked by hand while it is iterated, or a concurrent add or
        // remove can break the loop.
        synchronized (mListeners) {
            for (OnMediaManagerListener l : mListeners) {
                if (l != null) {
                    l.onAudioLoadProgress(p);
                }
            }
        }
    }

    private void notifyVideo(int p) {
        synchronized (mListeners) {
            for (OnMediaManagerListener l : mListeners) {
                if (l != null) {
                    l.onVideoLoadProgress(p);
                }
            }
        }
    }
	
    private void scanMediaFiles() {
        mAudioLoading = true;
        // A scan thread starts only for an empty map; init clears both maps first so that both
        // scans run.
        if (mAudioFiles.isEmpty()) {
            new Thread(() -> {
                // Passing this as the progress listener sends intermediate progress through
                // onScannerProgress; the final 100 is sent only after putAll, so listeners see the
                // filled map.
                mAudioFiles.putAll(mAudioScanner.groupScan(mContext, LocalMediaManager.this));
                mAudioLoading = false;
                notifyAudio(100);
            }).start();
        }

        mVideoLoading = true;
        if (mVideoFiles.isEmpty()) {
            new Thread(() -> {
                mVideoFiles.putAll(mVideoScanner.groupScan(mContext, LocalMediaManager.this));
                mVideoLoading = false;
                notifyVideo(100);
            }).start();
        }
    }

    /**
     * Null and already-registered listeners are ignored, so a listener is called at most once per
     * event.
     */
    public void addListener(OnMediaManagerListener listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void addNewAudios(TreeMap<String, List<LocalAudioFile>> audios) {
        // clear and putAll each take the map lock separately, so a reader running between them
        // sees an empty map.
        mAudioFiles.clear();
        mAudioFiles.putAll(audios);
    }

    public void addNewVideos(TreeMap<String, List<LocalVideoFile>> videos) {
        mVideoFiles.clear();
        mVideoFiles.putAll(videos);
    }

    /**
     * The key set is copied into an ArrayList first; the synchronized map's view makes that copy
     * under the map lock. Keys with no existing file are each inserted at index 0 and so end up in
     * reverse map order ahead of existing paths: keys "a", "b" (missing) and "/sdcard/x"
     * (existing) give ["b", "a", "/sdcard/x"].
     */
    public List<String> getAllVideoDirNames() {
        List<String> dirNames = new ArrayList<>();
        List<String> keys = new ArrayList<>(mVideoFiles.keySet());
        for (String key : keys) {
            File file = new File(key);
            if (!file.exists()) {
                dirNames.add(0, key);
            } else {
                dirNames.add(key);
            }
        }
        return dirNames;
    }

    public List<LocalAudioFile> getAudiosByDirName(String path) {
        // An empty or unknown key yields a new empty list; a known key yields the cached list
        // itself.
        if (TextUtils.isEmpty(path) || !mAudioFiles.containsKey(path)) {
            return new ArrayList<>();
        }
        return mAudioFiles.get(path);
    }

    /**
     * Returns the audio keys, ordered the same way as getAllVideoDirNames; no suffix is involved.
     */
    public List<String> getSubMapBySuffix() {
        List<String> dirNames = new ArrayList<>();
        List<String> keys = new ArrayList<>(mAudioFiles.keySet());
        for (String key : keys) {
            File file = new File(key);
            if (!file.exists()) {
                dirNames.add(0, key);
            } else {
                dirNames.add(key);
            }
        }
        return dirNames;
    }

    /**
     * With an empty suffix it returns a new TreeMap holding the same list objects. Otherwise each
     * file's path goes through FileUtil.lastName, and the result is compared to suffix ignoring
     * case. Keys that have no match are left out of the result.
     */
    public Map<String, List<LocalAudioFile>> getSubMapBySuffix(String suffix) {
        if (TextUtils.isEmpty(suffix)) {
            synchronized (mAudioFiles) {
                return new TreeMap<>(mAudioFiles);
            }
        }
        Map<String, List<LocalAudioFile>> subMap = new TreeMap<String, List<LocalAudioFile>>();
        // Iterating the entry set of a synchronized map requires holding the map's lock for the
        // whole loop.
        synchronized (mAudioFiles) {
            Set<Map.Entry<String, List<LocalAudioFile>>> entries = mAudioFiles.entrySet();
            for (Map.Entry<String, List<LocalAudioFile>> entry : entries) {
                List<LocalAudioFile> files = new ArrayList<LocalAudioFile>();
                for (LocalAudioFile file : entry.getValue()) {
                    String lastName = FileUtil.lastName(new File(file.getPath()));
                    if (lastName.equalsIgnoreCase(suffix)) {
                        files.add(file);
                    }
                }
                if (files.size() > 0) {
                    subMap.put(entry.getKey(), files);
                }
            }
        }
        return subMap;
    }

    public List<LocalVideoFile> getVideosByDirName(String path) {
        if (TextUtils.isEmpty(path) || !mVideoFiles.containsKey(path)) {
            return new ArrayList<>();
        }
        return mVideoFiles.get(path);
    }

    public void init(Context context) {
        // The context is kept for the scan threads, which read it when they run.
        mContext = context;
        mAudioFiles.clear();
        mVideoFiles.clear();
        scanMediaFiles();
    }

    public void initIfNeeded(Context context) {
        // Only the audio map is checked, so a filled audio map skips the rescan even when the
        // video map is empty.
        if (mAudioFiles.isEmpty()) {
            init(context);
        }
    }

    public boolean isAudioLoading() {
        return mAudioLoading;
    }

    public boolean isVideoLoading() {
        return mVideoLoading;
    }

    @Override
    public void onLoadAudioFinished(int id, TreeMap<String, List<LocalAudioFile>> result) {
        addNewAudios(result);
        notifyAudio(100);
    }

    @Override
    public void onLoadVideoFinished(int id, TreeMap<String, List<LocalVideoFile>> result) {
        addNewVideos(result);
        notifyVideo(100);
    }

    /**
     * Identity comparison tells the two scanner fields apart; progress from any other scanner is
     * dropped.
     */
    @Override
    public void onScannerProgress(IMediaFileScanner scanner, int p) {
        if (scanner == mAudioScanner) {
            notifyAudio(p);
        } else if (scanner == mVideoScanner) {
            notifyVideo(p);
        }
    }

    /**
     * Removes the first entry whose path matches ignoring case, both from its parent directory's
     * list and from the "all_audio_desc" list. If the parent directory list is missing or empty,
     * the method returns before the "all_audio_desc" list is touched.
     */
    public void removeAudio(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        File file = new File(path);
        String parentFile = file.getParent();
        List<LocalAudioFile> files = mAudioFiles.get(parentFile);
        if (files == null || files.isEmpty()) {
            return;
        }
        List<LocalAudioFile> allFiles = mAudioFiles.get("all_audio_desc");
        if (allFiles != null) {
            synchronized (allFiles) {
                for (int i = 0; i < allFiles.size(); i++) {
                    if (allFiles.get(i).getPath().equalsIgnoreCase(path)) {
                        allFiles.remove(i);
                        break;
                    }
                }
            }
        }
        synchronized (files) {
            for (int i = 0; i < files.size(); i++) {
                if (files.get(i).getPath().equalsIgnoreCase(path)) {
                    files.remove(i);
                    break;
                }
            }
        }
    }

    public void removeAudio(String fileDir, String path) {
        if (TextUtils.isEmpty(fileDir) || !mAudioFiles.containsKey(fileDir)) {
            return;
        }
        List<LocalAudioFile> files = mAudioFiles.get(fileDir);
        synchronized (files) {
            // Returning straight after files.remove ends the for-each loop, which would otherwise
            // throw ConcurrentModificationException on its next step.
            for (LocalAudioFile file : files) {
                if (file.getPath().equalsIgnoreCase(path)) {
                    files.remove(file);
                    return;
                }
            }
        }
    }

    public void removeListener(OnMediaManagerListener listener) {
        if (listener != null) {
            mListeners.remove(listener);
        }
    }

    public void setAudioLoading(boolean loading) {
        mAudioLoading = loading;
    }

    public void setVideoLoading(boolean loading) {
        mVideoLoading = loading;
    }

    /**
     * Finds the file in its parent directory's list by case-insensitive path and stamps it with
     * the current time in seconds, for example 1700000000123 ms becomes 1700000000.
     */
    public void updateModifyTimeStamp(String destPath){
        File destFile=new File(destPath);
        String dir=destFile.getParent();
        List<LocalAudioFile> fileList= mAudioFiles.get(dir);
        if(fileList==null || fileList.isEmpty()){
            return;
        }
        synchronized (fileList){
            for(LocalAudioFile bean:fileList){
                if(bean.getPath().equalsIgnoreCase(destPath)){
                    bean.setModifyData(System.currentTimeMillis()/1000);
                    return;
                }
            }
        }
    }
}
