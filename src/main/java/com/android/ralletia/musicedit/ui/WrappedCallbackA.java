/*
 * Media scan callback that, once scanning finishes, makes the TTS fragment post its refresh event.
 */
package com.android.ralletia.musicedit.ui;

import app.audioutil.MediaScanUtils;

/**
 * The target must be a TTSGoogleFragment; another target throws ClassCastException.
 */
public final class WrappedCallbackA implements MediaScanUtils.ScanCallback {
    public final Object target;

    public WrappedCallbackA(Object target) {
        this.target = target;
    }

    @Override
    public final void onScanFinished() {
        TTSGoogleFragment fragment = (com.android.ralletia.musicedit.ui.TTSGoogleFragment) this.target;
        String[] languagelist = com.android.ralletia.musicedit.ui.TTSGoogleFragment.languageCodes;
        // sendRefreshEvent posts a new AudioShareEvent on the fragment's event bus.
        fragment.sendRefreshEvent();
    }
}
