/*
 * Static helpers for converting audio whose format needs decoding: they look up a CodecLoader by
 * file suffix, decide whether an item needs decoding or a pro subscription, name output files, ask
 * the user and run a batch. The usual path is showTranscodePrompt, then TranscodeLauncher,
 * TranscodeStarter and TranscodeTask on transcodeExecutor, which ends in transcodeFiles. Static
 * state links these steps: pendingRunnable holds a transcode deferred until an ad callback,
 * preProgress holds the share of the batch done before the current item, and transcodingTasks maps
 * each started item to its transcoder until the batch ends.
 */
package app.transcode;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import app.ads.AdConfigHolder;
import app.ads.AdManager;
import app.ads.AdManagerBase;
import app.audio.edit.MediaItemBase;
import app.audio.task.MediaTaskLoader;
import app.audioutil.AppPrefs;
import app.audioutil.AudioSaveUtil;
import app.audioutil.DialogUtils;
import app.audioutil.FileUtils;
import app.audioutil.ThreadUtil;
import app.vip.VipManager;

import com.android.ralletia.musicedit.bean.AppConfigBean;
import com.android.ralletia.musicedit.bean.LocalAudioFile;
import com.android.ralletia.musicedit.loader.CodecLoader;
import com.android.ralletia.musicedit.loader.CodecLoaderManager;
import com.android.ralletia.musicedit.manager.AppConfigManager;
import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class TranscodeHelper {
    /**
     * Set by TranscodeLauncher when a free user must go through the ad flow first;
     * PendingRunTask.clearInstance runs it and sets it back to null.
     */
    public static Runnable pendingRunnable;
    /**
     * Written as i / items.size() before each item in transcodeFiles and read by its progress
     * mapping; for item index 2 of 4 it is 0.5.
     */
    public static float preProgress;
    /**
     * Two worker threads take tasks in order from an unbounded queue, so extra batches wait in the
     * queue instead of being rejected while the pool is running.
     */
    public static ThreadPoolExecutor transcodeExecutor =
            new ThreadPoolExecutor(2, 2, 10L, TimeUnit.SECONDS, new LinkedBlockingQueue<>(),
                    new ThreadPoolExecutor.DiscardOldestPolicy());

    /**
     * The AdManager singleton; the listener below casts it to AdManagerBase and initService casts
     * it to AdManager.
     */
    public static final AdConfigHolder transcodeService = AdManager.getInstance();
    /**
     * Filled with item to transcoder as each item starts and cleared when transcodeFiles finishes
     * a batch; wrapped in a synchronized map since transcodeFiles runs on executor threads.
     */
    public static final Map<MediaItemBase, AudioTranscoder> transcodingTasks =
            Collections.synchronizedMap(new HashMap<MediaItemBase, AudioTranscoder>());
    /**
     * Registered by initService. On onLoadCountIncreased or onAdClosed it unregisters itself, so
     * it fires once per registration, and posts PendingRunTask.clearInstance to run the deferred
     * transcode.
     */
    public static final AdConfigHolder.AdListener transcodeCallback = new AdConfigHolder.AdListener() {
        @Override
        public final void onAdRefreshed() {
        }

        @Override
        public final void resetLoadCount() {
        }

        @Override
        public final void onLoadCountIncreased() {
            ((AdManagerBase) transcodeService).removeListener(this);
            ThreadUtil.post(PendingRunTask.clearInstance);
        }

        @Override
        public final void showRewardLoading() {
        }

        @Override
        public final void onAdClosed() {
            ((AdManagerBase) transcodeService).removeListener(this);
            ThreadUtil.post(PendingRunTask.clearInstance);
        }
    };

    /**
     * Walks items in list order on the calling thread, calling each item's transcoder and
     * reporting results through transcodeListener, then calls onBatchFinished once with the
     * collected lists. outputs is read at the same index as items, so outputs.get(i) must be the
     * destination for items.get(i). A null context or a null or empty list reports an empty batch
     * at once. Null items are skipped and appear in none of the result lists.
     */
    public static <T extends MediaItemBase> void transcodeFiles(Context context, List<T> items,
            List<String> outputs,
            TranscodeListener transcodeListener) {
        final List successItems = new ArrayList();
        final List successFiles = new ArrayList();
        final ArrayList<MediaItemBase> failedItems = new ArrayList();
        final List skippedItems = new ArrayList();
        final ArrayList<Throwable> failedErrors = new ArrayList();
        if (context == null || items == null || items.isEmpty()) {
            if (transcodeListener != null) {
                transcodeListener.onBatchFinished(successItems, successFiles, failedItems,
                        failedErrors,
                        skippedItems);
            }
            transcodingTasks.clear();
        } else {
            // Wraps transcodeListener for every item of the batch: it records each outcome in the
            // result lists before passing it on, and remembers the last item and value so that
            // repeated progress reports are dropped.
            MediaScanListener mediaScanListener = new MediaScanListener() {
                private int lastProgress;
                private MediaItemBase lastItem;

                @Override
                public final void onProgress(MediaItemBase item, File file, int progress) {
                    // Map the per-file progress onto the progress of the whole batch
                    if (transcodeListener != null && transcodeListener.reportsBatchProgress()) {
                        // Example: with 4 items, item index 2 (preProgress 0.5) at 50 percent
                        // gives 50/100/4 + 0.5 = 0.625, which becomes 62 after the int cast
                        // truncates.
                        progress = (int) (((float) progress / 100.0f / items.size() +
                                TranscodeHelper.preProgress) * 100.0f);
                    }
                    // Only a change of item or value reaches the listener; lastItem is null before
                    // the first report, which lets that one through.
                    if (transcodeListener != null && (lastItem == null || lastItem != item ||
                            lastProgress != progress)) {
                        transcodeListener.onProgress(item, file, progress);
                    }
                    lastItem = item;
                    lastProgress = progress;
                    Log.i("TranscodeHelper", new StringBuilder("onProcess preProgress = ")
                            .append(TranscodeHelper.preProgress).append(", process = ")
                            .append(progress).toString());
                }

                @Override
                public final void onSuccess(MediaItemBase item, File outputFile) {
                    super.onSuccess(item, outputFile);
                    // Items and files are added in pairs, so equal indexes in successItems and
                    // successFiles belong together.
                    successItems.add(item);
                    successFiles.add(outputFile);
                    if (context != null) {
                        // Each successful file uses up one free save.
                        AppPrefs.decrementFreeSaveCount(context);
                    }
                    // Reads the audio details of the new file through MediaTaskLoader, giving it
                    // only the output path.
                    LocalAudioFile localAudioFile = new LocalAudioFile();
                    localAudioFile.path = outputFile.getAbsolutePath();
                    MediaTaskLoader.getAudioInfo(context, localAudioFile);
                    if (transcodeListener != null) {
                        transcodeListener.onSuccess(item, outputFile);
                    }
                }

                @Override
                public final void onFailure(MediaItemBase item, Throwable error) {
                    // Added in pairs, so failedErrors.get(n) is the error for failedItems.get(n).
                    failedItems.add(item);
                    failedErrors.add(error);
                    if (transcodeListener != null) {
                        transcodeListener.onFailure(item, error);
                    }
                }

                @Override
                public final void onCancel(MediaItemBase item) {
                    skippedItems.add(item);
                    if (transcodeListener != null) {
                        transcodeListener.onCancel(item);
                    }
                }
            };
            for (int i = 0; i < items.size(); i++) {
                // Share of the batch finished before this item; 3 items give 0, 0.333 and 0.667.
                preProgress = (i * 1.0f) / items.size();
                MediaItemBase item = items.get(i);
                if (item != null) {
                    CodecLoader codecDecoder = findCodecLoader(item);
                    // An item needs a loader whose decode config exists and is enabled, or it
                    // fails with the not-supported message. context is non-null here, as checked
                    // at the top.
                    if (codecDecoder != null &&
                            AppConfigManager.getDecodeConfig(codecDecoder.type) != null &&
                            AppConfigManager.getDecodeConfig(codecDecoder.type).enable) {
                        AudioTranscoder transcoder = null;
                        CodecLoader codecInfo_2 = findCodecLoader(item);
                        if (codecInfo_2 != null) {
                            transcoder = codecInfo_2.transcoder;
                        }
                        // A loader without a transcoder also counts as an unsupported format.
                        if (transcoder == null) {
                            failedItems.add(item);
                            failedErrors.add(new Exception(
                                    context.getString(R.string.not_support_this_format_transcode)));
                        } else {
                            // Registered before the transcode starts; the whole map is cleared
                            // once the batch ends.
                            transcodingTasks.put(item, transcoder);
                            if (transcodeListener != null) {
                                transcodeListener.onStart(item);
                            }
                            String outputFilePath = outputs.get(i);
                            File outputFile = new File(outputFilePath);
                            // The transcoder belongs to the loader, so one object serves every
                            // item of that format; its item, listener, error and cancelled flag
                            // are reset so state from an earlier item does not carry over.
                            transcoder.item = item;
                            transcoder.listener = mediaScanListener;
                            transcoder.error = null;
                            transcoder.cancelled = false;
                            File dest = null;
                            // A readable file path is preferred over the content URI; with
                            // neither, the item goes to the transcoder's notifyFailure instead of
                            // a transcode.
                            if (FileUtils.fileExists(item.path) &&
                                    FileUtils.isReadable(item.path)) {
                                dest = transcoder.transcodeFile(new File(item.path), outputFile,
                                        mediaScanListener);
                            } else if (item.contentUri != null) {
                                dest = transcoder.transcode(context, item.contentUri, outputFile,
                                        mediaScanListener);
                            } else {
                                transcoder.notifyFailure();
                            }
                            // Only a transcode that returned a file is logged, with an empty uri
                            // when the item has none.
                            if (dest != null) {
                                StringBuilder builder = new StringBuilder("transcode i = ").append(i).append(", src = ")
                                        .append(item.path);
                                builder.append(", uri = ");
                                builder.append(item.contentUri == null
                                        ? ""
                                        : item.contentUri.toString());
                                builder.append(", dst = ").append(dest.getAbsolutePath());
                                Log.i("TranscodeHelper", builder.toString());
                            }
                        }
                    } else {
                        failedItems.add(item);
                        failedErrors.add(new Exception(
                                context.getString(R.string.not_support_this_format_transcode)));
                    }
                }
            }
            if (transcodeListener != null) {
                transcodeListener.onBatchFinished(successItems, successFiles, failedItems,
                        failedErrors, skippedItems);
            }
            transcodingTasks.clear();
        }
    }

    /**
     * Looks the format up by the path's extension, preferring the primary loader over the
     * fallback; an empty path, or an extension with no loader, gives an empty string.
     */
    public static String getFormatName(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return "";
        }
        String extension = FileUtils.getFileExtension(new File(filePath));
        CodecLoader loader = CodecLoaderManager.getInstance().getLoader(extension);
        CodecLoader loader2 = CodecLoaderManager.getInstance().getFallbackLoader(extension);
        if (loader == null) {
            if (loader2 != null) {
                loader = loader2;
            } else {
                loader = null;
            }
        }
        return loader != null ? loader.formatName : "";
    }

    /**
     * Tries each suffix of the item's URI, or of its path when there is no URI, in list order, and
     * returns the first loader found, where a primary loader for a suffix wins over its fallback.
     * Returns null for a null item or when no suffix matches.
     */
    public static CodecLoader findCodecLoader(MediaItemBase audioFile) {
        if (audioFile == null) {
            return null;
        }
        List suffixes;
        if (audioFile.contentUri != null) {
            suffixes = FileUtils.getUriSuffixes(audioFile.contentUri);
        } else {
            suffixes = FileUtils.getFileSuffixes(new File(audioFile.path));
        }
        for (String suffix : (List<String>)suffixes) {
            CodecLoader loader = CodecLoaderManager.getInstance().getLoader(suffix);
            CodecLoader loader2 = CodecLoaderManager.getInstance().getFallbackLoader(suffix);
            if (loader == null) {
                if (loader2 != null) {
                    loader = loader2;
                } else {
                    loader = null;
                }
            }
            if (loader != null) {
                return loader;
            }
        }
        return null;
    }

    /**
     * item must not be null. A pro-only format for a user who is not VIP gets
     * createTranscodePath. Everything else gets createTranscodeOutputPath.
     */
    public static String getOutputName(Context context, MediaItemBase item) {
        CodecLoader loader = findCodecLoader(item);
        String str;
        // The source name comes from the URI when there is one, otherwise from the last part of
        // the path.
        if (item.contentUri != null) {
            str = FileUtils.getUriFileName(item.contentUri);
        } else {
            str = new File(item.path).getName();
        }
        if (loader != null &&
                AppConfigManager.getDecodeConfig(loader.type).enableOnlyPro &&
                !VipManager.isVip(context)) {
            return AudioSaveUtil.createTranscodePath(context, str);
        }
        return AudioSaveUtil.createTranscodeOutputPath(context, str);
    }

    /**
     * Registers transcodeCallback before showing anything, so the deferred transcode runs once the
     * ad flow reports back; when showRewardedAd returns false, a native ad refresh is scheduled
     * instead.
     */
    public static void initService() {
        ((AdManagerBase) transcodeService).addListener(transcodeCallback);
        if (!((AdManager) transcodeService).showRewardedAd()) {
            ((AdManager) transcodeService).scheduleNativeRefresh();
        }
        if (AppConfigManager.config.preloadRewardAd) {
            Objects.requireNonNull(transcodeService);
        }
    }

    /**
     * True as soon as one item needs pro and the user is not VIP. Null items and items
     * without a loader are skipped. items must not be null.
     */
    public static boolean hasProOnlyItem(Context context, List<? extends MediaItemBase> items) {
        for (MediaItemBase item : items) {
            if (item == null) {
                continue;
            }
            CodecLoader loader = findCodecLoader(item);
            if (loader != null) {
                if (AppConfigManager.getDecodeConfig(loader.type).enableOnlyPro &&
                        !VipManager.isVip(context)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * True only when decoding is enabled globally and the first suffix that has a loader also has
     * an enabled decode config. That first matching suffix decides, so later suffixes are never
     * tried, and a missing config or no matching suffix gives false.
     */
    public static boolean needsDecode(MediaItemBase item) {
        if (item == null) {
            return false;
        }
        if (!AppConfigManager.config.enableDecodeAudio()) {
            return false;
        }
        List suffixes;
        if (item.contentUri != null) {
            suffixes = FileUtils.getUriSuffixes(item.contentUri);
        } else {
            suffixes = FileUtils.getFileSuffixes(new File(item.path));
        }
        for (String suffix : (List<String>)suffixes) {
            CodecLoader loader = CodecLoaderManager.getInstance().getLoader(suffix);
            CodecLoader loader2 = CodecLoaderManager.getInstance().getFallbackLoader(suffix);
            if (loader == null) {
                if (loader2 != null) {
                    loader = loader2;
                } else {
                    loader = null;
                }
            }
            if (loader != null) {
                AppConfigBean.DecodeAudioTypeConfig config =
                        AppConfigManager.getDecodeConfig(loader.type);
                if (config == null) {
                    return false;
                }
                return config.enable;
            }
        }
        return false;
    }

    /**
     * Confirm runs a TranscodeLauncher for the items and cancel runs the no-op DialogDismissTask.
     * The plural message is used only for more than one item, so a null or one-item list gets the
     * singular text.
     */
    public static void showTranscodePrompt(FragmentActivity activity,
            List<? extends MediaItemBase> items,
            TranscodeListener listener) {
        String needTranscode = activity.getString(R.string.this_file_need_transcode);
        if (items != null && items.size() > 1) {
            needTranscode = activity.getString(R.string.some_file_need_transcode);
        }
        DialogUtils.showConfirmDialog(activity, activity.getString(R.string.prompt),
                needTranscode,
                activity.getString(R.string.transcode),
                activity.getString(R.string.general_cancel),
                new TranscodeLauncher(activity, items, listener), DialogDismissTask.noopInstance);
    }

    /**
     * Wraps the single file in a one-element list for showTranscodePrompt.
     */
    public static void showTranscodePromptSingle(FragmentActivity activity, LocalAudioFile audioFile,
            TranscodeListener listener) {
        showTranscodePrompt(activity, Collections.singletonList(audioFile), listener);
    }
}
