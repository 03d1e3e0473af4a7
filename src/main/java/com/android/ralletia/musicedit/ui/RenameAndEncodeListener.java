package com.android.ralletia.musicedit.ui;

import android.util.Log;

import app.audioutil.FileUtils;
import app.audioutil.MediaStoreUtils;
import app.audioutil.ToastUtils;

import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;

import java.io.File;
import java.util.Objects;

/**
 * Serves two roles. onRenamed treats target as a SaveResultFragment, and b treats it as an
 * encoder.
 */
public final class RenameAndEncodeListener implements RenameFragment.OnRenameListener {

    public final Object target;

    public RenameAndEncodeListener(Object target) {
        this.target = target;
    }

    @Override
    public final void onRenamed(String name) {
        SaveResultFragment fragment = (SaveResultFragment) this.target;
        int i = SaveResultFragment.DEFAULT_POSITION;
        Objects.requireNonNull(fragment);
        // Same order as the row rename: media store first, then the file and the saved path, then
        // the info refresh. A failed update changes nothing.
        File file = new File(fragment.audioItem.getPath());
        String newPath = String.format("%s/%s.%s", file.getParent(), name, FileUtils.getFileExtension(file));
        if (MediaStoreUtils.updatePath(fragment.localContext, fragment.audioItem.getPath(), newPath) > 0) {
            FileUtils.renameFile(file, newPath);
            fragment.audioItem.setPath(newPath);
            fragment.refreshFileInfo();
            ToastUtils.show(fragment.localContext, fragment.getString(R.string.rename_success));
            return;
        }
        ToastUtils.show(fragment.localContext, fragment.getString(R.string.rename_fail));
    }

    // As Firebase's session-event encoder (a data transport Transformer, merged into this class),
    // b is never used by the app. Its decompiled body stays below, out of the build.
    /*
    @Override
    public final Object b(Object value) {
        p9.j_2 encoder = (p9.j_2) this.target;
        p9.s_2 sessionEvent = (p9.s_2) value;
        Objects.requireNonNull(encoder);
        p9.t_2 sessionEvents = p9.t_2.a_5;
        // The encoded text is logged at debug level and then returned as bytes in the given
        // charset.
        String encoded = p9.t_2.b.a(sessionEvent);
        a.g_2.i(encoded, "SessionEvents.SESSION_EVENT_ENCODER.encode(value)");
        Log.d("EventGDTLogger", "Session Event: " + encoded);
        byte[] bytes = encoded.getBytes(gc.a_2.a_5);
        a.g_2.i(bytes, "this as java.lang.String).getBytes(charset)");
        return bytes;
    }
    */
}
