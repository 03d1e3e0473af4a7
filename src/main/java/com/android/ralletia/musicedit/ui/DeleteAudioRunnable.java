/*
 * Deletes one LocalAudioFile from a MyRecordListFragment's workspace list, first clearing the
 * selection and pausing playback if that file is selected. Direct deletion is tried first. If it
 * fails, the file still exists, and the API level is 30 or higher, a MediaStore delete request is
 * launched with request code 204, and the file is stored in the fragment's selectedFile. Only a
 * direct deletion removes the path from LocalAudioManager and refreshes the list here.
 */
package com.android.ralletia.musicedit.ui;

import android.app.PendingIntent;
import android.content.IntentSender;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import app.adapter.WorkspaceAdapter;
import app.audioutil.FileUtils;
import app.fileprovider.AudioFileProvider;

import com.android.ralletia.musicedit.bean.LocalAudioFile;
import com.android.ralletia.musicedit.manager.LocalAudioManager;

import java.util.ArrayList;

public final class DeleteAudioRunnable implements Runnable {
    public final MyRecordListFragment fragment;
    public final LocalAudioFile file;

    public DeleteAudioRunnable(MyRecordListFragment fragment, LocalAudioFile file) {
        this.fragment = fragment;
        this.file = file;
    }

    @Override
    public final void run() {
        WorkspaceAdapter workspaceAdapter = this.fragment.adapter3;

        // Compares by reference, so only the very object the adapter holds clears the selection.
        if (workspaceAdapter.selectedFile == this.file) {
            workspaceAdapter.setSelectedFile(null);
            this.fragment.audioPlayer.pause();
        }

        String filePath = this.file.path;
        boolean deletedDirect = FileUtils.deleteFilePath(filePath);

        if (!deletedDirect && FileUtils.fileExists(filePath) && Build.VERSION.SDK_INT >= 30) {
            AudioFileProvider provider = new AudioFileProvider();
            Uri contentUri = provider.getContentUri(this.fragment.localContext, filePath);
            ArrayList<Uri> uris = new ArrayList<>();
            uris.add(contentUri);
            PendingIntent deleteIntent = MediaStore.createDeleteRequest(
                    this.fragment.localContext.getContentResolver(),
                    uris
            );
            try {
                this.fragment.startIntentSenderForResult(
                        deleteIntent.getIntentSender(),
                        204,
                        null,
                        0, 0, 0, null
                );
                // Set only after the request has started; if sending fails, selectedFile is left
                // unchanged.
                this.fragment.selectedFile = this.file;
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        }

        // When deletion needs the user's consent, the managers and the list are not updated here.
        if (deletedDirect) {
            LocalAudioManager.getInstance().removeAudioFile(filePath);
            LocalAudioManager.getInstance().removeAudioFromFolder(
                    this.fragment.getWorkDirPath(),
                    filePath
            );
            this.fragment.refreshList();
        }
    }
}
