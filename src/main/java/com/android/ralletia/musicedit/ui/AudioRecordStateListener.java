/*
 * Receives recorder state changes for an AudioRecordFragment; onStateChanged takes no action for
 * any state value.
 */
package com.android.ralletia.musicedit.ui;

import com.zlw.main.recorderlib.recorder.listener.RecordStateObserver;

public final class AudioRecordStateListener implements RecordStateObserver {
    public final AudioRecordFragment fragment;

    public AudioRecordStateListener(AudioRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStateChanged(int state) {
    }
}
