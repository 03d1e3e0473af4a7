package com.android.ralletia.musicedit.loader;

import com.android.ralletia.musicedit.bean.ThirdGroup;

import java.util.List;

import app.audio.edit.AudioScanner;

/**
 * Told on the main thread how the download-library scan goes.
 */
public interface AudioTaskListener {
    void onScanUpdated(AudioScanner scanner, String path);

    void onScanFinished(AudioScanner scanner, List<ThirdGroup> groups);

    void onReset();
}
