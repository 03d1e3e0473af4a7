/*
 * Runs once a copy has finished. It closes the fragment's progress dialog, takes the copied name
 * from the fragment's audio loader, and asks MediaTaskLoader to load audio info for the row view.
 * The result goes to a ThirdAudioItemCallback bound to the same fragment and adapter.
 */
package com.android.ralletia.musicedit.ui;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.android.ralletia.musicedit.bean.LocalAudioFile;
import app.audio.task.MediaTaskLoader;

public final class ApplyAudioNameRunnable implements java.lang.Runnable {
    public final CopyFileRunnable.Callback listener;

    public final LocalAudioFile audioFile;

    public final RecyclerView.Adapter holder;

    public final View itemView;

    public ApplyAudioNameRunnable(CopyFileRunnable.Callback listener, LocalAudioFile audioFile, RecyclerView.Adapter holder, View itemView) {
        this.listener = listener;
        this.audioFile = audioFile;
        this.holder = holder;
        this.itemView = itemView;
    }

    @Override
    public final void run() {
        com.android.ralletia.musicedit.ui.CopyFileRunnable.Callback callback = this.listener;
        LocalAudioFile audioFile = this.audioFile;
        RecyclerView.Adapter holder = this.holder;
        View itemView = this.itemView;

        // The fragment is reached through the CopyFileRunnable that started the copy, so this
        // runnable needs no fragment of its own.
        ThirdAudioFragment fragment = callback.outer.fragment;

        // 隐藏进度窗口
        Dialog dialog = fragment.progressDialog;
        if (dialog != null) {
            dialog.dismiss();
            // Clearing the field makes any later ProgressUpdateRunnable find null and skip its
            // update, instead of touching a dismissed dialog.
            fragment.progressDialog = null;
        }

        String newName = callback.outer.fragment.audioLoader.getCopiedName(audioFile);
        // A null or empty copied name keeps the file's current displayName.
        if (!TextUtils.isEmpty(newName)) {
            audioFile.displayName = newName;
        }

        ThirdAudioFragment thirdFragment = callback.outer.fragment;
        com.android.ralletia.musicedit.ui.ThirdAudioItemCallback callback2 =
                new com.android.ralletia.musicedit.ui.ThirdAudioItemCallback(thirdFragment, holder);
        // The file passed here already carries the new name when one was returned.
        MediaTaskLoader.requestAudioInfo(itemView, audioFile, callback2);
    }
}
