/*
 * Runs audio save jobs in the background: each queued intent carries a command action, and
 * onHandleWork either builds a new save task from JSON extras, cancels or deletes tasks, or
 * rewrites the save parameters of every queued task for a format conversion or an audio
 * extraction. Every start goes through resetSaver and then startSaveTask, which sets up the shared
 * AudioSaver singleton for the task manager's current task, adds one track per item and starts the
 * engine. The service registers itself as the saver's listener, so the finish and failure
 * callbacks move the task manager's current index forward and start the next task of a batch.
 * Saver and task state live in the AudioSaver and AudioTaskManager singletons.
 */
package com.android.ralletia.musicedit.service;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.JobIntentService;
import androidx.core.app.SafeJobIntentService;

import com.android.ralletia.musicedit.AudioItem;
import com.android.ralletia.musicedit.AudioSaveParam;
import com.android.ralletia.musicedit.AudioSaver;
import com.android.ralletia.musicedit.app.RalleTiaApplication;
import com.android.ralletia.musicedit.loader.TaskRunnable;
import com.android.ralletia.musicedit.manager.AudioTaskManager;
import com.android.ralletia.musicedit.statistics.StatisticsUtil;

import app.net.NetworkUtils;
import errors.SaveParamException;
import json.JsonParser;
import app.audio.edit.AudioSelection;
import app.audio.edit.BufferPool;
import network.NetworkTypeNames;
import release.SaverReleaseRunnable;
import app.ipc.AudioSaveTask;
import app.ipc.BackgroundTask;
import app.audioutil.AppPrefs;
import app.audioutil.AudioSaveUtil;
import app.audioutil.EncoderProfiles;
import app.audioutil.MediaScanUtils;
import app.audioutil.ThreadUtil;

import com.google.gson.reflect.TypeToken;

import java.util.List;

@SuppressLint("RestrictedApi")
public class AudioSaveService extends SafeJobIntentService
        implements AudioSaver.SaveStateListener {

    /**
     * Wall-clock time in milliseconds at which startSaveTask last started a task.
     */
    public long startTime;
    /**
     * The AudioSaver singleton as last fetched; after resetSaver clears the static instance, this
     * can still refer to the saver being released until startSaveTask fetches it again.
     */
    public AudioSaver saver;

    /**
     * JobIntentService expects one fixed job id per component, so every request for this service
     * is enqueued under 10111.
     */
    public static void enqueueWork(Context context, Intent work) {
        ComponentName component = new ComponentName(context, AudioSaveService.class);
        JobIntentService.enqueueWork(context, component, 10111, work);
    }

    @Override
    public final void onHandleWork(Intent intent) {
        String action;
        action = intent.getAction();
        // Actions match without regard to case; an unknown or null action matches no branch and
        // the intent does nothing.
        if ("CMD_START_SAVE".equalsIgnoreCase(action)) {
            Bundle extras = intent.getExtras();
            boolean isAudioTask = false;
            if (extras != null) {
                // The duration extra is stored in the task's lastModified field, which
                // startSaveTask later hands to the engine as the total duration.
                long lastModified = extras.getLong("KEY_SAVE_TOTAL_DURATION", 0L);
                String outParam = extras.getString("KEY_SAVE_OUT_PARAM", "");
                String items = extras.getString("KEY_SAVE_ITEMS", "");
                boolean hasPending = extras.getBoolean("KEY_SAVE_BLANK", false);
                extras.getInt("KEY_SAVE_OPERATION_TYPE", 0);
                // A task is built only when the duration is non-zero and both JSON strings are
                // non-empty; for example, a duration of 0 with valid JSON leaves the intent
                // ignored.
                if (lastModified != 0L && (!TextUtils.isEmpty(outParam) && !TextUtils.isEmpty(items))) {
                    isAudioTask = true;
                }
                if (isAudioTask) {
                    // clearTasks and resetSaver run before the new task exists, so the engine is
                    // stopped and detached from this service before it is set up again.
                    AudioTaskManager.getInstance().clearTasks();
                    resetSaver();
                    AudioSelection saveTask = new AudioSelection();
                    saveTask.lastModified = lastModified;
                    JsonParser parser = new JsonParser();
                    AudioSaveParam saveParam = parser.fromJson(outParam, AudioSaveParam.class);
                    // The TypeToken supplies the full List<AudioItem> type to Gson, which an
                    // erased List class could not.
                    List<AudioItem> itemList = (List<AudioItem>) parser.fromJsonType(items,
                            new TypeToken<List<AudioItem>>() {}.getType());
                    saveTask.saveParam = saveParam;
                    saveTask.setItems(itemList);
                    saveTask.hasPending = hasPending;
                    // queue the new task
                    AudioTaskManager taskManager = AudioTaskManager.getInstance();
                    // endIndex starts at 0; CMD_CANCEL_ALL_SAVE deletes output only for tasks
                    // whose endIndex is neither 2 nor 3.
                    saveTask.endIndex = 0;
                    // The task goes straight into the shared list, and listeners are told about it
                    // before the save starts.
                    taskManager.tasks.add(saveTask);
                    Log.i("AudioTaskManager", "addAudioTask size = " + taskManager.tasks.size());
                    taskManager.notifyTaskAdded(saveTask);
                    startSaveTask();
                }
            }
        } else if ("CMD_CANCEL_SAVE".equalsIgnoreCase(action)) {
            // A missing or negative index targets the current task; the current task is also
            // captured so the runnable gets both.
            int index = intent.getIntExtra("KEY_TASK_INDEX", -1);
            AudioSelection currentTaskIndex = AudioTaskManager.getInstance().getCurrentTask();
            AudioSelection task = index < 0
                    ? AudioTaskManager.getInstance().getCurrentTask()
                    : AudioTaskManager.getInstance().getTask(index);
            // Cancelling runs on a worker thread with code 1; the delete branch below does the
            // same with BackgroundTask and code 2.
            ThreadUtil.execute(new TaskRunnable(this, task, currentTaskIndex, 1));
            StatisticsUtil.getInstance().sendEvent(getBaseContext(), "save", "save_cancel");
        } else if ("CMD_CANCEL_ALL_SAVE".equalsIgnoreCase(action)) {
            AudioTaskManager tasks = AudioTaskManager.getInstance();
            // The shared list stays locked while it is walked, so code that locks the same list
            // cannot change it during the loop.
            synchronized (tasks.tasks) {
                for (int i = 0; i < tasks.tasks.size(); ++i) {
                    AudioSelection saveTask = tasks.tasks.get(i);
                    if (saveTask != null &&
                            saveTask.endIndex != 3 && saveTask.endIndex != 2) {
                        tasks.deleteTaskOutput(saveTask);
                    }
                }
            }
            // The list is cleared only after outputs are deleted; AudioSaveTask with code 3 then
            // runs on a worker thread.
            AudioTaskManager.getInstance().clearTasks();
            ThreadUtil.execute(new AudioSaveTask(this, 3));
        } else if ("CMD_DELETE_SAVE".equalsIgnoreCase(action)) {
            int index = intent.getIntExtra("KEY_TASK_INDEX", -1);
            AudioSelection currentTaskIndex = AudioTaskManager.getInstance().getCurrentTask();
            AudioSelection task = index < 0
                    ? AudioTaskManager.getInstance().getCurrentTask()
                    : AudioTaskManager.getInstance().getTask(index);
            ThreadUtil.execute(new BackgroundTask(this, task, currentTaskIndex, 2));
            StatisticsUtil.getInstance().sendEvent(getBaseContext(), "save", "save_cancel");
        } else if ("CMD_START_AUDIO_CONVERT".equalsIgnoreCase(action)) {
            int select =
                    intent.getIntExtra("KEY_AUDIO_CONVERT_CODEC_ID",
                            0);
            // The count is taken once, and every queued task that has a first item gets new
            // parameters; tasks without one keep their old parameters.
            int count = AudioTaskManager.getInstance().tasks.size();
            for (int i = 0; i < count; i++) {
                AudioSelection task = AudioTaskManager.getInstance().getTask(i);
                if (task != null && task.getFirstItem() != null) {
                    AudioItem itemz = task.getFirstItem();
                    itemz.getSampleFormat();
                    AudioSaveParam saveParam =
                            AudioSaveUtil.createParamForFormat(getBaseContext(), itemz.getPath(),
                                    select);
                    // Metadata is kept on conversion only; the extraction branch never sets this
                    // flag.
                    saveParam.keepMetaData = 1;
                    applyItemParams(saveParam, itemz);
                    BufferPool encoderProfile = EncoderProfiles.getProfile(select);
                    // If the profile does not list the sample rate, its first listed rate is used;
                    // for example, 96000 Hz missing from the list is replaced by entry 0.
                    if (encoderProfile != null &&
                            !encoderProfile.sampleRates.contains(saveParam.freq)) {
                        saveParam.freq = (Integer) encoderProfile.sampleRates.get(0);
                    }
                    task.saveParam = saveParam;
                    // The first item's duration becomes the task's total duration.
                    task.lastModified = itemz.getTotalDuration();
                }
            }
            // Only the current task starts here; the others follow one by one through
            // startNextTask.
            resetSaver();
            startSaveTask();
        } else if ("CMD_START_VIDEO_EXTRACT".equalsIgnoreCase(action)) {
            int select = intent.getIntExtra("KEY_AUDIO_CONVERT_CODEC_ID", 0);
            int count = AudioTaskManager.getInstance().tasks.size();
            for (int i = 0; i < count; i++) {
                AudioSelection task = AudioTaskManager.getInstance().getTask(i);
                if (task != null && task.getFirstItem() != null) {
                    AudioItem itemz = task.getFirstItem();
                    itemz.getSampleFormat();
                    AudioSaveParam saveParam =
                            AudioSaveUtil.createParamForFormat(getBaseContext(), itemz.getPath(), select);
                    // Codec id 0 throws away the generic parameters and builds M4A ones instead.
                    if (select == 0) {
                        saveParam = AudioSaveUtil.createM4aParam(getBaseContext(), itemz.getPath());
                    }
                    applyItemParams(saveParam, itemz);
                    BufferPool encoderProfile = EncoderProfiles.getProfile(select);
                    // Unlike conversion, extraction also checks channels against the profile of
                    // the selected codec.
                    if (encoderProfile != null) {
                        if (!encoderProfile.sampleRates.contains(saveParam.freq)) {
                            saveParam.freq = (Integer) encoderProfile.sampleRates.get(0);
                        }
                        if (!encoderProfile.channelModes.contains(saveParam.channels)) {
                            saveParam.channels =  (Integer) encoderProfile.channelModes.get(0);
                        }
                    }
                    task.saveParam = saveParam;
                    task.lastModified = itemz.getTotalDuration();
                }
            }
            resetSaver();
            startSaveTask();
        } else if ("CMD_START_NOTIFICATION".equalsIgnoreCase(action)) {
        } else if ("CMD_STOP_NOTIFICATION".equalsIgnoreCase(action)) {
        }
    }

    /**
     * Each native call runs only if the saver reported a successful init; dropping the listener
     * first means this service is no longer registered when the engine stops.
     */
    public final void resetSaver() {
        saver = AudioSaver.getInstance();
        saver.listener = null;
        if (saver.ready) {
            saver.nativeSaver.stop();
        }
        AudioSaver saver2 = this.saver;
        if (saver2.ready) {
            saver2.nativeSaver.clearTracks();
        }
        AudioSaver s1 = this.saver;
        if (s1.ready) {
            s1.nativeSaver.removeListener(s1);
            AudioSaver.instance = null;
            // The old saver is released on its own thread so the work thread is not held up, after
            // the static instance is cleared.
            new Thread(new SaverReleaseRunnable(s1)).start();
        }
    }

    /**
     * Does nothing unless there is a current task that has items or is marked pending; the order
     * is listener, parameters, init, tracks, duration, seek, preference reset, start.
     */
    public final void startSaveTask() {
        int i;
        AudioSelection task = AudioTaskManager.getInstance().getCurrentTask();
        // hasPending, from KEY_SAVE_BLANK, lets a task with no items still start.
        if (task != null && (!task.isEmpty() || task.hasPending)) {
            this.startTime = System.currentTimeMillis();
            this.saver = AudioSaver.getInstance();
            this.saver.listener = this;
            AudioSaveParam saveParam = task.saveParam;
            AudioSaver audioSaver = this.saver;
            audioSaver.saveParam = saveParam;
            audioSaver.nativeSaver.setListener(audioSaver);
            String str = audioSaver.getJsonParser().toJson(saveParam);
            StatisticsUtil.getInstance().sendLog("AudioSaver", "setSaverParam str = " + str);
            // init returns 0 on success; ready is cleared first, so a failed init leaves it false
            // and every guarded native call skips.
            i = audioSaver.nativeSaver.init(true, saveParam);
            audioSaver.ready = false;
            if (i == 0) {
                audioSaver.ready = true;
            } else {
                StatisticsUtil.getInstance().reportException(new SaveParamException(str));
                // Fails the task the way the engine's state 5 does (task marked failed, listeners
                // told on the main thread), which then starts the next task of a batch.
                ThreadUtil.post(() -> audioSaver.onStateChanged(5));
                // Returning here skips track setup and start, so the failed task is handled only
                // through state 5.
                return;
            }
            AudioSaver audioSaver2 = this.saver;
            if (audioSaver2.ready) {
                audioSaver2.nativeSaver.clearTracks();
            }
            // Each item becomes a track keyed by its row; the loop reuses i, which held the init
            // result.
            for (i = 0; i < task.items.size(); i++) {
                AudioItem audioItem = (AudioItem) task.items.get(i);
                AudioSaver audioSaver3 = this.saver;
                int track = audioItem.getRow();
                String filepath = audioItem.getPath();
                if (audioSaver3.ready) {
                    audioSaver3.nativeSaver.addTrack(track, filepath, audioItem);
                    StatisticsUtil.getInstance().sendLog("AudioSaver", "add audio track = " + track + " filePath = " + filepath + ", item = " + audioSaver3.getJsonParser().toJson(audioItem));
                }
            }
            AudioSaver audioSaver4 = this.saver;
            long totalDuration = task.lastModified;
            // The duration is set on both the engine and the saver's own field.
            audioSaver4.nativeSaver.setTotalDuration(totalDuration);
            audioSaver4.totalDuration = totalDuration;
            StatisticsUtil.getInstance().sendLog("AudioSaver", "save total duration = " + totalDuration);
            AudioSaver audioSaver5 = this.saver;
            if (audioSaver5.ready) {
                // Seeks to position 0 before the engine starts.
                audioSaver5.nativeSaver.seek(-1, 0L, true);
            }
            audioSaver5 = this.saver;
            if (audioSaver5.ready) {
                // The stored fail, success and progress values are reset just before start, so
                // values left from the previous save are not reported for this one.
                AppPrefs.setLastSaveFail(RalleTiaApplication.appContext, false);
                AppPrefs.setLastSaveSuccess(RalleTiaApplication.appContext, false);
                AppPrefs.setLastSaveProgress(RalleTiaApplication.appContext, 0);
                audioSaver5.nativeSaver.start();
            }
            StatisticsUtil.getInstance().sendEvent(getBaseContext(), "save", "save_start");
            StatisticsUtil.getInstance().sendEvent(getBaseContext(), "net_state",
                    "" + NetworkTypeNames.nameOf(NetworkUtils.getNetworkType(getBaseContext())));
        }
    }

    /**
     * Copies the source's bit rate, sample rate and channels into param with limits: a zero item
     * bit rate keeps param's value; for example, 32000 becomes 64000, WAV sources take the default
     * bit rate, 8000 Hz becomes 11025 Hz, and 6 channels becomes 2. Callers run their own profile
     * checks after this, so those checks see the clamped values.
     */
    public final void applyItemParams(AudioSaveParam param, AudioItem itemz) {
        param.bitRate = itemz.getBitRate() == 0 ? param.bitRate : itemz.getBitRate();
        param.bitRate = Math.max(64000, param.bitRate);
        if (itemz.isWavCodec()) {
            param.bitRate = AudioSaveUtil.defaultBitRate;
        }
        param.freq = itemz.getSampleRate();
        param.freq = Math.max(param.freq, 11025);
        param.channels = itemz.getChannels();
        param.channels = Math.max(param.channels, 1);
        param.channels = Math.min(2, param.channels);
        // The channel count falls back to the first mode listed in the profile for param's
        // encodeFormat; for example, 2 channels become 1 if the profile lists only mono.
        BufferPool profile = EncoderProfiles.getProfile(param.encodeFormat);
        if (profile != null && !profile.channelModes.contains(param.channels)) {
            param.channels = (Integer) profile.channelModes.get(0);
        }
    }

    @Override
    public final void onSaveFinished(AudioSaveParam saveParam) {
        // The media scan runs on its own; the next task starts without waiting for the scan
        // callback.
        MediaScanUtils.scanFile(getBaseContext(), saveParam.outputPath,
                new SaveCompleteCallback(this, saveParam));
        startNextTask();
    }

    @Override
    public final void onSaveFailed(AudioSaveParam saveParam) {
        // A failed save is not scanned; the batch just moves on.
        startNextTask();
    }

    /**
     * A batch (convert, video extract) saves its tasks one after another.
     */
    public final void startNextTask() {
        AudioTaskManager taskManager = AudioTaskManager.getInstance();
        // Advances only while a later task exists; for example, with 3 tasks, index 1 moves to 2
        // and starts it, while index 2 stops. An empty list gives size - 1 = -1, so nothing
        // starts.
        if (taskManager.currentIndex < taskManager.tasks.size() - 1) {
            taskManager.currentIndex++;
            resetSaver();
            startSaveTask();
        }
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // Fetches the singleton so saver is set before any work is handled.
        saver = AudioSaver.getInstance();
    }
}
