package com.android.ralletia.musicedit.ui;

import android.util.Log;

import app.audioutil.MediaScanUtils;

import java.io.File;
import java.util.Objects;

/**
 * One class serves several callback roles. The target's type depends on which callback is called
 * and, for scans, on kind.
 */
public final class TaskCallback implements MediaScanUtils.ScanCallback, com.google.android.material.tabs.c_2.b_2, e7.a_2 {

    public final int kind;
    public final Object target;

    public TaskCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onScanFinished() {
        // Kind 0 expects an AudioPitchFragment target and any other kind expects a
        // VoiceChangerFragment. A mismatched target throws ClassCastException.
        switch (kind) {
            case 0: {
                BaseAudioFragment fragment = (AudioPitchFragment) this.target;
                int i = AudioPitchFragment.DEFAULT_POSITION;
                fragment.sendRefreshEvent();
                break;
            }
            default: {
                BaseAudioFragment fragment = (VoiceChangerFragment) this.target;
                int i = VoiceChangerFragment.initialIndex;
                fragment.sendRefreshEvent();
                break;
            }

        }
    }

    /**
     * On success the local report file is deleted. A failed delete is only logged and still
     * returns true. A failed enqueue returns false.
     */
    @Override
    public final Object h(e7.i_2 result) {
        boolean success;
        r8.m0_2 tmp = (r8.m0_2) this.target;
        Objects.requireNonNull(tmp);
        if (result.n()) {
            r8.e0 report = (r8.e0) result.k();
            b7.z_2 logger = b7.z_2.A;
            logger.h(androidx.activity.b_2.e("Crashlytics report successfully enqueued to DataTransport: ").append(report.c()).toString());
            File fileToDelete = report.b();
            if (fileToDelete.delete()) {
                logger.h(androidx.activity.b_2.e("Deleted report file: ").append(fileToDelete.getPath()).toString());
            } else {
                logger.m(androidx.activity.b_2.e("Crashlytics could not delete report file: ").append(fileToDelete.getPath()).toString(), null);
            }
            success = true;
        } else {
            Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", result.j());
            success = false;
        }

        return success;
    }
}
