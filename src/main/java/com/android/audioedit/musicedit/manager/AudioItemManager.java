/*
 * Holds the process-wide, ordered list of AudioItem entries built from selected audio or video
 * files, along with their row and column placement. Either add method replaces the list's
 * contents. Callers then read snapshots, reorder, remove items or sum cut durations. Listeners can
 * be registered, and the two notify helpers pass an added or removed LocalAudioFile to each
 * non-null listener.
 */
package com.android.audioedit.musicedit.manager;

import android.util.Log;

import com.android.audioedit.musicedit.AudioItem;
import com.android.audioedit.musicedit.bean.BaseFile;
import com.android.audioedit.musicedit.bean.LocalAudioFile;
import com.android.audioedit.musicedit.bean.LocalVideoFile;
import com.android.audioedit.musicedit.bean.VideoInfo;
import com.android.audioedit.musicedit.task.VideoInfoTask;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AudioItemManager {
    private static final String TAG = "AudioSelectManager";
    private final List<AudioItem> mAudioItems = Collections.synchronizedList(new ArrayList<>());
    private final List<OnAudioSelectListener> mListeners = Collections.synchronizedList(new ArrayList<>());
    private static AudioItemManager sInstance;

    /**
     * Lazily creates the single instance, taking the class lock only while it is still null.
     */
    public static AudioItemManager getInstance() {
        if (sInstance == null) {
            synchronized (AudioItemManager.class) {
                if (sInstance == null) {
                    sInstance = new AudioItemManager();
                    Log.e(TAG, "getInstance");
                }
            }
        }
        return sInstance;
    }

    private void notifyAddChanged(LocalAudioFile localAudioFile) {
        synchronized (mListeners) {
            for (OnAudioSelectListener l : mListeners) {
                if (l != null) {
                    l.onAddMedia(localAudioFile);
                }
            }
        }
    }

    private void notifyRemoveChanged(LocalAudioFile localAudioFile) {
        synchronized (mListeners) {
            for (OnAudioSelectListener l : mListeners) {
                if (l != null) {
                    l.onRemoveMedia(localAudioFile);
                }
            }
        }
    }

    /**
     * Only LocalAudioFile entries of the list become items, and the old items are dropped first.
     * With singleRow, each item takes the next row in column 0 (rows 0, 1, 2...). Otherwise all
     * items stay in row 0, with the column equal to the position among the kept audio files.
     */
    public <T extends BaseFile> void addAudioFiles(List<T> list, boolean singleRow) {
        List<LocalAudioFile> localAudioFileList = new ArrayList<>();
        for (T t : list) {
            if (t instanceof LocalAudioFile) {
                localAudioFileList.add((LocalAudioFile) t);
            }
        }
        mAudioItems.clear();
        int row = 0;
        for (int i = 0; i < localAudioFileList.size(); i++) {
            AudioItem item = new AudioItem();
            item.fillInfo(localAudioFileList.get(i));
            if (singleRow) {
                item.setRow(row);
                item.setColumn(0);
                row += 1;
            } else {
                item.setRow(row);
                item.setColumn(i);
            }

            mAudioItems.add(item);
        }
    }

    /**
     * A null or already registered listener is not added again.
     */
    public void addListener(OnAudioSelectListener l) {
        if (l != null && !mListeners.contains(l)) {
            mListeners.add(l);
        }
    }

    /**
     * Videos with no video info or no audio are skipped, but when singleRow is false the column
     * still uses the index in the input list. So for [a without audio, b, c], the items get
     * columns 1 and 2.
     */
    public void addVideoFiles(List<LocalVideoFile> list, boolean singleRow) {
        mAudioItems.clear();
        int row = 0;
        for (int i = 0; i < list.size(); i++) {
            LocalVideoFile localVideoFile = list.get(i);
            VideoInfo videoInfo = VideoInfoTask.getVideoInfoFromMap(localVideoFile);
            if (videoInfo == null || !videoInfo.hasAudio()) {
                continue;
            } else {
                AudioItem item = new AudioItem();
                item.fillInfo(localVideoFile, videoInfo);
                if (singleRow) {
                    item.setRow(row);
                    item.setColumn(0);
                    row += 1;
                } else {
                    item.setRow(row);
                    item.setColumn(i);
                }
                mAudioItems.add(item);
            }
        }
    }

    public void clearItems() {
        mAudioItems.clear();
    }

    public List<AudioItem> getAllAudioItems() {
        // Returns a copy of the list, but the AudioItem objects in it are the same ones held here.
        return new ArrayList<>(mAudioItems);
    }

    public AudioItem getLastAudioItem() {
        if (mAudioItems.isEmpty()) {
            return null;
        }
        return mAudioItems.get(mAudioItems.size() - 1);
    }

    public long getTotalCutDuration() {
        long totalDuration = 0;
        for (AudioItem item : mAudioItems) {
            totalDuration += item.getCutDuration();
        }
        return totalDuration;
    }

    /**
     * Moves one item by successive adjacent swaps, shifting the items in between. For example, [A,
     * B, C] moved from 0 to 2 becomes [B, C, A].
     */
    public void itemMove(int fromPosition, int toPosition) {
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(mAudioItems, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(mAudioItems, i, i - 1);
            }
        }
    }

    public void removeAudioItem(int index) {
        // Out-of-range indexes are ignored.
        if (index >= 0 && index < mAudioItems.size()) {
            mAudioItems.remove(index);
        }
    }

    public void removeListener(OnAudioSelectListener l) {
        if (l != null) {
            mListeners.remove(l);
        }
    }
}
