package app.ipc;

import android.os.BaseBundle;

import com.android.ralletia.musicedit.curtomView.VideoRangeSelectionBar;
import com.android.ralletia.musicedit.ui.AudioEffectFragment;
import com.android.ralletia.musicedit.ui.AudioPitchFragment;
import com.android.ralletia.musicedit.ui.AudioSelectFragment;
import com.android.ralletia.musicedit.ui.BaseAudioFragment;
import com.android.ralletia.musicedit.ui.VideoExtractFragment;
import com.android.ralletia.musicedit.ui.VoiceChangerFragment;
import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;

import app.ads.InterstitialLoadCallback;
import app.audio.edit.OperationResult;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

/*
 * Imports of the bodies kept out of the build:
import app.checks.NullChecks;
import app.download.DownloadManager;
import app.download.DownloadService;
import app.download.DownloadTask;
import app.download.DownloadTaskImpl;
import app.download.DownloadTaskList;
import app.files.PathUtil;
import app.log.DownloadLog;
import app.support.ObjectVerifier;
*/

/**
 * Type picks the action, and target must match that case's cast. Unlisted types fall to the
 * default branch.
 */
public final class ActionRunnable implements Runnable {
    public final int type;
    public final Object target;

    public ActionRunnable(final Object target, final int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (type) {
            // Kinds 0 to 2 were a Kotlin null check, a Firebase deferred task and WorkManager's alarm
            // dispatcher, merged into this class; the app never posts them. Their decompiled bodies stay
            // below, out of the build.
            case 0:
            case 1:
            case 2:
                return;
            /*
            case 0:
                ObjectVerifier.verify(target);
                NullChecks.checkParameter(null, "this$0");
                throw null;
            case 1:
                ((DeferredTask) target).action.execute();
                return;
            case 2:
                androidx.work.impl.background.systemalarm.c_2.b((androidx.work.impl.background.systemalarm.c_2) target);
                return;
            */
            case 3:
                ((InterstitialLoadCallback) target).manager.refreshAds();
                return;
            case 4:
                VideoRangeSelectionBar.refreshBitmap((VideoRangeSelectionBar) target);
                return;
            case 5:
                final AudioEffectFragment audioEffectFragment = (AudioEffectFragment) target;
                // Stop icon while playing, play icon otherwise.
                if (audioEffectFragment.audioPlayer.isPlaying()) {
                    audioEffectFragment.ivPlayPause.setImageResource(R.mipmap.bar_ic_stop);
                    return;
                }
                audioEffectFragment.ivPlayPause.setImageResource(R.mipmap.bar_ic_play);
                return;
            case 6:
                ((AudioPitchFragment) target).setSaveProgressVisible(false);
                return;
            case 7:
                final AudioSelectFragment audioSelectFragment = (AudioSelectFragment) target;
                final BaseBundle arguments = audioSelectFragment.getArguments();
                // Without the page-name argument nothing changes. Names match ignoring case, null
                // page items are skipped, and the first match wins.
                if (arguments != null && arguments.containsKey("KEY_GOTO_PAGE_NAME")) {
                    final String string = arguments.getString("KEY_GOTO_PAGE_NAME");
                    for (int i = 0; i < audioSelectFragment.pagerAdapter.getItemCount(); ++i) {
                        if (audioSelectFragment.pagerAdapter.getPageItem(i) != null && audioSelectFragment.pagerAdapter.getPageItem(i).getName().equalsIgnoreCase(string)) {
                            audioSelectFragment.viewPager.setCurrentItem(i);
                            break;
                        }
                    }
                    return;
                }
                return;
            case 8:
                ((BaseAudioFragment) target).startSave();
                return;

            // Kind 9 pauses and clears the failed downloads of VideoExtractFragment through the
            // FileDownloader library's task list, which is not served here; its body stays below, out of the
            // build, until a stand-in for that library exists.
            case 9:
                return;
            /*
            case 9:
                final VideoExtractFragment videoExtractFragment = (VideoExtractFragment) target;
                // For every failed item, its unfinished download tasks are paused, then its data
                // is cleared and its files deleted.
                final Iterator<OperationResult> iterator = ((ArrayList<OperationResult>) videoExtractFragment.getFailedItems()).iterator();
                while (iterator.hasNext()) {
                    final OperationResult operationResult = iterator.next();
                    final DownloadManager downloadManager = DownloadManager.Holder.INSTANCE;
                    final int taskId = operationResult.taskId;
                    final String filePath = operationResult.filePath;
                    final DownloadTaskList taskList = DownloadTaskList.Holder.INSTANCE;
                    // Matching handles are copied under the list lock, so pausing happens without
                    // holding it. Each pause takes that task's own pauseLock.
                    final ArrayList<DownloadTask.Handle> pausable = new ArrayList<>();
                    synchronized (taskList.tasks) {
                        for (DownloadTask.Handle handle : taskList.tasks) {
                            if (handle.hasId(taskId) && !handle.isFinished()) {
                                pausable.add(handle);
                            }
                        }
                    }
                    // When no unfinished task has this id, only a warning is logged, and the
                    // cleanup below still runs.
                    if (pausable.isEmpty()) {
                        DownloadLog.warn(downloadManager, "request pause but not exist %d", taskId);
                    } else {
                        for (DownloadTask.Handle handle : pausable) {
                            final DownloadTaskImpl task = (DownloadTaskImpl) handle.getOrigin();
                            synchronized (task.pauseLock) {
                                task.handler.pause();
                            }
                        }
                        pausable.size();
                    }
                    // Remove the temporary and the target file once the task data is cleared
                    if (DownloadService.Holder.INSTANCE.connection.clearTaskData(taskId)) {
                        // The temp path is derived from the target path. Absent files are simply
                        // skipped.
                        final File tempFile = new File(PathUtil.getTempPath(filePath));
                        if (tempFile.exists()) {
                            tempFile.delete();
                        }
                        final File file = new File(filePath);
                        if (file.exists()) {
                            file.delete();
                        }
                    }
                }
                return;

            */
            // Any other type shows the save layout and then sends message 100 to playHandler.
            default:
                ((VoiceChangerFragment) target).setSaveLayoutVisible(true);
                ((VoiceChangerFragment) target).playHandler.sendEmptyMessage(100);
                return;
        }
    }
}
