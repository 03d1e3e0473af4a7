/*
 * Handles the end of a recording: the result file is handed to the media scanner with the
 * fragment's localized context. FragmentCallbacks then posts an AudioShareEvent on the fragment's
 * bus when the scan finishes.
 */
package com.android.ralletia.musicedit.ui;

import com.zlw.main.recorderlib.recorder.listener.RecordResultListener;

import java.io.File;

import app.audioutil.MediaScanUtils;

public final class AudioRecordCallback implements RecordResultListener {
    public final AudioRecordFragment fragment;

    public AudioRecordCallback(AudioRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(File result) {
        MediaScanUtils.scanFile(fragment.localContext, result.getAbsolutePath(), new FragmentCallbacks(this));
    }
}
