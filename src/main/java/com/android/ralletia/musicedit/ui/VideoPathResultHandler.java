package com.android.ralletia.musicedit.ui;

import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;

import app.audio.edit.ExtendedMediaItem;
import app.audioutil.FileUtils;
import app.audioutil.MediaScanUtils;
import app.audioutil.MediaStoreUtils;
import app.audioutil.ToastUtils;
import com.android.ralletia.musicedit.manager.AudioSelectManager2;

/**
 * Handles the picked video Uri for VideoSelectFragment and the finished callback
 * of VideoExtractFragment's scan handler
 */
public final class VideoPathResultHandler implements ActivityResultCallback,
        MediaScanUtils.ScanCallback {

    /**
     * target is a VideoSelectFragment for picker results and a VideoExtractFragment.TaskListenerImpl
     * for scan completion; other pairings fail the casts.
     */
    public final Object target;

    public VideoPathResultHandler(Object target) {
        this.target = target;
    }

    @Override
    public void onActivityResult(Object result) {
        Uri uri = (Uri) result;
        VideoSelectFragment f = (VideoSelectFragment) target;
        // A null Uri means nothing was picked.
        if (uri != null) {
            String path = MediaStoreUtils.getPathFromUri(f.context, uri);
            // Any earlier selection is cleared before the new video is processed.
            AudioSelectManager2.getInstance().clearSelected();
            ExtendedMediaItem video = new ExtendedMediaItem();
            // A readable file path is used directly; otherwise the item keeps the content Uri.
            if (FileUtils.isReadable(path)) {
                video.path = path;
            } else {
                video.contentUri = uri;
            }
            f.processVideo(f.getView(), video, true);
        } else {
            ToastUtils.show(f.context, "get path failed");
        }
    }

    @Override
    public void onScanFinished() {
        ((VideoExtractFragment.TaskListenerImpl) target).outer.sendRefreshEvent();
    }
}
