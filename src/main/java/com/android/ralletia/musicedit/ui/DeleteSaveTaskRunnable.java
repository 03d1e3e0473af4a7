/*
 * Asks the save service to delete one queued save task by index. If that task's first item is the
 * one playing in the list, it also clears the playing item and pauses playback.
 */
package com.android.ralletia.musicedit.ui;

import android.content.Intent;

import app.audio.edit.AudioSelection;
import com.android.ralletia.musicedit.service.AudioSaveService;

/**
 * Runnable implementation to delete a saved audio task
 * Used in VideoExtractAudioFragment
 */
public final class DeleteSaveTaskRunnable implements Runnable {

    public final VideoExtractAudioFragment fragment;
    public final int taskIndex;
    public final AudioSelection task;

    public DeleteSaveTaskRunnable(VideoExtractAudioFragment fragment, int taskIndex, AudioSelection task) {
        this.fragment = fragment;
        this.taskIndex = taskIndex;
        this.task = task;
    }

    @Override
    public void run() {
        VideoExtractAudioFragment f = fragment;
        int index = taskIndex;
        AudioSelection selection = task;

        // The command travels as the intent action and the task index as an extra.
        Intent intent = new Intent("CMD_DELETE_SAVE");
        intent.putExtra("KEY_TASK_INDEX", index);
        AudioSaveService.enqueueWork(f.context, intent);
        // This is a reference comparison, so playback stops only when the adapter holds this exact
        // object.
        if (f.adapter.playingItem == selection.getFirstItem()) {
            f.adapter.playingItem = null;
            f.audioPlayer.pause();
        }
    }
}
