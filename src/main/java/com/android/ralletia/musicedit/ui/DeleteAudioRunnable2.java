/*
 * Deletes one local audio file for MyAudioFragment. It releases the selection and the player when
 * that file is selected, then tries a direct delete. On Android 11 and later, if that fails and
 * the file still exists, it sends a MediaStore delete request and records the file in pendingFile.
 * Only a direct delete removes the path from LocalAudioManager and refreshes the list.
 */
package com.android.ralletia.musicedit.ui;

import android.app.PendingIntent;
import android.content.IntentSender;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import com.android.ralletia.musicedit.bean.LocalAudioFile;
import com.android.ralletia.musicedit.manager.LocalAudioManager;

import app.audioutil.FileUtils;
import app.fileprovider.AudioFileProvider;

import java.util.ArrayList;

public final class DeleteAudioRunnable2 implements Runnable {
    public final LocalAudioFile audioFile;
    public final MyAudioFragment fragment;

    public DeleteAudioRunnable2(MyAudioFragment fragment, LocalAudioFile audioFile) {
        this.fragment = fragment;
        this.audioFile = audioFile;
    }

    /**
     * Clears the selection and stops the player first when the file being deleted is the one
     * currently selected.
     */
    public final void run() {
        MyAudioFragment myAudioFragment = this.fragment;
        if (myAudioFragment.adapter2.selectedFile == this.audioFile) {
            myAudioFragment.adapter2.setSelectedFile(null);
            this.fragment.player.pause();
        }
        String str = this.audioFile.path;
        // Result of the direct attempt. When the request branch below runs, this stays false, so
        // the manager cleanup at the end is skipped in this run.
        boolean deleteFilePath = FileUtils.deleteFilePath(str);
        // On Android 11+ a file that could not be deleted directly needs the user's consent through MediaStore
        if (!deleteFilePath && FileUtils.fileExists(str) && Build.VERSION.SDK_INT >= 30) {
            Uri uri = new AudioFileProvider().getContentUri(this.fragment.localContext, str);
            ArrayList<Uri> arrayList = new ArrayList();
            arrayList.add(uri);
            // createDeleteRequest returns a PendingIntent that shows the system confirmation for
            // the listed content URIs.
            PendingIntent createDeleteRequest = MediaStore.createDeleteRequest(this.fragment.localContext.getContentResolver(), arrayList);
            try {
                MyAudioFragment myAudioFragment2 = this.fragment;
                myAudioFragment2.startIntentSenderForResult(createDeleteRequest.getIntentSender(), 204, null, 0, 0, 0, null);
                // pendingFile is set only after the intent sender starts. If sending throws,
                // pendingFile is left as it was and the exception is only printed.
                this.fragment.pendingFile = this.audioFile;
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        }
        if (deleteFilePath) {
            LocalAudioManager.getInstance().removeAudioFile(str);
            // The path is removed from both the overall list and the workspace folder entry before
            // the refresh, so the refreshed list no longer shows it.
            LocalAudioManager.getInstance().removeAudioFromFolder(this.fragment.getWorkspacePath(), str);
            this.fragment.refreshList();
        }
    }
}
