/*
 * Each timer tick runs on the Timer's own thread and only forwards FragmentTaskRunnable with code
 * 4 to the main thread, so the fragment's work runs on the UI thread.
 */
package com.android.ralletia.musicedit.ui;

import app.audioutil.ThreadUtil;
import app.ipc.FragmentTaskRunnable;

import java.util.TimerTask;

public final class RecordTimerTask extends TimerTask {
    public final AudioRecordFragment fragment;

    public RecordTimerTask(AudioRecordFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        AudioRecordFragment fragment = this.fragment;


        int getDefaultValue = AudioRecordFragment.DEFAULT_VALUE;
        ThreadUtil.runOnMainThread(new FragmentTaskRunnable(fragment, 4));
    }
}
