package com.android.ralletia.musicedit.loader;

import com.android.ralletia.musicedit.bean.LocalAudioFile;

import java.util.List;

import app.audio.edit.AudioScanner;

/**
 * Told by a scan task how one scanner's scan goes.
 */
public interface LoaderCallback {
    void onStart();

    void notifyDataChanged(AudioScanner scanner);

    void onLoaded(AudioScanner scanner, List<LocalAudioFile> files);
}
