/*
 * Applies a new name to a recording after the rename dialog returns. It builds the new path in the
 * same folder with the old extension and renames the MediaStore entry. On success it renames the
 * file, updates the item's path and rebinds that row. A toast reports success or failure.
 */
package com.android.ralletia.musicedit.ui;

import com.android.ralletia.musicedit.bean.LocalAudioFile;
import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;

import app.audioutil.FileUtils;
import app.audioutil.MediaStoreUtils;
import app.audioutil.ToastUtils;
import app.audio.edit.MediaItemBase;

import java.io.File;

public final class RenameCallback implements RenameFragment.OnRenameListener {
    public final LocalAudioFile audioFile;
    public final MyRecordListFragment fragment;
    public final int position;
    public final String path;

    public RenameCallback(MyRecordListFragment myRecordListFragment, String str, LocalAudioFile localAudioFile, int i) {
        this.fragment = myRecordListFragment;
        this.path = str;
        this.audioFile = localAudioFile;
        this.position = i;
    }

    public final void onRenamed(String str) {
        MyRecordListFragment myRecordListFragment = this.fragment;
        String str2 = this.path;
        MediaItemBase mediaItemBase = this.audioFile;
        int i2 = this.position;
        int i = MyRecordListFragment.DEFAULT_INDEX;
        File file = new File(str2);
        // The format adds the dot itself. With the old path /music/a.mp3, the name b and the
        // extension returned as mp3, the result is /music/b.mp3.
        str = String.format("%s/%s.%s", new Object[]{file.getParent(), str, FileUtils.getFileExtension(file)});
        // The MediaStore entry is renamed first. The disk file, the stored path and the list
        // row change only when it returns more than zero.
        if (MediaStoreUtils.renameMediaEntry(myRecordListFragment.localContext, str2, str) > 0) {
            FileUtils.renameFile(file, str);
            mediaItemBase.path = str;
            // Only the row at the position given to the constructor is rebound.
            myRecordListFragment.adapter3.notifyItemChanged(i2);
            ToastUtils.show(myRecordListFragment.localContext, myRecordListFragment.getString(R.string.rename_success));
            return;
        }
        ToastUtils.show(myRecordListFragment.localContext, myRecordListFragment.getString(R.string.rename_fail));
    }
}
