package com.android.ralletia.musicedit.loader;

import android.net.Uri;

import com.android.ralletia.musicedit.bean.VideoInfo;
import com.android.ralletia.musicedit.ui.DispatchRunnable2;
import com.android.ralletia.musicedit.ui.LoadingFragment;
import com.android.ralletia.musicedit.ui.MainActivity;
import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;

import app.audio.edit.ExtendedMediaItem;
import app.audio.task.MediaTaskLoader;
import app.audioutil.AudioFileUtils;
import app.audioutil.FileUtils;
import app.audioutil.MediaStoreUtils;
import app.audioutil.ThreadUtil;
import app.audioutil.ToastUtils;
import app.transcode.BackgroundTask2;

import java.io.File;

/**
 * Opens a shared video for audio extraction: resolves the uri to a readable file, probes it and
 * hands a valid video to the partial extraction page. The loading overlay is removed in every
 * outcome.
 */
public final class LoadVideoTask implements Runnable {
    public final MainActivity activity;
    public final Uri uri;
    public final LoadingFragment loadingFragment;
    public final int kind;

    public LoadVideoTask(MainActivity activity, Uri uri, LoadingFragment loadingFragment, int kind) {
        this.activity = activity;
        this.uri = uri;
        this.loadingFragment = loadingFragment;
        this.kind = kind;
    }

    @Override
    public void run() {
        boolean fail = true;
        if (uri != null) {
            String path = MediaStoreUtils.getPathFromUri(activity, uri);
            if (!FileUtils.fileExists(path) || !FileUtils.isReadable(path)) {
                path = FileUtils.copyUriToCache(activity, uri);
            }
            if (FileUtils.fileExists(path)) {
                ExtendedMediaItem item = AudioFileUtils.toAudioFileInfo(new File(path));
                VideoInfo info = item == null ? null : MediaTaskLoader.getVideoInfo(activity, item);
                if (info != null && info.isValid()) {
                    ThreadUtil.post(new BackgroundTask2(activity, item, info, 2));
                    fail = false;
                }
            }
        }
        if (fail) {
            ToastUtils.show(activity, activity.getString(R.string.file_broke_can_not_edit));
        }
        ThreadUtil.post(new DispatchRunnable2(activity, loadingFragment, 1));
    }
}
