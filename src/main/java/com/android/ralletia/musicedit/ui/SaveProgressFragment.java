/*
 * Drives and shows the saving of one or more audio selections through AudioSaveService, listening
 * to AudioTaskManager for each task's progress. The tasks arrive as a JSON list under
 * KEY_SAVE_TASKS in the arguments and are started one at a time. startSave2 enqueues the entry
 * after currentIndex, and onSongAdded sets currentIndex to the entry whose output path matches.
 * onSongPlayed then either starts the next entry or, after the last, opens the save result.
 * Without such a list the whole argument bundle is forwarded as a single save, and showState flips
 * between the progress and retry layouts.
 */
package com.android.ralletia.musicedit.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;

import com.android.ralletia.musicedit.util.FragmentRoute;
import app.audio.edit.AudioSelection;
import progress.ProgressUpdateTask;
import com.google.gson.Gson;
import app.ipc.FragmentTaskRunnable;

import com.android.ralletia.musicedit.manager.AudioTaskManager;
import com.android.ralletia.musicedit.manager.MediaStateListener;
import com.android.ralletia.musicedit.service.AudioSaveService;
import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SaveProgressFragment extends BaseAudioFragment implements MediaStateListener {
    @BindView(butterknife.R.id.title) public AppCompatTextView title;
    @BindView(com.kongzue.dialogx.R.id.content) public AppCompatTextView content;
    @BindView(R.id.progressBar) public ProgressBar progressBar;
    @BindView(R.id.tvCancel) public AppCompatTextView tvCancel;
    @BindView(R.id.tvProgress) public AppCompatTextView tvProgress;
    @BindView(R.id.layout_progress) public ViewGroup  layout_progress;
    @BindView(R.id.layout_retry) public ViewGroup  layout_retry;
    @BindView(R.id.tvError) public AppCompatTextView tvError;
    @BindView(R.id.tvRetry) public AppCompatTextView tvRetry;
    @BindView(R.id.tvCancelRetry) public AppCompatTextView tvCancelRetry;
    
    /**
     * Only counted and logged on each retry; it does not limit how often retry can be pressed.
     */
    public int retryCount = DEFAULT_VALUE;
    /**
     * Position in saveTasks of the task being saved; -1 means none has started, so startSave2
     * picks index 0.
     */
    public int currentIndex = 0;
    /**
     * Null until parsed from the arguments, and it stays null in single-save mode.
     */
    public ArrayList<AudioSelection> saveTasks;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_save_progress, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        AudioTaskManager.getInstance().addListener(this);
        // Starts in the progress layout with no error text.
        showState(false, "");

        currentIndex = -1;
        saveTasks = null;
        // A fresh view starts the first save. A restored one instead rebuilds the list and replays
        // the state of the task the manager still holds, falling back to the manager's first task.
        if (savedInstanceState == null) {
            startSave2();
        } else {
            AudioSelection task = AudioTaskManager.getInstance().getCurrentTask();
            if (task == null) {
                task = AudioTaskManager.getInstance().getTask(0);
            }
            restoreSaveTasks(task);
            if (task != null) {
                // endIndex 1 is redrawn as a progress update; any other value goes through
                // onSongPlayed, which may advance, finish or show the retry layout.
                if (task.endIndex == 1) {
                    mainHandler.post(new ProgressUpdateTask(this, task, 1));
                } else {
                    onSongPlayed(task);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AudioTaskManager.getInstance().removeListener(this);
    }

    public final boolean hasSaveTasks() {
        // False when no list was given or it parsed empty, which sends completion down the
        // single-task path in onSongPlayed.
        return saveTasks != null && !saveTasks.isEmpty();
    }

    private void restoreSaveTasks(AudioSelection task) {
        final Bundle bundle = getArguments();
        final String data = bundle == null ? null : bundle.getString("KEY_SAVE_TASKS");
        // Without a list argument saveTasks stays null and currentIndex keeps -1.
        if (TextUtils.isEmpty(data)) {
            return;
        }
        final TypeToken<List<AudioSelection>> t = new TypeToken<List<AudioSelection>>() {};
        // A null parse result still leaves an empty list.
        List<AudioSelection> list = (List<AudioSelection>) new Gson().fromJson(data, t.getType());
        saveTasks = new ArrayList<>();
        if (list != null) {
            saveTasks.addAll(list);
        }
        if (task != null) {
            // Output paths are compared ignoring case; with no match currentIndex stays at -1, so
            // the next startSave2 begins from the first entry.
            for (int i = 0; i < saveTasks.size(); i++) {
                if (saveTasks.get(i).saveParam.outputPath.equalsIgnoreCase(task.saveParam.outputPath)) {
                    currentIndex = i;
                    break;
                }
            }
        }
    }

    @Override
    public void onSongAdded(AudioSelection task) {
        if (hasSaveTasks()) {
            for (int i = 0; i < saveTasks.size(); i++) {
                AudioSelection s = saveTasks.get(i);
                if (s.saveParam.outputPath.equalsIgnoreCase(task.saveParam.outputPath)) {
                    currentIndex = i;
                    break;
                }
            }
            // The manager's callbacks are posted to mainHandler so the view work runs on that
            // handler's thread.
            mainHandler.post(new FragmentTaskRunnable(this, 8));
        }
    }

    @Override
    public void onSongUpdated(AudioSelection task) {
        mainHandler.post(new ProgressUpdateTask(this, task, 1));
    }

    @Override
    public void onSongRemoved(AudioSelection task) {
        dismissSelf();
    }

    @Override
    public void onSongPlayed(AudioSelection task) {
        // With a list, finishing at the last index (currentIndex >= size - 1) closes this fragment
        // and shows results for the whole list. For example, with three entries, currentIndex 2
        // finishes, while 0 or 1 starts the next entry. Without a list, only the reported task is
        // shown.
        if (task.endIndex == 2) {
            if (hasSaveTasks()) {
                if (currentIndex >= saveTasks.size() - 1) {
                    dismissSelf();
                    FragmentRoute.showSaveResult(getActivity(), saveTasks);
                } else {
                    startSave2();
                }
            } else {
                dismissSelf();
                FragmentRoute.showSaveResult(getActivity(), Collections.singletonList(task));
            }
        } else if (task.endIndex == 3) {
            showState(true, "failed.");
        }
    }

    @OnClick
    public void onClick(View view) {
        final int id = view.getId();
        if (id == R.id.tvCancel) {
            // Cancel asks the service to stop the running save before closing; cancelling from the
            // retry layout only closes.
            Intent intent = new Intent("CMD_CANCEL_SAVE");
            AudioSaveService.enqueueWork(localContext, intent);
            dismissSelf();
        } else if (id == R.id.tvCancelRetry) {
            dismissSelf();
        } else if (id == R.id.tvRetry) {
            retryCount ++;
            progressBar.setProgress(0);
            tvProgress.setText("0%");
            showState(false, "");
            // startSave2 always takes currentIndex + 1, so stepping back one first restarts the
            // same entry; for example, a failure at index 1 sets it to 0, and index 1 is enqueued
            // again.
            if (hasSaveTasks()) {
                currentIndex--;
            }
            startSave2();
            Log.e("SaveProgressFragment", "retry mRetryCount = " + retryCount);
        }
    }

    public final void dismissSelf() {
        // Unregister from the task manager before the fragment is removed
        onDestroy();
        FragmentRoute.dismissFragment(getActivity(), SaveProgressFragment.this);
    }

    public final void startSave2() {
        final Bundle bundle = getArguments();
        // Without arguments there is nothing to save, so the retry layout is shown with an error.
        if (bundle == null) {
            showState(true, "save param error");
            return;
        }
        Intent intent = new Intent();
        final String data = bundle.getString("KEY_SAVE_TASKS");
        if (!TextUtils.isEmpty(data)) {
            final Gson j = new Gson();
            int index = currentIndex + 1;
            // The list is parsed once and reused on later calls for the following entries.
            if (saveTasks == null) {
                saveTasks = new ArrayList<>();
                final TypeToken<List<AudioSelection>> t = new TypeToken<List<AudioSelection>>() {};
                List<AudioSelection> list = (List<AudioSelection>) j.fromJson(data, t.getType());
                if (list != null) {
                    saveTasks.addAll(list);
                }
            }
            // An index outside the list enqueues nothing.
            if (index >= 0 && index < saveTasks.size()) {
                AudioSelection task = saveTasks.get(index);
                if (task != null) {
                    intent.setAction("CMD_START_SAVE");
                    // Each entry is sent as its own save command, with its lastModified value as
                    // the total-duration extra and its output parameters and items as JSON.
                    intent.putExtra("KEY_SAVE_TOTAL_DURATION", task.lastModified);
                    intent.putExtra("KEY_SAVE_OUT_PARAM", j.toJson(task.saveParam));
                    intent.putExtra("KEY_SAVE_ITEMS", j.toJson(task.items));
                    intent.putExtra("KEY_SAVE_BLANK", false);
                    AudioSaveService.enqueueWork(localContext, intent);
                }
            }
        } else {
            intent.setAction("CMD_START_SAVE");
            intent.putExtras(bundle);
            AudioSaveService.enqueueWork(localContext, intent);
        }
    }

    public final void showState(boolean saveFailed, String msg) {
        layout_progress.setVisibility(saveFailed ? View.GONE : View.VISIBLE);
        layout_retry.setVisibility(saveFailed ? View.VISIBLE : View.GONE);
        // A null or empty message clears the error text.
        tvError.setText(TextUtils.isEmpty(msg) ? "" : msg);
    }
    
    public static final int DEFAULT_VALUE = 0;
}
