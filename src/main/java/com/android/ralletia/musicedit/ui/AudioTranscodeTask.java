/*
 * Starts background transcoding for selected audio files that are not yet valid. run first creates
 * the output directory when the fragment has no arguments. It then collects the file of each
 * selected item whose valid flag is false and hands those files, with the given paths, to a
 * BackgroundTask on TranscodeHelper's shared executor.
 */
package com.android.ralletia.musicedit.ui;

import android.content.ContextWrapper;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import app.audio.edit.AudioFileInfo;
import app.transcode.BackgroundTask;
import app.transcode.TranscodeHelper;

import com.android.ralletia.musicedit.bean.LocalAudioFile;

public final class AudioTranscodeTask implements Runnable {
    public final AudioTranscodeFragment fragment;
    public final Bundle arguments;
    public final List<String> paths;

    public AudioTranscodeTask(AudioTranscodeFragment fragment, Bundle arguments, List<String> paths) {
        this.fragment = fragment;
        this.arguments = arguments;
        this.paths = paths;
    }

    @Override
    public void run() {
        AudioTranscodeFragment fragment = this.fragment;
        Bundle arguments = this.arguments;
        List<String> paths = this.paths;
        ArrayList<AudioFileInfo> selectedItems = AudioTranscodeFragment.selectedItems;
        if (arguments == null) {
            fragment.ensureOutputDir();
        }
        ContextWrapper context = fragment.localContext;
        ArrayList<LocalAudioFile> invalidPaths = new ArrayList<>();
        ArrayList<AudioFileInfo> snapshot = AudioTranscodeFragment.selectedItems;
        // Reads the static selectedItems list shared by AudioTranscodeFragment; null entries are
        // skipped.
        for (AudioFileInfo item : snapshot) {
            if (item != null && !item.valid) {
                invalidPaths.add(item.file);
            }
        }
        ThreadPoolExecutor executor = TranscodeHelper.transcodeExecutor;
        // Nothing is submitted without a context, with a null or empty path list, or when every
        // selected item is valid. For example, three selected items with one invalid submit one
        // file.
        if (context != null && paths != null && !paths.isEmpty()
                && !invalidPaths.isEmpty()) {
            BackgroundTask runnable = new BackgroundTask(context, invalidPaths, paths, fragment, 0);
            TranscodeHelper.transcodeExecutor.execute(runnable);
        }
    }
}
