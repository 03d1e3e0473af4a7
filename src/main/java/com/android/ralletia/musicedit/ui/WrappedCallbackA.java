package com.android.ralletia.musicedit.ui;

import android.database.sqlite.SQLiteDatabase;

import app.audioutil.MediaScanUtils;

/**
 * The target's type depends on which method runs: TTSGoogleFragment for scans, b5.y_2 for b. A
 * mismatched target throws ClassCastException.
 */
public final class WrappedCallbackA implements MediaScanUtils.ScanCallback, b5.y_2.a_2 {
    public final Object target;

    public WrappedCallbackA(Object target) {
        this.target = target;
    }

    @Override
    public final void onScanFinished() {
        TTSGoogleFragment fragment = (com.android.ralletia.musicedit.ui.TTSGoogleFragment) this.target;
        String[] languagelist = com.android.ralletia.musicedit.ui.TTSGoogleFragment.languageCodes;
        fragment.sendRefreshEvent();
    }

    @Override
    public final Object b(Object dbObject) {
        b5.y_2 target = (b5.y_2) this.target;
        SQLiteDatabase databaseobject = (SQLiteDatabase) dbObject;
        r4.b_2 field = b5.y_2.z;
        // First clears log_event_dropped, then stores target.v.a() as last_metrics_upload_ms.
        // Always returns null.
        databaseobject.compileStatement("DELETE FROM log_event_dropped").execute();
        databaseobject.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + target.v.a()).execute();
        return null;
    }
}
