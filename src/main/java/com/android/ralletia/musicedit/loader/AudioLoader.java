package com.android.ralletia.musicedit.loader;

import android.content.Context;
import android.os.Environment;

import com.android.ralletia.musicedit.app.RalleTiaApplication;
import com.android.ralletia.musicedit.bean.LocalAudioFile;
import com.android.ralletia.musicedit.bean.ThirdGroup;
import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.audio.edit.AudioScanner;
import app.audioutil.ThreadUtil;
import app.ipc.BackgroundTask;
import app.ipc.LoadAudioTask;

/**
 * The download library: one scanner per source folder, scanned one after another off the main
 * thread, with listeners told on the main thread.
 */
public final class AudioLoader implements LoaderCallback {
    private static volatile AudioLoader instance;

    public final List<AudioScanner> scanners = new ArrayList<>();
    public final List<AudioTaskListener> listeners = new ArrayList<>();
    public String searchKeyword = "";
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static AudioLoader getInstance() {
        if (instance == null) {
            synchronized (AudioLoader.class) {
                if (instance == null) {
                    instance = new AudioLoader();
                }
            }
        }
        return instance;
    }

    private AudioLoader() {
        AudioScanner downloads = new AudioScanner();
        downloads.currentName = RalleTiaApplication.appContext.getString(R.string.download_lib);
        downloads.currentPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
        downloads.scanCount = R.mipmap.icon_folder;
        downloads.recursive = true;
        downloads.addPath(downloads.currentPath);
        scanners.add(downloads);
    }

    /**
     * One group per scanner, holding its files that match searchKeyword.
     */
    public List<ThirdGroup> getAudioGroups() {
        List<ThirdGroup> groups = new ArrayList<>();
        for (AudioScanner scanner : scanners) {
            groups.add(new ThirdGroup(scanner, searchKeyword));
        }
        return groups;
    }

    /**
     * A scanner whose scan is still running is not queued again.
     */
    public void startScan(Context context) {
        for (AudioScanner scanner : scanners) {
            if (!scanner.scanning) {
                executor.execute(new BackgroundTask(this, scanner, null, 1));
            }
        }
    }

    public void prepare(AudioScanner scanner, String path) {
        ThreadUtil.post(() -> {
            for (AudioTaskListener listener : new ArrayList<>(listeners)) {
                listener.onScanUpdated(scanner, path);
            }
        });
    }

    @Override
    public void onStart() {
    }

    @Override
    public void notifyDataChanged(AudioScanner scanner) {
        List<LocalAudioFile> files = scanner.audioFiles;
        prepare(scanner, files.isEmpty() ? "" : files.get(files.size() - 1).mimeType);
    }

    @Override
    public void onLoaded(AudioScanner scanner, List<LocalAudioFile> files) {
        ThreadUtil.post(new LoadAudioTask(this, scanner, getAudioGroups(), 1));
    }
}
