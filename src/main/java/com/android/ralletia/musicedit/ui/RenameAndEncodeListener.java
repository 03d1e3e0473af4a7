package com.android.ralletia.musicedit.ui;

import app.audioutil.FileUtils;
import app.audioutil.MediaStoreUtils;
import app.audioutil.ToastUtils;

import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;

import java.io.File;
import java.util.Objects;

/**
 * Renames the saved file of a SaveResultFragment, the target.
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
}
