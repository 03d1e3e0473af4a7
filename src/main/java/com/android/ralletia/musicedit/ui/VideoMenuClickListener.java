/*
 * Handles the popup menu of one video row in MyVideoFragment and then dismisses the popup. Delete
 * opens a confirmation dialog that runs VideoDeleteRunnable; the other actions are edit, open with
 * the system viewer, and share. Edit pauses the fragment's player, and onEditAction converts the
 * file to a media item and loads its video details. It then hands BackgroundTask2 to ThreadUtil
 * when those details are valid, and shows a broken-file toast otherwise.
 */
package com.android.ralletia.musicedit.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.PopupMenu;

import androidx.fragment.app.FragmentActivity;

import com.android.ralletia.musicedit.bean.VideoInfo;
import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;
import app.audio.edit.ExtendedMediaItem;
import app.audio.task.MediaTaskLoader;
import app.audioutil.AudioFileUtils;
import app.audioutil.ShareUtil;
import app.audioutil.ThreadUtil;
import app.audioutil.ToastUtils;
import app.audioutil.DialogUtils;
import app.transcode.BackgroundTask2;

import java.io.File;
import java.util.Objects;

public final class VideoMenuClickListener implements PopupMenu.OnMenuItemClickListener {
    public final MyVideoFragment fragment;
    public final PopupMenu popupMenu;
    public final ExtendedMediaItem videoFile;

    public VideoMenuClickListener(MyVideoFragment fragment, PopupMenu popupMenu, ExtendedMediaItem videoFile, int position) {
        this.fragment = fragment;
        this.popupMenu = popupMenu;
        this.videoFile = videoFile;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        int defaultIndex = MyVideoFragment.DEFAULT_INDEX;
        MyVideoFragment fragment = this.fragment;
        PopupMenu menu = this.popupMenu;
        ExtendedMediaItem container = this.videoFile;
        // Fails fast with a NullPointerException if the listener was built without a fragment.
        Objects.requireNonNull(fragment);
        // A null item only closes the popup.
        if (item == null) {
            menu.dismiss();
        } else {
            int id = item.getItemId();
            switch (id) {
                case R.id.action_delete:
                    // Delete needs a video item and a live, non-finishing activity to host the
                    // dialog.
                    if (container == null) {
                        break;
                    }
                    FragmentActivity act = fragment.getActivity();
                    if (act == null || act.isFinishing()) {
                        break;
                    }
                    DialogUtils.showConfirmDialog(act,
                            fragment.getString(R.string.general_delete),
                            fragment.getString(R.string.dialog_remove_audio),
                            act.getString(R.string.general_confirm),
                            "",
                            new VideoDeleteRunnable(fragment, container),
                            VideoFragmentNoOpRunnable.INSTANCE);
                    break;
                case R.id.action_edit:
                    fragment.audioPlayer.pause();
                    this.onEditAction(fragment, container);
                    break;
                case R.id.action_open_as:
                    // Open-as and share pass the item's path straight through.
                    ShareUtil.openWithSystemViewer(fragment.getActivity(), container.path);
                    break;
                case R.id.action_share:
                    ShareUtil.shareFile(fragment.getActivity(), container.path);
                    break;
                default:
            }
            // Dismissed for any non-null item, including ids with no case.
            menu.dismiss();
        }
        // The click is reported as handled in every case.
        return true;
    }

    /**
     * Returns silently without an activity or with an empty path. If AudioFileUtils cannot convert
     * the path, or the video details are missing or invalid, it shows the file_broke_can_not_edit
     * toast instead of starting the task.
     */
    private void onEditAction(MyVideoFragment fragment, ExtendedMediaItem videoInfo) {
        Context ctx = fragment.getActivity();
        String videoPath = videoInfo.path;
        if (ctx != null && !TextUtils.isEmpty(videoPath)) {
            ExtendedMediaItem result = null;
            if (!TextUtils.isEmpty(videoPath)) {
                result = AudioFileUtils.toAudioFileInfo(new File(videoPath));
            }
            if (result == null) {
                ToastUtils.show(ctx, ctx.getString(R.string.file_broke_can_not_edit));
            } else {
                VideoInfo videoDetailInfo = MediaTaskLoader.getVideoInfo(ctx, result);
                if (videoDetailInfo != null && videoDetailInfo.isValid()) {
                    // BackgroundTask2 gets the context, the media item, the video details and the
                    // value 2, and is handed to ThreadUtil.execute.
                    Runnable task = new BackgroundTask2(ctx, result, videoDetailInfo, 2);
                    ThreadUtil.execute(task);
                } else {
                    ToastUtils.show(ctx, ctx.getString(R.string.file_broke_can_not_edit));
                }
            }
        }
    }
}
