/*
 * Starts copying a LocalAudioFile through the fragment's audio loader and gives it a Callback tied
 * to this runnable. Later steps such as ApplyAudioNameRunnable and ProgressUpdateRunnable reach
 * the fragment through Callback.outer. The adapter and row view are carried so they can be handed
 * on after the copy.
 */
package com.android.ralletia.musicedit.ui;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import audioutil.CopyCallback;
import app.audioutil.ThreadUtil;
import app.audioutil.ToastUtils;
import com.android.ralletia.musicedit.bean.LocalAudioFile;
import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;
import app.ipc.FragmentTaskRunnable;

public final class CopyFileRunnable implements java.lang.Runnable {
    // Copy callback; keeps a reference to the runnable that started the copy.
    public static final class Callback implements CopyCallback {

        public final CopyFileRunnable outer;

        public Callback(CopyFileRunnable outer) {
            this.outer = outer;
        }

        public final void onCopyFailed() {
            Context context = outer.fragment.localContext;
            ToastUtils.showToast(context, context.getString(R.string.copy_file_failed));
            ThirdAudioFragment fragment = outer.fragment;
            // After the failure toast, FragmentTaskRunnable with code 10 is queued on the main
            // thread for the fragment.
            ThreadUtil.runOnMainThread(new FragmentTaskRunnable(fragment, 10));
        }
    }

    public final ThirdAudioFragment fragment;

    public final LocalAudioFile file;

    public final RecyclerView.Adapter holder;

    public final View itemView;

    public CopyFileRunnable(ThirdAudioFragment fragment, LocalAudioFile file, RecyclerView.Adapter holder, View itemView) {
        this.fragment = fragment;
        this.file = file;
        this.holder = holder;
        this.itemView = itemView;
    }

    @Override
    public final void run() {
        ThirdAudioFragment fragment = this.fragment;
        // A new Callback is created for each run, so each copy reports back through its own
        // runnable's fields.
        fragment.audioLoader.copyFile(fragment.localContext, file, new Callback(this));
    }
}
