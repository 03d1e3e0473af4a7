package com.android.ralletia.musicedit.ui;

/**
 * Holds the AudioRecordFragment; no behaviour here.
 */
public final class AudioRecordStateListener implements kb.a_2 {
    public final AudioRecordFragment fragment;

    public AudioRecordStateListener(AudioRecordFragment fragment) {
        this.fragment = fragment;
    }
}
