package com.android.ralletia.musicedit;

import app.audio.edit.AudioSelection;
import app.audioutil.AppPrefs;

import com.android.ralletia.musicedit.app.RalleTiaApplication;
import com.android.ralletia.musicedit.manager.AudioTaskManager;

import json.JsonParser;

/**
 * Drives an AudioPlayer in save mode for AudioSaveService. Progress and the result go into the
 * task manager's current task (startIndex = percent, endIndex = 1 saving, 2 saved, 3 failed) and
 * to the listener. The engine reports 7 when the file is written and 5 when the save failed.
 */
public class AudioSaver implements AudioPlayer.PlayerListener {
    public static AudioSaver instance;

    public final AudioPlayer nativeSaver = new AudioPlayer();
    public volatile SaveStateListener listener;
    public volatile boolean ready;
    public AudioSaveParam saveParam;
    public long totalDuration;
    private final JsonParser jsonParser = new JsonParser();

    public static AudioSaver getInstance() {
        if (instance == null) {
            synchronized (AudioSaver.class) {
                if (instance == null) {
                    instance = new AudioSaver();
                }
            }
        }
        return instance;
    }

    public JsonParser getJsonParser() {
        return jsonParser;
    }

    /**
     * True while the engine is writing a file.
     */
    public boolean isSaving() {
        return ready && nativeSaver.isPlaying();
    }

    @Override
    public void onProgress(long timeUs) {
        AudioSelection task = AudioTaskManager.getInstance().getCurrentTask();
        if (task == null || totalDuration <= 0) {
            return;
        }
        int percent = (int) Math.max(0, Math.min(100, timeUs * 100 / totalDuration));
        AppPrefs.setLastSaveProgress(RalleTiaApplication.appContext, percent);
        task.startIndex = percent;
        task.endIndex = 1;
        AudioTaskManager.getInstance().notifyTaskProgress(task);
    }

    @Override
    public void onStateChanged(int state) {
        AudioSelection task = AudioTaskManager.getInstance().getCurrentTask();
        SaveStateListener callback = listener;
        if (state == 3) {
            if (task != null) {
                task.endIndex = 1;
                AudioTaskManager.getInstance().notifyTaskProgress(task);
            }
        } else if (state == 7) {
            AppPrefs.setLastSaveSuccess(RalleTiaApplication.appContext, true);
            if (task != null) {
                task.startIndex = 100;
                task.endIndex = 2;
                AudioTaskManager.getInstance().notifyTaskUpdated(task);
            }
            if (callback != null) {
                callback.onSaveFinished(saveParam);
            }
        } else if (state == 5) {
            AppPrefs.setLastSaveFail(RalleTiaApplication.appContext, true);
            if (task != null) {
                task.endIndex = 3;
                AudioTaskManager.getInstance().notifyTaskUpdated(task);
            }
            if (callback != null) {
                callback.onSaveFailed(saveParam);
            }
        }
    }

    public interface SaveStateListener {
        void onSaveFinished(AudioSaveParam saveParam);

        void onSaveFailed(AudioSaveParam saveParam);
    }
}
