/*
 * Runs one of several small UI and background steps, chosen by an integer kind, on a single target
 * object handed in at construction. run switches on kind, casts target to the type that kind
 * expects and calls into it. The steps are ad listeners, splash config loading, play button icons,
 * the recording timer, the audio folder list, save progress text, a TTS save and dismissal of a
 * progress dialog. Callers must pair each kind with a target of the matching type, because a
 * mismatch fails with ClassCastException only when run executes.
 */
package app.ipc;

import android.app.Dialog;
import android.os.RemoteException;
import android.util.Log;

import com.android.ralletia.musicedit.app.SplashActivity;
import com.android.ralletia.musicedit.manager.AppConfigManager;
import com.android.ralletia.musicedit.ui.AudioNoiseFragment;
import com.android.ralletia.musicedit.ui.AudioRecordFragment;
import com.android.ralletia.musicedit.ui.AudioSelectFragment;
import com.android.ralletia.musicedit.ui.AudioSplitFragment;
import com.android.ralletia.musicedit.ui.AudioTranscodeFragment;
import com.android.ralletia.musicedit.ui.SaveProgressFragment;
import com.android.ralletia.musicedit.ui.TTSFragment;
import com.android.ralletia.musicedit.ui.ThirdAudioFragment;
import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;

import app.ads.AdConfigHolder;
import app.ads.AdManagerBase;
import model.AudioFolder;
import app.audioutil.AppPrefs;
import app.audioutil.FileUtils;
import app.audioutil.TimeFormats;


/*
 * Imports of the body kept out of the build:
import app.ipc.k_2;
import app.ipc.n_2;
*/

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

public final class FragmentTaskRunnable implements Runnable {
    /**
     * Target is cast inside run to the type its kind requires, with no check before the cast.
     */
    public final Object target;
    /**
     * Kinds 1 through 9 have their own cases, 0 returns at once, and any other value falls to the
     * progress dialog branch.
     */
    public final int kind;

    public FragmentTaskRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            // Kind 0 was Room's multi-instance invalidation client, merged into this class; the app
            // never posts it. Its decompiled body stays below, out of the build.
            case 0:
                // Returns without touching target, so for this kind target may be any object,
                // including null.
                return;
            /*
            case 0: {
                n_2 outer = (n_2) target;
                a.g_2.j(outer, "this$0");
                try {
                    // register() may throw RemoteException without declaring it
                    if (false) {
                        throw (RemoteException) null;
                    }
                    InvalidationServiceApi invalidationServiceApi = outer.f;
                    // With f unset nothing happens: there is no registration and no observer is
                    // added.
                    if (invalidationServiceApi != null) {
                        // The id returned by register is stored in d before the observer is added.
                        outer.d = invalidationServiceApi.register(outer.g, outer.a_5);
                        k_2 invalidationTracker = outer.b;
                        k_2.c_2 observer = outer.e;
                        if (observer == null) {
                            // "throw null" raises NullPointerException, so a missing observer
                            // aborts after registration has already taken place.
                            a.g_2.n("observer");
                            throw null;
                        }
                        invalidationTracker.a(observer);
                    }
                    return;
                } catch (RemoteException e) {
                    Log.w("ROOM", "Cannot register multi-instance invalidation callback", e);
                    return;
                }
            }
            */
            case 1: {
                AdManagerBase outer = (AdManagerBase) target;
                // Holding the lock on listeners stops other code that locks the same list from
                // changing it while each listener is told to show reward loading. The listener
                // calls run under that lock.
                synchronized (outer.listeners) {
                    for (AdConfigHolder.AdListener listener : (ArrayList<AdConfigHolder.AdListener>) outer.listeners) {
                        listener.showRewardLoading();
                    }
                }
                return;
            }
            case 2: {
                SplashActivity outer = (SplashActivity) target;
                int initialValue = SplashActivity.INITIAL_VALUE;
                // A null target throws NullPointerException here, before loadConfig runs.
                Objects.requireNonNull(outer);
                AppConfigManager.loadConfig(outer);
                return;
            }
            case 3: {
                AudioNoiseFragment outer = (AudioNoiseFragment) target;
                int defaultPos = AudioNoiseFragment.DEFAULT_POS;
                // The icon follows the player: stop while it is playing, play otherwise. Posting
                // this after a play state change keeps the button in step.
                if (outer.player.isPlaying()) {
                    outer.ivPlayPause.setImageResource(R.mipmap.bar_ic_stop);
                    return;
                } else {
                    outer.ivPlayPause.setImageResource(R.mipmap.bar_ic_play);
                    return;
                }
            }
            case 4: {
                AudioRecordFragment outer = (AudioRecordFragment) target;
                int defaultValue = AudioRecordFragment.DEFAULT_VALUE;
                // The counter only advances while recording, so a tick that runs after recording
                // stops leaves both the count and the text unchanged.
                if (outer.isRecording()) {
                    int elapsed = outer.secondsElapsed + 1;
                    outer.secondsElapsed = elapsed;
                    // The count is scaled by 100 * 1000 before formatting; for example, a count of
                    // 3 passes 300000L to formatDuration. The long literal makes the last multiply
                    // use long arithmetic.
                    outer.tvTimer.setText(TimeFormats.formatDuration(elapsed * 100 * 1000L));
                    return;
                }
                return;
            }
            case 5: {
                AudioSelectFragment outer = (AudioSelectFragment) target;
                Map<String, ?> map = outer.folderMap;
                // With no folder map yet, nothing is built or posted.
                if (map != null) {
                    ArrayList<String> arrayList = new ArrayList<>(map.keySet());
                    ArrayList<AudioFolder> arrayList2 = new ArrayList<>();

                    AudioFolder allAudioItem = new AudioFolder();
                    allAudioItem.path = "all_audio_desc";
                    allAudioItem.name = outer.context.getString(R.string.all_audio);
                    allAudioItem.type = -10;
                    int count = outer.countFilteredAudio("all_audio_desc");
                    allAudioItem.count = count;
                    arrayList2.add(allAudioItem);

                    for (String str : arrayList) {
                        // Folders whose path matches the record or save path, ignoring case, are
                        // skipped here because they get their own fixed entries below.
                        if (!str.equalsIgnoreCase(AppPrefs.getRecordSavePath(outer.context)) && !str.equalsIgnoreCase(AppPrefs.getSavePath(outer.context))) {
                            File file = new File(str);
                            if (file.exists()) {
                                AudioFolder folderItem = new AudioFolder();
                                folderItem.path = str;
                                folderItem.name = FileUtils.getName2(file);
                                folderItem.type = 0;
                                int count2 = outer.countFilteredAudio(str);
                                folderItem.count = count2;
                                // Ordinary folders that are missing on disk or hold no matching
                                // audio are left out, while the fixed entries are kept even with a
                                // count of 0.
                                if (count2 > 0) {
                                    arrayList2.add(folderItem);
                                }
                            }
                        }
                    }
                    AudioFolder recordItem = new AudioFolder();
                    recordItem.path = AppPrefs.getRecordSavePath(outer.context);
                    recordItem.name = outer.context.getString(R.string.record);
                    recordItem.type = -8;
                    recordItem.count = outer.countFilteredAudio(recordItem.path);
                    // Inserting record at index 1 and then workspace at index 1 gives the order
                    // all audio, workspace, record, then the folders in key-set order. With
                    // folders A and B kept, the list ends as all, workspace, record, A, B.
                    arrayList2.add(1, recordItem);

                    AudioFolder workspaceItem = new AudioFolder();
                    workspaceItem.path = AppPrefs.getSavePath(outer.context);
                    workspaceItem.name = outer.context.getString(R.string.my_workspace);
                    workspaceItem.type = -9;
                    workspaceItem.count = outer.countFilteredAudio(workspaceItem.path);
                    arrayList2.add(1, workspaceItem);

                    // The finished list goes to the fragment's handler, where SelectTaskRunner
                    // kind 1 receives it.
                    outer.handler.post(new com.android.ralletia.musicedit.manager.SelectTaskRunner(outer, arrayList2, 1));
                    return;
                }
                return;
            }
            case 6: {
                AudioSplitFragment outer = (AudioSplitFragment) target;
                int startIndex = AudioSplitFragment.START_INDEX;
                if (outer.player.isPlaying()) {
                    outer.ivPlayPause.setImageResource(R.mipmap.bar_ic_stop);
                    return;
                } else {
                    outer.ivPlayPause.setImageResource(R.mipmap.bar_ic_play);
                    return;
                }
            }
            case 7: {
                AudioTranscodeFragment outer = (AudioTranscodeFragment) target;
                ArrayList<?> arrayList = AudioTranscodeFragment.selectedItems;
                outer.ensureOutputDir();
                return;
            }
            case 8: {
                SaveProgressFragment outer = (SaveProgressFragment) target;
                int defaultState = SaveProgressFragment.DEFAULT_VALUE;
                if (outer.hasSaveTasks()) {
                    // The counter starts at 1: with currentIndex 0 and three save tasks the text
                    // ends in (1/3). Numbers are formatted with the default locale.
                    outer.content.setText(String.format(Locale.getDefault(), "%s (%d/%d)", outer.context.getString(R.string.result_saving), Integer.valueOf(outer.currentIndex + 1), Integer.valueOf(outer.saveTasks.size())));
                    return;
                } else {
                    outer.content.setText(outer.context.getString(R.string.result_saving));
                    return;
                }
            }
            case 9: {
                ((TTSFragment) target).startSave();
                return;
            }
            default: {
                ThirdAudioFragment outer = (ThirdAudioFragment) target;
                Dialog dialog = outer.progressDialog;
                if (dialog != null) {
                    dialog.dismiss();
                    // Clearing the field after dismiss means a second run finds null and does
                    // nothing.
                    outer.progressDialog = null;
                }
                return;
            }
        }
    }

}
