/*
 * Deletes a video file picked in MyVideoFragment. It first tries a direct file delete. If that
 * fails while the file still exists on Android 11 or later, it launches the system MediaStore
 * delete request instead. Only a direct success removes the path from LocalAudioManager and
 * reloads the list.
 */
package com.android.ralletia.musicedit.ui;

import android.app.PendingIntent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import java.util.ArrayList;

import app.audio.edit.ExtendedMediaItem;
import app.audioutil.FileUtils;
import app.fileprovider.VideoFileProvider;
import com.android.ralletia.musicedit.manager.LocalAudioManager;

public final class VideoDeleteRunnable implements Runnable {
    public final MyVideoFragment fragment;
    public final ExtendedMediaItem videoFile;

    public VideoDeleteRunnable(MyVideoFragment fragment, ExtendedMediaItem videoFile) {
        this.fragment = fragment;
        this.videoFile = videoFile;
    }

    @Override
    public void run() {
        String videoPath = this.videoFile.path;
        boolean deleteSuccess = FileUtils.deleteFilePath(videoPath);
        // Direct deletion failed on a file that still exists: ask the user through a MediaStore delete request
        if (!deleteSuccess && FileUtils.fileExists(videoPath) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            VideoFileProvider provider = new VideoFileProvider();
            Uri contentUri = provider.getContentUri(this.fragment.localContext, videoPath);
            ArrayList<Uri> uriList = new ArrayList<>();
            uriList.add(contentUri);
            PendingIntent pendingIntent = MediaStore.createDeleteRequest(this.fragment.localContext.getContentResolver(), uriList);
            try {
                // Stored before launching so the fragment holds the chosen file when the result
                // for request code 204 arrives; a failed launch is only logged.
                this.fragment.selectedFile = this.videoFile;
                this.fragment.startIntentSenderForResult(pendingIntent.getIntentSender(), 204, null, 0, 0, 0, null);
            } catch (Throwable err) {
                err.printStackTrace();
            }
        }
        // After a failed direct delete, whether or not the system request was shown, neither the
        // manager nor the list is updated here.
        if (deleteSuccess) {
            LocalAudioManager.getInstance().removeVideoFile(videoPath);
            MyVideoFragment myVideoFragment = this.fragment;
            int defaultIndex = MyVideoFragment.DEFAULT_INDEX;
            myVideoFragment.reloadList();
        }
    }
}
