/*
 * Applies a name chosen in the rename dialog to one audio file. It builds the new path and updates
 * the media store record first; only if a row changed does it rename the file on disk, update the
 * item's path and refresh its list row.
 */
package com.android.ralletia.musicedit.ui;

import app.audio.edit.MediaItemBase;
import app.audioutil.FileUtils;
import app.audioutil.MediaStoreUtils;
import app.audioutil.ToastUtils;
import com.android.ralletia.musicedit.bean.LocalAudioFile;
import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;

import java.io.File;

/**
 * OnRenameListener implementation for rename results
 */
public final class RenameResultListener2 implements RenameFragment.OnRenameListener {

    public final MyAudioFragment fragment;
    public final String path;
    public final LocalAudioFile audio;
    public final int position;

    public RenameResultListener2(MyAudioFragment fragment, String path, LocalAudioFile audio,
            int position) {
        this.fragment = fragment;
        this.path = path;
        this.audio = audio;
        this.position = position;
    }

    @Override
    public void onRenamed(String newName) {
        MyAudioFragment f = fragment;
        String origPath = path;
        MediaItemBase a = audio;
        int pos = position;

        File file = new File(origPath);
        // The new path keeps the old folder and extension, so /music/a.mp3 renamed to b gives
        // /music/b.mp3.
        String newPath = String.format("%s/%s.%s", file.getParent(), newName,
                FileUtils.getFileExtension(file));
        int row = MediaStoreUtils.updatePath(f.context, origPath, newPath);
        // When no media store row matches, neither the file nor the item changes, and a failure
        // toast is shown.
        if (row > 0) {
            FileUtils.renameFile(file, newPath);
            a.path = newPath;
            f.adapter2.notifyItemChanged(pos);
            ToastUtils.show(f.context, f.getString(R.string.rename_success));
        } else {
            ToastUtils.show(f.context, f.getString(R.string.rename_fail));
        }
    }
}
