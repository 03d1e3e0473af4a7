/*
 * One callback class serving three roles, with target cast to a different type in each. As a scan
 * callback, target must be an AudioRecordCallback. As an activity-result callback, it must be an
 * AudioTagEditorFragment. As a format listener, it must be a FragmentActivity. Any other pairing
 * throws ClassCastException.
 */
package com.android.ralletia.musicedit.ui;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.FragmentActivity;

import app.audioutil.BitmapUtils;
import app.audioutil.MediaScanUtils;
import event.AudioShareEvent;
import com.android.ralletia.musicedit.util.FragmentRoute;

import java.util.concurrent.ExecutorService;

public final class FragmentCallbacks implements MediaScanUtils.ScanCallback, ActivityResultCallback, SelectFormatFragment.FormatSelectedListener {
    public final Object target;

    public FragmentCallbacks(Object target) {
        this.target = target;
    }

    @Override
    public void onScanFinished() {
        AudioRecordCallback callback = (com.android.ralletia.musicedit.ui.AudioRecordCallback) this.target;
        // Once the scanner has indexed the recording, an AudioShareEvent is posted on the
        // recording fragment's bus.
        callback.fragment.eventBus.post(new AudioShareEvent());
    }

    @Override
    public void onActivityResult(java.lang.Object obj) {
        AudioTagEditorFragment fragment = (com.android.ralletia.musicedit.ui.AudioTagEditorFragment) this.target;
        android.net.Uri uri = (android.net.Uri) obj;

        int noRequest = AudioTagEditorFragment.NO_REQUEST;

        // A null result leaves the current cover unchanged.
        if (uri != null) {
            try {
                android.graphics.Bitmap decoded = BitmapUtils.decodeBitmap(fragment.localContext, uri);
                fragment.coverBitmap = decoded;
                fragment.updateCoverImage();
            } catch (Throwable e) {
                android.util.Log.e("Exception", e.getMessage(), e);
            }
        }
    }

    @Override
    public void onFormatSelected(int formatId) {
        androidx.fragment.app.FragmentActivity activity = (androidx.fragment.app.FragmentActivity) this.target;
        android.os.Bundle arguments = new android.os.Bundle();
        // The chosen codec id goes to AudioConvertFragment under KEY_AUDIO_CONVERT_CODEC_ID.
        arguments.putInt("KEY_AUDIO_CONVERT_CODEC_ID", formatId);
        FragmentRoute.addFragment(activity, com.android.ralletia.musicedit.ui.AudioConvertFragment.class, arguments);
    }
}
