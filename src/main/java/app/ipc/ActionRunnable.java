/*
 * Runs one deferred UI or housekeeping action, chosen by an integer kind, so one Runnable class
 * can be posted for many different targets. The constructor stores the target and the kind. run()
 * casts the target to the type that kind expects, so a kind paired with the wrong target fails
 * with ClassCastException only when it runs. Kinds 0 to 2 return at once. Kinds 3 to 9 each act on
 * one ad callback, view, fragment or the download manager, and any other value is handled as a
 * voice-changer fragment.
 */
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

import com.liulishuo.filedownloader.FileDownloader;

import java.util.ArrayList;
import java.util.Iterator;

/*
 * Imports of the bodies kept out of the build:
import app.checks.NullChecks;
import app.support.ObjectVerifier;
*/

public final class ActionRunnable implements Runnable {
    /**
     * Picks the branch in run(); values outside 0 to 9 take the default branch, which requires the
     * target to be a VoiceChangerFragment.
     */
    public final int type;
    /**
     * Never null-checked here; for kinds 3 and above a null target fails on its first member
     * access.
     */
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
                // The icon follows the player state: a playing player shows the stop image,
                // anything else shows the play image.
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
                // Without arguments, or without the page-name key, the pager stays on its current
                // page.
                if (arguments != null && arguments.containsKey("KEY_GOTO_PAGE_NAME")) {
                    final String string = arguments.getString("KEY_GOTO_PAGE_NAME");
                    for (int i = 0; i < audioSelectFragment.pagerAdapter.getItemCount(); ++i) {
                        // Pages with no fragment class are skipped, and names match ignoring case;
                        // the break keeps the first match, and no match leaves the current page
                        // unchanged.
                        if (audioSelectFragment.pagerAdapter.getFragmentClass(i) != null && audioSelectFragment.pagerAdapter.getFragmentClass(i).getName().equalsIgnoreCase(string)) {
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

            case 9:
                final VideoExtractFragment videoExtractFragment = (VideoExtractFragment) target;
                // The cast requires getFailedItems() to return an ArrayList; for each failed
                // record, its download entry is cleared.
                final Iterator<OperationResult> iterator = ((ArrayList<OperationResult>) videoExtractFragment.getFailedItems()).iterator();
                while (iterator.hasNext()) {
                    final OperationResult operationResult = iterator.next();
                    final FileDownloader downloadManager = FileDownloader.getImpl();
                    // The record's retryCount and message are passed as the task id and file path
                    // that FileDownloader.clear takes.
                    final int taskId = operationResult.retryCount;
                    final String filePath = operationResult.message;
                    downloadManager.clear(taskId, filePath);
                }
                return;

            // Shows the save layout first, then sends what code 100 to the fragment's play
            // handler, so the work for that message runs later on the handler's thread.
            default:
                ((VoiceChangerFragment) target).setSaveLayoutVisible(true);
                ((VoiceChangerFragment) target).playHandler.sendEmptyMessage(100);
                return;
        }
    }
}
