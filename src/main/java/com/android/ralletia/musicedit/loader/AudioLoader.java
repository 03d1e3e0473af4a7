package com.android.ralletia.musicedit.loader;

import android.content.Context;
import android.os.Environment;

import com.android.ralletia.musicedit.app.RalleTiaApplication;
import com.android.ralletia.musicedit.bean.LocalAudioFile;
import com.android.ralletia.musicedit.bean.ThirdGroup;
import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.audio.edit.AudioScanner;
import app.audioutil.FileUtils;
import app.audioutil.ThreadUtil;
import app.ipc.BackgroundTask;
import app.ipc.LoadAudioTask;
import audioutil.CopyCallback;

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
        downloads.scanType = -1;
        downloads.scanCount = R.mipmap.icon_folder;
        downloads.recursive = true;
        downloads.addPath(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath());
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
        prepare(scanner, files.isEmpty() ? "" : files.get(files.size() - 1).path);
    }

    @Override
    public void onLoaded(AudioScanner scanner, List<LocalAudioFile> files) {
        ThreadUtil.post(new LoadAudioTask(this, scanner, getAudioGroups(), 1));
    }

    /**
     * Where a file reached only through its content Uri is copied to, so it can be edited by path.
     */
    private File getCopyFile(LocalAudioFile file) {
        File dir = new File(FileUtils.getCacheDirectory(RalleTiaApplication.appContext), "download_lib");
        return new File(dir, file.displayName);
    }

    /**
     * The path of a finished copy of this file, or "" when there is none.
     */
    public String getCopiedPath(LocalAudioFile file) {
        File copy = getCopyFile(file);
        return copy.isFile() && copy.length() > 0 ? copy.getAbsolutePath() : "";
    }

    public String getCopiedName(LocalAudioFile file) {
        return new File(file.path).getName();
    }

    /**
     * Copies the file's content into the cache and points the file at the copy. Progress, success
     * and failure reach the callback through FileUtils.copyStream; a copy that does not come out
     * whole is deleted.
     */
    public void copyFile(Context context, LocalAudioFile file, CopyCallback callback) {
        File target = getCopyFile(file);
        File part = new File(target.getPath() + ".part");
        part.getParentFile().mkdirs();
        long size = FileUtils.getUriSize(context, file.contentUri);
        InputStream input = null;
        OutputStream output;
        try {
            input = context.getContentResolver().openInputStream(file.contentUri);
            output = new FileOutputStream(part);
        } catch (Throwable e) {
            e.printStackTrace();
            if (input != null) {
                try {
                    input.close();
                } catch (Exception ignored) {
                }
            }
            callback.onCopyFailed();
            return;
        }
        String previous = file.path;
        file.path = target.getAbsolutePath();
        FileUtils.copyStream(input, output, callback);
        if (part.length() == 0 || (size > 0 && part.length() != size) || !part.renameTo(target)) {
            part.delete();
            file.path = previous;
        }
    }
}
