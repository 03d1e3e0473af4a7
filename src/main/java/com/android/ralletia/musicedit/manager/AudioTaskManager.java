/*
 * Holds the AudioSelection tasks built from the current video selection, an index to the current
 * task, and listeners told about task events. loadTasksFromSelection reads the ExtendedMediaItem
 * entries selected in AudioSelectManager2 and rebuilds the AudioSelectManager list with one
 * AudioItem per video that has an audio track. It then clears the selection and turns each item
 * into a task timed by the video's first audio track. The notify methods hold the listener lock
 * and call each listener from a copy of the list, so a listener that adds or removes listeners
 * during its callback does not disturb the loop.
 */
package com.android.ralletia.musicedit.manager;

import android.util.Log;

import app.audio.edit.AudioSelection;
import app.audio.edit.ExtendedMediaItem;
import app.audio.edit.MediaItemBase;
import app.audio.task.VideoInfoCache;
import app.audioutil.FileUtils;

import com.android.ralletia.musicedit.AudioItem;
import com.android.ralletia.musicedit.AudioSaveParam;
import com.android.ralletia.musicedit.bean.VideoInfo;
import com.android.ralletia.musicedit.statistics.StatisticsUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import com.google.gson.Gson;

public final class AudioTaskManager {
    public static volatile AudioTaskManager instance;
    /**
     * getCurrentTask and getTask read this under its own lock.
     */
    public final List<AudioSelection> tasks = new ArrayList<>();
    public int currentIndex = 0;
    public final List<MediaStateListener> listeners = new ArrayList<>();

    public static AudioTaskManager getInstance() {
        if (instance == null) {
            synchronized (AudioTaskManager.class) {
                if (instance == null) {
                    instance = new AudioTaskManager();
                }
            }
        }
        return instance;
    }

    /**
     * Null and already registered listeners are ignored, so each listener is called once per
     * event.
     */
    public final void addListener(MediaStateListener mediaStateListener) {
        synchronized (listeners) {
            if (mediaStateListener != null) {
                if (!listeners.contains(mediaStateListener)) {
                    listeners.add(mediaStateListener);
                }
            }
        }
    }

    /**
     * Resets the index to 0 along with emptying the list, so getCurrentTask returns null until
     * tasks are loaded again.
     */
    public final void clear() {
        currentIndex = 0;
        tasks.clear();
        Log.i("AudioTaskManager", "clear size = " + tasks.size());
    }

    public final void clearTasks() {
        clear();
    }

    /**
     * Deletes the saved output file when the task has a save parameter. The task itself stays in
     * the list.
     */
    public final void deleteTaskOutput(AudioSelection audioSelection) {
        AudioSaveParam audioSaveParam = audioSelection.saveParam;
        if (audioSaveParam != null) {
            FileUtils.deleteFilePath(audioSaveParam.outputPath);
        }
    }

    /**
     * Resets the tasks and the index before rebuilding, so calling it twice adds no duplicates.
     * With nothing selected, tasks ends empty.
     */
    public final void loadTasksFromSelection() {
        tasks.clear();
        currentIndex = 0;
        AudioSelectManager2 audioSelectManager2 = AudioSelectManager2.getInstance();
        ArrayList arrayList = new ArrayList();
        // The selected list is copied under its own lock, so the loop below works on a snapshot.
        synchronized (audioSelectManager2.selectedMedias) {
            for (MediaItemBase mediaItemBase : audioSelectManager2.selectedMedias) {
                if (mediaItemBase instanceof ExtendedMediaItem) {
                    arrayList.add((ExtendedMediaItem) mediaItemBase);
                }
            }
        }
        AudioSelectManager audioSelectManager = AudioSelectManager.getInstance();
        ((List) audioSelectManager.items).clear();
        ArrayList audioVideos = new ArrayList();
        // i counts all selected videos, including those skipped for lacking audio, so columns can
        // have gaps. For a selection of [V0 without audio, V1 with audio], the item for V1 sits in
        // column 1 and the list holds one item.
        for (int i = 0; i < arrayList.size(); i++) {
            ExtendedMediaItem videoItem = (ExtendedMediaItem) arrayList.get(i);
            VideoInfo videoInfo = VideoInfoCache.getVideoInfo(videoItem);
            if (videoInfo != null && videoInfo.hasAudio()) {
                AudioItem audioItem = new AudioItem();
                audioItem.fillInfo(videoItem, videoInfo);
                audioItem.setRow(0);
                audioItem.setColumn(i);
                ((List) audioSelectManager.items).add(audioItem);
                audioVideos.add(videoItem);
                StatisticsUtil.getInstance().sendLog("AudioSelectManager", new Gson().toJson(audioItem));
            }
        }
        // The selection is cleared only after its videos have been copied and turned into items.
        AudioSelectManager2.getInstance().clearSelected();
        // getItems returns a copy, so the loop below indexes a snapshot of the items just added.
        List items = AudioSelectManager.getInstance().getItems();
        // Item i is paired with the i-th selected video that has audio. The loop stops at the
        // shorter list, and a pair becomes a task only if that video has audio.
        for (int i = 0; i < Math.min(((ArrayList) items).size(), audioVideos.size()); i++) {
            AudioItem audioItem = (AudioItem) ((ArrayList) items).get(i);
            VideoInfo videoInfo = VideoInfoCache.getVideoInfo((MediaItemBase) audioVideos.get(i));
            if (audioItem != null && videoInfo != null && videoInfo.hasAudio()) {
                // Start, end and total duration all come from the video's first audio track.
                audioItem.setStartTime(videoInfo.getFirstAudioInfo().getStartTime());
                audioItem.setEndTime(videoInfo.getFirstAudioInfo().getEndTime());
                audioItem.setTotalDuration(videoInfo.getFirstAudioInfo().getDuration());
                AudioSelection audioSelection = new AudioSelection();
                audioSelection.setItem((AudioItem) ((ArrayList) items).get(i));
                MediaItemBase mediaItemBase = (MediaItemBase) audioVideos.get(i);
                audioSelection.endIndex = 0;
                tasks.add(audioSelection);
            }
        }
        StringBuilder sb = new StringBuilder("genVideoTaskFromSelectManager size = ");
        sb.append(tasks.size());
        Log.i("AudioTaskManager", sb.toString());
    }

    /**
     * Returns null when currentIndex is outside 0 to size minus 1, for example an index of 0 after
     * clear leaves no tasks.
     */
    public final AudioSelection getCurrentTask() {
        synchronized (tasks) {
            if (currentIndex < tasks.size()) {
                int index = currentIndex;
                if (index >= 0) {
                    return tasks.get(index);
                }
            }
            return null;
        }
    }

    /**
     * Uses the same bounds as getCurrentTask: a negative or too large index gives null rather than
     * an exception.
     */
    public final AudioSelection getTask(int index) {
        synchronized (tasks) {
            if (index < tasks.size() && index >= 0) {
                return tasks.get(index);
            }
            return null;
        }
    }

    /**
     * Reports through onSongPlayed, and null entries in the list are skipped.
     */
    public final void notifyTaskUpdated(AudioSelection audioSelection) {
        synchronized (listeners) {
            Iterator it = new ArrayList(listeners).iterator();
            while (it.hasNext()) {
                MediaStateListener mediaStateListener = (MediaStateListener) it.next();
                if (mediaStateListener != null) {
                    mediaStateListener.onSongPlayed(audioSelection);
                }
            }
        }
    }

    /**
     * Reports through onSongRemoved.
     */
    public final void notifyTaskChanged(AudioSelection audioSelection) {
        synchronized (listeners) {
            Iterator it = new ArrayList(listeners).iterator();
            while (it.hasNext()) {
                MediaStateListener mediaStateListener = (MediaStateListener) it.next();
                if (mediaStateListener != null) {
                    mediaStateListener.onSongRemoved(audioSelection);
                }
            }
        }
    }

    /**
     * Reports through onSongAdded.
     */
    public final void notifyTaskAdded(AudioSelection audioSelection) {
        synchronized (listeners) {
            for (MediaStateListener mediaStateListener : new ArrayList<>(listeners)) {
                if (mediaStateListener != null) {
                    mediaStateListener.onSongAdded(audioSelection);
                }
            }
        }
    }

    /**
     * Reports save progress through onSongUpdated.
     */
    public final void notifyTaskProgress(AudioSelection audioSelection) {
        synchronized (listeners) {
            for (MediaStateListener mediaStateListener : new ArrayList<>(listeners)) {
                if (mediaStateListener != null) {
                    mediaStateListener.onSongUpdated(audioSelection);
                }
            }
        }
    }

    /**
     * Null is ignored, and removing a listener that was never added has no effect.
     */
    public final void removeListener(MediaStateListener mediaStateListener) {
        synchronized (listeners) {
            if (mediaStateListener != null) {
                listeners.remove(mediaStateListener);
            }
        }
    }
}
