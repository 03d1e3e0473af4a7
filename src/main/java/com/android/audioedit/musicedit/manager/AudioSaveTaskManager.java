/*
 * Keeps the process-wide queue of AudioTask entries for saving audio and tracks which task is
 * current. Tasks are built from MediaSelectManager's selection through AudioItemManager's items,
 * or are added one by one. Callers then report progress, success or failure through the audioTask
 * methods, and success and failure move mCurTaskIndex forward and notify listeners. Cancelling or
 * deleting removes a task, deletes its output file, and shifts the index so it keeps pointing at
 * the same task.
 */
package com.android.audioedit.musicedit.manager;

import android.util.Log;

import com.android.audioedit.musicedit.AudioItem;
import com.android.audioedit.musicedit.bean.AudioTask;
import com.android.audioedit.musicedit.bean.BaseFile;
import com.android.audioedit.musicedit.bean.LocalVideoFile;
import com.android.audioedit.musicedit.bean.VideoInfo;
import com.android.audioedit.musicedit.task.VideoInfoTask;
import com.android.ralletia.musicedit.util.FileUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AudioSaveTaskManager {

    private static final String TAG = "AudioTaskManager";
    /**
     * Index of the task currently being saved: success and failure each add one, and removals
     * before it subtract one. It can reach the list size once every task has reported, and then
     * getCurTask returns null.
     */
    private int mCurTaskIndex = 0;
    /**
     * 任务列表
     */
    private final List<AudioTask> audioTaskList = Collections.synchronizedList(new ArrayList<>());
    private final List<OnAudioSaveListener> mListeners = Collections.synchronizedList(new ArrayList<>());
    private static volatile AudioSaveTaskManager sInstance = null;

    /**
     * Deletes the task's output path if a save param exists, while the task stays in the list.
     */
    private void deleteOutFile(AudioTask audioTask) {
        if (audioTask == null) {
            return;
        }

        if (audioTask.getSaveParam() != null) {
            FileUtil.deleteFile(audioTask.getSaveParam().outputPath);
        }

    }

    private void notifyAudioSaveProgress(AudioTask task) {
        synchronized (mListeners) {
            for (OnAudioSaveListener l : mListeners) {
                if (l != null) {
                    l.onAudioSaveProgress(task);
                }
            }
        }
    }

    /**
     * 任务状态变更了
     */
    private void notifyAudioSaveStateChange(AudioTask task) {
        synchronized (mListeners) {
            // Listeners are called on a copy, so a callback may add or remove listeners without
            // breaking the loop.
            List<OnAudioSaveListener> onAudioSaveListenerList = new ArrayList<>(mListeners);
            for (OnAudioSaveListener l : onAudioSaveListenerList) {
                if (l != null) {
                    l.onAudioSaveStateChange(task);
                }
            }
        }
    }

    private void notifyAudioTaskCanceled(AudioTask task) {
        synchronized (mListeners) {
            List<OnAudioSaveListener> onAudioSaveListenerList = new ArrayList<>(mListeners);
            for (OnAudioSaveListener l : onAudioSaveListenerList) {
                if (l != null) {
                    l.onAudioTaskCanceled(task);
                }
            }
        }
    }

    public static AudioSaveTaskManager getInstance() {
        if (sInstance == null) {
            synchronized (AudioSaveTaskManager.class) {
                if (sInstance == null) {
                    sInstance = new AudioSaveTaskManager();
                }
            }
        }
        return sInstance;
    }

    public void addAudioTask(AudioTask task) {
        // A task passed in is reset to state 0, whatever its earlier state.
        task.setState(0);
        audioTaskList.add(task);
        Log.i(TAG, "addAudioTask size = " + audioTaskList.size());
    }

    /**
     * 添加任务
     */
    public void addAudioTask(LocalVideoFile localVideoFile, VideoInfo videoInfo) {
        AudioItem audioItem = new AudioItem();
        audioItem.fillInfo(localVideoFile, videoInfo);
        AudioTask audioTask = new AudioTask();
        audioTask.setAudioItem(audioItem);
        audioTask.setBaseFile(localVideoFile);
        audioTask.setState(0);
        audioTaskList.add(audioTask);
        Log.i(TAG, "addAudioTask size = " + audioTaskList.size());
    }

    public void addListener(OnAudioSaveListener l) {
        synchronized (mListeners) {
            if (l != null && !mListeners.contains(l)) {
                mListeners.add(l);
            }
        }
    }

    public void audioTaskFail(AudioTask task, String errorMsg) {
        // Tasks no longer in the list, such as cancelled ones, are ignored. Failure sets state 3,
        // clears progress, stores the message and advances the current index.
        if (audioTaskList.contains(task)) {
            task.setState(3);
            task.setProgress(0);
            task.setErrorMsg(errorMsg);
            mCurTaskIndex += 1;
            notifyAudioSaveStateChange(task);
        }
    }

    public void audioTaskProgress(AudioTask task, int progress) {
        // Progress marks the task as state 1 without moving the current index.
        if (audioTaskList.contains(task)) {
            task.setState(1);
            task.setProgress(progress);
            notifyAudioSaveProgress(task);
        }
    }

    public void audioTaskSuccess(AudioTask task) {
        // Success sets state 2 and progress 100 and advances the current index, just as a failure
        // does.
        if (audioTaskList.contains(task)) {
            task.setState(2);
            task.setProgress(100);
            mCurTaskIndex += 1;
            notifyAudioSaveStateChange(task);
        }
    }

    public void cancelAll() {
        // This only deletes the output files of tasks not in state 2 or 3. The tasks stay listed
        // and keep their state, and no listener is told.
        synchronized (audioTaskList) {
            for (int i = 0; i < audioTaskList.size(); i++) {
                AudioTask audioTask = audioTaskList.get(i);
                if (audioTask != null && audioTask.getState() != 2 && audioTask.getState() != 3) {
                    deleteOutFile(audioTask);
                }
            }
        }
    }

    public void cancelAudioTask(AudioTask audioTask) {
        if ((audioTask != null) && (audioTaskList.contains(audioTask))) {
            // Only tasks not in state 2 or 3 can be cancelled, while finished ones go through
            // deleteAudioTask.
            if ((audioTask.getState() != 2) && (audioTask.getState() != 3)) {
                int index = -1;
                synchronized (audioTaskList) {
                    for (int i = 0; i < audioTaskList.size(); i++) {
                        // An identity comparison finds this exact object, even if another listed
                        // task is equal to it.
                        if (audioTaskList.get(i) == audioTask) {
                            index = i;
                            break;
                        }
                    }
                }

                if (index < 0) {
                    return;
                }
                // Removing a task before the current one shifts the index down so it still names
                // the same task. With current 2 in [A, B, C], cancelling A leaves current 1, which
                // is still C. Cancelling the current task leaves the index alone, so it then names
                // the next task.
                if (index < mCurTaskIndex) {
                    mCurTaskIndex = Math.max(mCurTaskIndex - 1, 0);
                }

                deleteOutFile(audioTask);
                if (index < audioTaskList.size()) {
                    audioTaskList.remove(index);
                }
                Log.i(TAG, "cancelAudioTask size = " + audioTaskList.size());

                // Listeners get onAudioTaskCanceled after the task has left the list.
                notifyAudioTaskCanceled(audioTask);
            }
        }
    }

    public void clear() {
        mCurTaskIndex = 0;
        audioTaskList.clear();
        Log.i(TAG, "clear size = " + audioTaskList.size());
    }


    public void deleteAudioTask(AudioTask audioTask) {
        if ((audioTask != null) && (audioTaskList.contains(audioTask))) {
            // Mirrors cancelAudioTask for tasks in state 2 or 3: the index is adjusted the same
            // way, and the output file is deleted as well.
            if ((audioTask.getState() == 2) || (audioTask.getState() == 3)) {
                //1、先拿到index
                int index = -1;
                synchronized (audioTaskList) {
                    for (int i = 0; i < audioTaskList.size(); i++) {
                        if (audioTaskList.get(i) == audioTask) {
                            index = i;
                            break;
                        }
                    }
                }

                if (index < 0) {
                    return;
                }
                //2、修改mCurTaskIndex
                if (index < mCurTaskIndex) {
                    mCurTaskIndex = Math.max(mCurTaskIndex - 1, 0);
                }
                //3、删除，如果index < audioTaskList.size()
                if (index < audioTaskList.size()) {
                    audioTaskList.remove(index);
                }
                Log.i(TAG, "deleteAudioTask size = " + audioTaskList.size());
                deleteOutFile(audioTask);
                notifyAudioTaskCanceled(audioTask);
            }
        }
    }

    /**
     * Matching ignores case. Every listed task is expected to have a save param with an output
     * path, since both are read without a null check.
     */
    public AudioTask findAudioTaskByOutPath(String outPath) {
        synchronized (audioTaskList) {
            for (int i = 0; i < audioTaskList.size(); i++) {
                //去除大小写判断
                if (audioTaskList.get(i).getSaveParam().outputPath.equalsIgnoreCase(outPath)) {
                    return audioTaskList.get(i);
                }
            }
        }
        return null;
    }

    /**
     * 根据选中列表生成裁剪任务
     */
    public void genAudioTaskFromSelectManager() {
        // Rebuilds the queue from scratch: the current index returns to 0, and AudioItemManager's
        // items are replaced by ones made from the selected audio.
        audioTaskList.clear();
        mCurTaskIndex = 0;

        List<? extends BaseFile> localAudioFileList = MediaSelectManager.getInstance().getSelectedAudio();
        AudioItemManager.getInstance().addAudioFiles(localAudioFileList, false);
        MediaSelectManager.getInstance().clearSelected();
        List<AudioItem> audioItemList = AudioItemManager.getInstance().getAllAudioItems();
        // Item i is paired with selected file i, up to the shorter of the two lists.
        int min = Math.min(audioItemList.size(), localAudioFileList.size());
        for (int i = 0; i < min; i++) {
            AudioTask audioTask = new AudioTask();
            audioTask.setAudioItem(audioItemList.get(i));
            audioTask.setBaseFile(localAudioFileList.get(i));
            audioTask.setState(0);
            audioTaskList.add(audioTask);
        }
        Log.i(TAG, "genAudioTaskFromSelectManager size = " + audioTaskList.size());
    }

    public void genVideoTaskFromSelectManager() {
        audioTaskList.clear();
        mCurTaskIndex = 0;

        List<LocalVideoFile> localVideoFileList = MediaSelectManager.getInstance().getSelectedVideo();
        AudioItemManager.getInstance().addVideoFiles(localVideoFileList, false);
        MediaSelectManager.getInstance().clearSelected();
        List<AudioItem> audioItemList = AudioItemManager.getInstance().getAllAudioItems();
        int itemIndex = 0;

        // addVideoFiles skipped videos lacking info or audio, so applying the same test here makes
        // itemIndex advance in step with the videos that got an item. For [a without audio, b], b
        // pairs with item 0.
        for (int i = 0; i < localVideoFileList.size() && itemIndex < audioItemList.size(); i++) {
            VideoInfo videoInfo = VideoInfoTask.getVideoInfoFromMap(localVideoFileList.get(i));
            if (videoInfo == null || !videoInfo.hasAudio()) {
                continue;
            }
            AudioItem audioItem = audioItemList.get(itemIndex++);
            if (audioItem == null) {
                continue;
            }

            // These items are the same objects AudioItemManager holds, because its list copy is
            // shallow. So the audio start, end and duration from the video info are set on its
            // items too.
            audioItem.setStartTime(videoInfo.getAudioInfo().getStartTime());
            audioItem.setEndTime(videoInfo.getAudioInfo().getEndTime());
            audioItem.setTotalDuration(videoInfo.getAudioInfo().getDuration());

            AudioTask audioTask = new AudioTask();
            audioTask.setAudioItem(audioItem);
            audioTask.setBaseFile(localVideoFileList.get(i));
            audioTask.setState(0);
            audioTaskList.add(audioTask);
        }
        Log.i(TAG, "genVideoTaskFromSelectManager size = " + audioTaskList.size());
    }

    public List<AudioTask> getAudioTasks() {
        // Returns the live synchronized list, so callers iterating over it should hold its lock.
        return audioTaskList;
    }

    public AudioTask getCurTask() {
        synchronized (audioTaskList) {
            // Returns null once the index has passed the last task or when the list is empty.
            if (mCurTaskIndex < audioTaskList.size() && mCurTaskIndex >= 0) {
                return audioTaskList.get(mCurTaskIndex);
            }
        }
        return null;
    }

    public int getCurTaskIndex() {
        return mCurTaskIndex;
    }

    public int getSize() {
        return audioTaskList.size();
    }

    public AudioTask getTaskByIndex(int index) {
        synchronized (audioTaskList) {
            if (index < audioTaskList.size() && index >= 0) {
                return audioTaskList.get(index);
            }
        }
        return null;
    }

    public boolean isAllCompletedExcludeLastTask() {
        synchronized (audioTaskList) {
            // Every task except the last must be out of states 0 and 1, and an empty or one-task
            // list counts as complete.
            for (int i = 0; i < audioTaskList.size() - 1; i++) {
                if ((audioTaskList.get(i).getState() == 0) || (audioTaskList.get(i).getState() == 1)) {
                    return false;
                }
            }
        }
        return true;
    }

    public boolean isLastTaskRun() {
        if (audioTaskList.isEmpty()) {
            return false;
        }

        // True only while the last task is in state 1, the state that progress reports set.
        return audioTaskList.get(audioTaskList.size() - 1).getState() == 1;
    }

    public void removeListener(OnAudioSaveListener l) {
        synchronized (mListeners) {
            if (l != null) {
                mListeners.remove(l);
            }
        }
    }
}
