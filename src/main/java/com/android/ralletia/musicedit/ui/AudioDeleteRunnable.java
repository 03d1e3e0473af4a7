/*
 * Runs when deletion of a conversion result is confirmed. It queues a CMD_DELETE_SAVE request for
 * the captured task index on AudioSaveService, then stops playback if that task's audio is the one
 * playing.
 */
package com.android.ralletia.musicedit.ui;

import android.content.Intent;

import app.audio.edit.AudioSelection;
import com.android.ralletia.musicedit.service.AudioSaveService;

public final class AudioDeleteRunnable implements Runnable {
    public final AudioConvertFragment fragment;
    public final int taskIndex;
    public final AudioSelection saveTask;

    public AudioDeleteRunnable(AudioConvertFragment fragment, int taskIndex, AudioSelection saveTask) {
        this.fragment = fragment;
        this.taskIndex = taskIndex;
        this.saveTask = saveTask;
    }

    @Override
    public void run() {
        Intent intent = new Intent("CMD_DELETE_SAVE");
        intent.putExtra("KEY_TASK_INDEX", this.taskIndex);
        AudioSaveService.enqueueWork(this.fragment.localContext, intent);
        // Identity comparison against the task's first item; only on a match is playingItem
        // cleared and the player paused, so deleting another task leaves playback alone.
        if (this.fragment.adapter.playingItem == this.saveTask.getFirstItem()) {
            this.fragment.adapter.playingItem = null;
            this.fragment.audioPlayer.pause();
        }
    }
}
