/*
 * Turns files, paths and content URIs into LocalAudioFile or ExtendedMediaItem records and routes
 * them into the editor screens. resolveAudioFile tries a readable path, then a cache copy, then a
 * content query, then a raw file descriptor, and finally a bare content URI. importAudioFile
 * builds on it and starts a selection task only when a codec loader exists. openAudioEditor
 * requests audio info through MediaTaskLoader and hands success to a callback; in openCutEditor
 * that callback calls startEditFragment, which passes the item as JSON in the fragment arguments.
 * startVideoPartExtract queues the video's audio in the shared AudioTaskManager and either
 * refreshes an open extract page or opens one.
 */
package app.audioutil;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.audio.edit.AudioSelection;
import app.audio.edit.ExtendedMediaItem;
import app.audio.edit.MediaItemBase;
import app.audio.task.EmptyAudioInfoCallback;
import app.audio.task.MediaTaskLoader;
import app.transcode.TranscodeHelper;

import com.android.ralletia.musicedit.AudioItem;
import com.android.ralletia.musicedit.bean.AudioInfo;
import com.android.ralletia.musicedit.bean.LocalAudioFile;
import com.android.ralletia.musicedit.bean.VideoInfo;
import com.android.ralletia.musicedit.curtomView.VideoRangeSelectionBar;
import com.android.ralletia.musicedit.loader.CodecLoader;
import com.android.ralletia.musicedit.manager.AudioSelectManager2;
import com.android.ralletia.musicedit.manager.AudioTaskManager;
import com.android.ralletia.musicedit.manager.SelectTaskRunner;
import com.android.ralletia.musicedit.statistics.StatisticsUtil;
import com.android.ralletia.musicedit.ui.AudioCutFragment;
import com.android.ralletia.musicedit.ui.VideoPartExtractFragment;
import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;

import com.android.ralletia.musicedit.util.FragmentRoute;
import json.JsonParser;

import java.io.File;
import java.util.Objects;

public final class AudioFileUtils {

    /**
     * The absolute path goes into path; resolveAudioFile stores a looked-up path or a "pipe:" reference there too. dateModified is
     * in seconds, e.g. 1700000000123 ms becomes 1700000000.
     */
    public static LocalAudioFile toLocalAudioFile(File from) {
        LocalAudioFile to = new LocalAudioFile();
        to.displayName = FileUtils.getName2(from);
        to.dateModified = from.lastModified() / 1000;
        to.path = from.getAbsolutePath();
        return to;
    }

    /**
     * Uses the same field mapping as toLocalAudioFile, but produces the ExtendedMediaItem type
     * that startVideoPartExtract takes.
     */
    public static ExtendedMediaItem toAudioFileInfo(File from) {
        ExtendedMediaItem to = new ExtendedMediaItem();
        to.displayName = FileUtils.getName2(from);
        to.dateModified = from.lastModified() / 1000;
        to.path = from.getAbsolutePath();
        return to;
    }

    /**
     * 从文件uri获取LocalAudioFile
     */
    public static LocalAudioFile resolveAudioFile(FragmentActivity activity, Uri uri) {
        if (uri == null) {
            return null;
        }

        // If the resolved path is missing or unreadable, the content is copied into the cache; a
        // successful copy replaces uri with a file URI, otherwise the method returns null. A
        // readable path leaves uri unchanged, so a content URI still goes through the query below.
        String filePath = MediaStoreUtils.getPathFromUri(activity, uri);
        if (!FileUtils.fileExists(filePath) || !FileUtils.isReadable(filePath)) {
            filePath = FileUtils.copyUriToCache(activity, uri);
            if (!TextUtils.isEmpty(filePath) && FileUtils.fileExists(filePath)) {
                uri = Uri.fromFile(new File(filePath));
            } else {
                uri = null;
            }
        }
        if (uri == null) {
            return null;
        }
        LocalAudioFile audio = null;

        if (uri.getScheme().equalsIgnoreCase("file")) {
            audio = toLocalAudioFile(new File(uri.getPath()));
        } else {
            if (uri.getScheme().equalsIgnoreCase("file")) {
                audio = toLocalAudioFile(new File(uri.getPath()));
            } else {
                Cursor cursor = null;
                try {
                    // Only the first row is read, and the cursor is closed in finally whether the
                    // query succeeds or throws.
                    cursor = activity.getContentResolver().query(uri, null, null, null, null);
                    if (cursor != null && cursor.getCount() > 0) {
                        cursor.moveToFirst();
                        int fd = -1;
                        audio = MediaStoreUtils.getAudioFileFromCursor(activity, cursor);
                        if (audio == null) {
                            // When the cursor yields no record, a path lookup gives a record with
                            // only path set; failing that, the miss is reported to statistics and
                            // the descriptor route is tried.
                            String path = MediaStoreUtils.getPathFromUri(activity, uri);
                            if (!TextUtils.isEmpty(path)) {
                                audio = new LocalAudioFile();
                                audio.path = path;
                            } else {
                                StatisticsUtil.getInstance().reportException(
                                        new Exception("getAudioFileByUri get path failed uri = " + uri));
                            }
                        }
                        if (audio == null) {
                            // 无法得到路径时，通过文件描述符读取
                            ParcelFileDescriptor descriptor = activity.getContentResolver()
                                    .openFileDescriptor(uri, "r");
                            if (descriptor != null) {
                                // detachFd hands over the raw descriptor, so the
                                // ParcelFileDescriptor no longer owns it; the "pipe:" path carries
                                // that number to whatever reads it, and fd stays -1 if no
                                // descriptor was opened.
                                fd = descriptor.detachFd();
                            }
                            if (fd > 0) {
                                audio = new LocalAudioFile();
                                audio.path = "pipe:" + fd;
                            }
                        }
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }
        }
        // Any case still unresolved, including a failed query or a caught exception, yields a
        // record holding only contentUri rather than null.
        if (audio == null) { // uri can not get file path
            audio = new LocalAudioFile();
            audio.contentUri = uri;
        }
        return audio;
    }

    /**
     * 读取音频信息，成功后交给callback处理
     */
    public static void openAudioEditor(
            FragmentActivity activity,
            String path,
            EmptyAudioInfoCallback callback) {
        // A null activity or an empty path does nothing: no callback runs and no toast is shown.
        if (activity == null || TextUtils.isEmpty(path)) {
            return;
        }
        LocalAudioFile audioFile = toLocalAudioFile(new File(path));
        // requestAudioInfo takes a View, so a new unattached one is made only to satisfy it;
        // onSuccess receives that view and passes it on to the callback.
        View dummyView = new View(activity);
        MediaTaskLoader.requestAudioInfo(dummyView, audioFile, new MediaTaskLoader.AudioInfoCallback() {
            @Override
            public void onSuccess(View view, MediaItemBase base, AudioInfo audioInfo) {
                ThreadUtil.execute(new AudioEditorOpenRunnable(callback, view, base, audioInfo));
            }

            @Override
            public void onExpired() {
                // ignore
            }

            @Override
            public void onError(MediaItemBase base, String errorMsg) {
                // Errors only show a toast; the callback is not told.
                ToastUtils.show(activity, activity.getString(R.string.file_broke_can_not_edit));
            }
        });
    }

    /**
     * 导入音频文件
     */
    public static boolean importAudioFile(FragmentActivity activity, Uri uri) {
        if (uri == null) {
            return false;
        }
        // With a non-null uri, resolveAudioFile returns null only when the cache copy fails;
        // otherwise it yields a record, possibly with only contentUri set.
        LocalAudioFile audioFile = resolveAudioFile(activity, uri);
        if (audioFile == null) {
            StatisticsUtil.getInstance().reportException(
                    new Exception("read audio file failed = " + uri));
            ToastUtils.show(activity, "read audio file failed");
            return false;
        } else {
            boolean canOpen = true;
            // The record goes on only if TranscodeHelper finds a loader that has a codec for it;
            // otherwise the method returns false without any message.
            CodecLoader loader = TranscodeHelper.findCodecLoader(audioFile);
            if (loader == null || loader.codec == null) {
                canOpen = false;
            }
            if (canOpen) {
                // A true result means the SelectTaskRunner was submitted, not that the import has
                // finished.
                ThreadUtil.execute(new SelectTaskRunner(activity, audioFile, 2));
                return true;
            }
        }
        return false;
    }

    /**
     * 读取音频信息后进入音频裁剪页面
     */
    public static void openCutEditor(FragmentActivity activity, String path) {
        openAudioEditor(activity, path, new EmptyAudioInfoCallback() {

            @Override
            public void onSuccess(View view, MediaItemBase item, AudioInfo audioInfo) {
                // Missing or invalid audio info opens nothing and shows nothing.
                if (audioInfo != null && audioInfo.isValid()) {
                    startEditFragment(activity, (LocalAudioFile) item, audioInfo, AudioCutFragment.class);
                }
            }
        });
    }

    /**
     * 打开音频编辑页面
     */
    public static void startEditFragment(
            FragmentActivity activity,
            LocalAudioFile audio,
            AudioInfo fileInfo,
            Class<?> clazz) {
        if (audio == null || fileInfo == null || !fileInfo.isValid()) {
            return;
        }
        AudioItem audioItem = new AudioItem();
        audioItem.fillInfo(audio);
        Bundle args = new Bundle();
        // The item travels as a JSON string under KEY_AUDIO_ITEM, so the target fragment must read
        // and parse that key; fileInfo is only checked for validity, not passed on.
        String appStr = new JsonParser().toJson(audioItem);
        args.putString("KEY_AUDIO_ITEM", appStr);
        FragmentRoute.openFragment(activity, clazz, args);
    }

    /**
     * 视频提取音频
     */
    public static void startVideoPartExtract(
            FragmentActivity activity,
            ExtendedMediaItem media,
            VideoInfo videoInfo) {
        // Invalid info returns silently, while a video without an audio track gets a toast.
        if (media == null || videoInfo == null || !videoInfo.isValid()) {
            return;
        }
        if (!videoInfo.hasAudio()) {
            ToastUtils.show(activity, activity.getString(R.string.video_no_audio_can_not));
            return;
        }

        Bundle args = new Bundle();
        args.putBoolean("KEY_FROM_SHARE", true);

        AudioTaskManager taskManager = AudioTaskManager.getInstance();
        Objects.requireNonNull(taskManager);
        AudioItem item = new AudioItem();
        item.fillInfo(media, videoInfo);
        // The selection is appended to the shared AudioTaskManager list with endIndex 0 rather
        // than placed in args, which carry only KEY_FROM_SHARE.
        AudioSelection selected = new AudioSelection();
        selected.setItem(item);
        selected.endIndex = 0;
        taskManager.tasks.add(selected);
        Log.i("AudioTaskManager", "addAudioTask size = " + taskManager.tasks.size());

        // 页面已打开时刷新当前页面，否则打开新页面
        Fragment fragment = FragmentRoute.findFragment(activity, VideoPartExtractFragment.class);
        // When an extract page is already open, args go unused: the waveform thumbnails are
        // cleared and redrawn, the video info is reloaded, the player is reset with null, the
        // range views are refreshed and the selection manager is cleared.
        if (fragment instanceof VideoPartExtractFragment) {
            VideoPartExtractFragment videoExtractFragment = (VideoPartExtractFragment) fragment;
            // reset state
            VideoRangeSelectionBar viewWaveform = videoExtractFragment.viewWaveform;
            viewWaveform.thumbCache.clear();
            viewWaveform.postInvalidate();
            videoExtractFragment.loadSelectedVideoInfo();
            videoExtractFragment.setupVideoPlayer(null);
            videoExtractFragment.refreshRangeViews();
            AudioSelectManager2.getInstance().clearSelected();

        } else {
            FragmentActivity compatActivity = activity;
            FragmentRoute.openFragment(compatActivity, VideoPartExtractFragment.class, args);
        }
    }
}
