package com.android.ralletia.musicedit.ui;

/**
 * Holds the fragment; FragmentCallbacks.onScanFinished reaches its bus through it.
 */
public final class AudioRecordCallback implements kb.b_2 {
    public final AudioRecordFragment fragment;

    public AudioRecordCallback(AudioRecordFragment fragment) {
        this.fragment = fragment;
    }
}
