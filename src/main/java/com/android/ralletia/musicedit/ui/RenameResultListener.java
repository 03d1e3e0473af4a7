/*
 * Rename callback for one row of the save-result list: it moves the audio file's path in the media
 * store and on disk, then updates the row's model and redraws only that row.
 */
package com.android.ralletia.musicedit.ui;

import app.audio.edit.MediaItemBase;
import app.audioutil.FileUtils;
import app.audioutil.MediaStoreUtils;
import app.audioutil.ToastUtils;

import com.android.ralletia.musicedit.bean.LocalAudioFile;
import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;

import java.io.File;
import java.util.Objects;

public final class RenameResultListener implements RenameFragment.OnRenameListener {

    public final SaveResultFragment fragment;
    public final String path;
    public final LocalAudioFile audioFile;
    public final int position;

    public RenameResultListener(SaveResultFragment fragment, String path, LocalAudioFile audioFile, int position) {
        this.fragment = fragment;
        this.path = path;
        this.audioFile = audioFile;
        this.position = position;
    }

    @Override
    public final void onRenamed(String name) {
        SaveResultFragment fragment = this.fragment;
        String path = this.path;
        MediaItemBase audioFile = this.audioFile;
        int position = this.position;
        int i = SaveResultFragment.DEFAULT_POSITION;
        Objects.requireNonNull(fragment);
        File file = new File(path);
        // Keeps the directory and the extension and swaps only the base name; for
        // /sdcard/Music/a.mp3 and the name b, with the extension helper returning mp3, the result
        // is /sdcard/Music/b.mp3.
        String newPath = String.format("%s/%s.%s", file.getParent(), name, FileUtils.getFileExtension(file));
        // The media store update runs first. Only when it reports at least one changed row is the
        // file renamed, the model path set and the row refreshed; otherwise just the failure toast
        // shows.
        if (MediaStoreUtils.updatePath(fragment.localContext, path, newPath) > 0) {
            FileUtils.renameFile(file, newPath);
            audioFile.path = newPath;
            // position was captured when the menu opened, so it must still index this item in the
            // adapter.
            fragment.workspaceAdapter.notifyItemChanged(position);
            ToastUtils.show(fragment.localContext, fragment.getString(R.string.rename_success));
            return;
        }
        ToastUtils.show(fragment.localContext, fragment.getString(R.string.rename_fail));
    }
}
