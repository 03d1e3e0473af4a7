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

/**
 * Every method casts target to a different type. An instance only works for the interface its
 * target was built for; other calls throw ClassCastException.
 */
public final class FragmentCallbacks implements MediaScanUtils.ScanCallback, ActivityResultCallback, SelectFormatFragment.FormatSelectListener, q8.b_2, e7.a_2, l8.d_2 {
    public final Object target;

    public FragmentCallbacks(Object target) {
        this.target = target;
    }

    @Override
    public void onScanFinished() {
        AudioRecordCallback callback = (com.android.ralletia.musicedit.ui.AudioRecordCallback) this.target;
        callback.fragment.eventBus.post(new AudioShareEvent());
    }

    @Override
    public void onActivityResult(java.lang.Object obj) {
        AudioTagEditorFragment fragment = (com.android.ralletia.musicedit.ui.AudioTagEditorFragment) this.target;
        android.net.Uri uri = (android.net.Uri) obj;

        int noRequest = AudioTagEditorFragment.NO_REQUEST;

        // A null result leaves the cover unchanged.
        if (uri != null) {
            // Decode failures are logged and swallowed, so the previous cover bitmap stays.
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
        // The chosen format reaches AudioConvertFragment under KEY_AUDIO_CONVERT_CODEC_ID.
        arguments.putInt("KEY_AUDIO_CONVERT_CODEC_ID", formatId);
        FragmentRoute.addFragment(activity, com.android.ralletia.musicedit.ui.AudioConvertFragment.class, arguments);
    }

    @Override
    public void f(q8.a_2 listener) {
        n8.a_2 holder = (n8.a_2) this.target;

        // The holder lock covers both steps, so the instanceof check and the forward see the same
        // holder.b.
        synchronized (holder) {
            if (holder.b instanceof q8.c_2) {
                holder.c.add(listener);
            }
            holder.b.f(listener);
        }
    }

    @Override
    public java.lang.Object h(e7.i_2 request) {
        e7.j_2 listener = (e7.j_2) this.target;

        java.util.concurrent.ExecutorService executor = r8.n0_2.a;

        // At most one of b and a is called. Neither is called when n() is false and j() is null.
        if (request.n()) {
            listener.b(request.k());
        } else if (request.j() != null) {
            listener.a(request.j());
        }

        return null;
    }

    @Override
    public java.lang.Object e(l8.b_2 task) {
        // Ignores task and returns target itself.
        return this.target;
    }
}
