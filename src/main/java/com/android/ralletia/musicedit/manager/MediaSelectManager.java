/*
 * Process-wide singleton that holds the current media selection, audio and video entries alike,
 * and tells listeners when an item is added or removed. In single-select mode each add clears the
 * list first, so it holds at most one item. In multi-select mode items build up to a cap and the
 * oldest is dropped. Items are matched by path, ignoring case, and listeners are called after the
 * list has changed.
 */
package com.android.ralletia.musicedit.manager;

import android.util.Log;

import com.android.ralletia.musicedit.bean.BaseFile;
import com.android.ralletia.musicedit.bean.LocalAudioFile;
import com.android.ralletia.musicedit.bean.LocalVideoFile;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MediaSelectManager {

    private static final String TAG = "AudioSelectManager";

    private boolean mMulSelMode = false;
    private final List<BaseFile> mSelectedMedias = Collections.
            synchronizedList(new ArrayList<BaseFile>());
    private final List<OnAudioSelectListener> mListeners = Collections.
            synchronizedList(new ArrayList<OnAudioSelectListener>());

    private static MediaSelectManager sInstance;
    /**
     * Cap on the selection size: the 201st add pushes the size to 201, and index 0, the oldest
     * item, is then removed to bring it back to 200.
     */
    private static final int mMaxSelCount = 200;

    private MediaSelectManager() {
    }

    public static MediaSelectManager getInstance() {
        if (sInstance == null) {
            synchronized (MediaSelectManager.class) {
                if (sInstance == null) {
                    sInstance = new MediaSelectManager();
                    Log.e(TAG, "getInstance");
                }
            }
        }
        return sInstance;
    }

    private void notifyAddChanged(BaseFile audio) {
        synchronized (mListeners) {
            for (OnAudioSelectListener l : mListeners) {
                if (l != null) {
                    l.onAddMedia(audio);
                }
            }
        }
    }

    private void notifyRemoveChanged(BaseFile audio) {
        synchronized (mListeners) {
            for (OnAudioSelectListener l : mListeners) {
                if (l != null) {
                    l.onRemoveMedia(audio);
                }
            }
        }
    }

    public void addListener(OnAudioSelectListener listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    /**
     * In single mode the clear runs before the duplicate check, so adding the selected item again
     * leaves it as the only entry. Listeners are notified even when a duplicate path was not
     * added.
     */
    public void addMedia(BaseFile audio) {
        if (!mMulSelMode) {
            mSelectedMedias.clear();
        }
        if (!isSelected(audio.getPath())) {
            mSelectedMedias.add(audio);
        }
        if (mSelectedMedias.size() > mMaxSelCount) {
            mSelectedMedias.remove(0);
        }

        Log.e("SelectManager", "mMulSelMode = " + mMulSelMode + ", mSelectedMedias.size = " + mSelectedMedias.size());
        notifyAddChanged(audio);
    }

    public void clearSelected() {
        mSelectedMedias.clear();
    }

    /**
     * Items are appended, so the last element is the one added most recently.
     */
    public BaseFile getLastSelectedAudio() {
        if (mSelectedMedias.isEmpty()) {
            return null;
        }
        return mSelectedMedias.get(mSelectedMedias.size() - 1);
    }

    public List<LocalAudioFile> getSelectedAudio() {
        List<LocalAudioFile> files = new ArrayList<>();
        synchronized (mSelectedMedias) {
            for (BaseFile auto : mSelectedMedias) {
                if (auto instanceof LocalAudioFile) {
                    files.add((LocalAudioFile) auto);
                }
            }
        }
        return files;
    }

    public int getSelectedCount() {
        return mSelectedMedias.size();
    }

    /**
     * Returns the live synchronized list rather than a copy; callers that iterate it must lock on
     * it.
     */
    public List<BaseFile> getSelectedMedia() {
        return mSelectedMedias;
    }

    public List<LocalVideoFile> getSelectedVideo() {
        List<LocalVideoFile> ly = new ArrayList<>();
        synchronized (mSelectedMedias) {
            for (BaseFile auto : mSelectedMedias) {
                if (auto instanceof LocalVideoFile) {
                    ly.add((LocalVideoFile) auto);
                }
            }
        }

        return ly;
    }

    public boolean isMulSelMode() {
        return mMulSelMode;
    }

    public boolean isSelected(String path) {
        synchronized (mSelectedMedias) {
            for (BaseFile file : mSelectedMedias) {
                if (file.getPath().equalsIgnoreCase(path)) {
                    return true;
                }
            }
        }
        return false;
    }

    public void removeListener(OnAudioSelectListener listener) {
        if (listener != null) {
            mListeners.remove(listener);
        }
    }

    /**
     * remove(bean) drops the first entry equal to bean. The loop then drops every other entry with
     * the same path ignoring case, and it steps i back so the element that slides into slot i is
     * checked too: [A, a, B] with path "A" ends as [B].
     */
    public void removeMedia(BaseFile bean) {
        synchronized (mSelectedMedias) {
            mSelectedMedias.remove(bean);
            for (int i = 0; i < mSelectedMedias.size(); i++) {
                if (mSelectedMedias.get(i).getPath().equalsIgnoreCase(bean.getPath())) {
                    mSelectedMedias.remove(i);
                    i = i - 1;
                }
            }
        }
        notifyRemoveChanged(bean);
    }

    public void setMulSelMode(boolean mul) {
        mMulSelMode = mul;
    }
}
