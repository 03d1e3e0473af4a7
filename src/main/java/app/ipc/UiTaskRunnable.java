package app.ipc;

import com.android.ralletia.musicedit.bean.LocalAudioFile;
import com.android.ralletia.musicedit.ui.AudioPitchFragment;
import com.android.ralletia.musicedit.ui.FileExplorerFragment;
import com.android.ralletia.musicedit.ui.MainActivity;
import com.android.ralletia.musicedit.ui.MyRecordListFragment;
import com.android.ralletia.musicedit.ui.SaveResultActivity;
import com.android.ralletia.musicedit.ui.TTSFragment;
import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;

import app.ads.AdManager;


/*
 * Imports of the body kept out of the build:
import app.ipc.k_2;
import app.ipc.n_2;
*/

import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.Stack;

/**
 * The kind fixes the runtime type of target, and a mismatch fails with ClassCastException. Kinds
 * outside 0 to 6 fall to the default branch.
 */
public final class UiTaskRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public UiTaskRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            // Kind 0 was Room's multi-instance invalidation client, merged into this class; the app
            // never posts it. Its decompiled body stays below, out of the build.
            case 0:
                return;
            /*
            case 0: {
                n_2 outer = (n_2) target;
                a.g_2.j(outer, "this$0");
                k_2 invalidationTracker = outer.b;
                k_2.c_2 observer = outer.e;
                if (observer == null) {
                    a.g_2.n("observer");
                    throw null;
                }
                Objects.requireNonNull(invalidationTracker);
                k_2.d_2 remove;
                // The observer is removed under the lock on j. A null result means it was not
                // registered, so no counts change.
                synchronized (invalidationTracker.j) {
                    remove = invalidationTracker.j.l(observer);
                }

                if (remove != null) {
                    k_2.b_2 tableIdCounter = invalidationTracker.i;
                    int[] tableIds = remove.b;
                    // The ids are copied, so the loop works on a snapshot rather than the
                    // wrapper's own array.
                    int[] tempTableIds = Arrays.copyOf(tableIds, tableIds.length);
                    Objects.requireNonNull(tableIdCounter);
                    a.g_2.j(tempTableIds, "tableIds");
                    boolean shouldNotify = false;
                    synchronized (tableIdCounter) {
                        for (int tableId : tempTableIds) {
                            long[] counts = tableIdCounter.a;
                            long previousCount = counts[tableId];
                            counts[tableId]--;
                            // Only a drop from 1 to 0 sets d and asks for a notify. For example, 1
                            // to 0 does, while 2 to 1 does not.
                            if (previousCount == 1) {
                                tableIdCounter.d = true;
                                shouldNotify = true;
                            }
                        }
                    }
                    // e() runs at most once, after the loop and outside the counter's lock,
                    // however many ids reached zero.
                    if (shouldNotify) {
                        invalidationTracker.e();
                    }
                }
                return;
            }
            */
            case 1: {
                com.android.ralletia.musicedit.ui.AudioBaseSelectFragment outer = (com.android.ralletia.musicedit.ui.AudioBaseSelectFragment) target;
                int defaultMode = com.android.ralletia.musicedit.ui.AudioBaseSelectFragment.DEFAULT_MODE;
                outer.refreshList();
                com.android.ralletia.musicedit.manager.AudioSelectManager2.getInstance().removeInvalid();
                return;
            }
            case 2: {
                AudioPitchFragment outer = (AudioPitchFragment) target;
                int defaultPosition = AudioPitchFragment.DEFAULT_POSITION;
                // The progress UI, the ad and the loading dialog are all shown on this thread
                // before the work goes to the executor.
                outer.setSaveProgressVisible(true);
                ((AdManager) AdManager.getInstance()).showInterstitialAd();
                outer.toggleLoadingDialog(true);
                outer.executor.execute(new DispatchRunnable(outer, 5));
                return;
            }
            case 3: {
                FileExplorerFragment outer = (FileExplorerFragment) target;
                Stack<String> stack = FileExplorerFragment.pathStack;
                // Resetting before refreshing makes the refreshed list the root.
                outer.resetToRoot();
                outer.refreshFileList();
                return;
            }
            case 4: {
                MainActivity outer = (MainActivity) target;
                MainActivity mainActivity = MainActivity.instance;
                Objects.requireNonNull(outer);
                com.android.ralletia.musicedit.manager.LocalAudioManager.getInstance().init(outer);
                return;
            }
            case 5: {
                MyRecordListFragment outer = (MyRecordListFragment) target;
                int defaultIndex = MyRecordListFragment.DEFAULT_INDEX;
                List<LocalAudioFile> list = outer.getDisplayList();
                // isLoading is cleared before the result is posted. ParameterizedRunnable kind 3
                // then applies the list on the handler's thread.
                outer.loading = false;
                outer.handler.post(new ParameterizedRunnable(outer, list, 3));
                return;
            }
            case 6: {
                SaveResultActivity outer = (SaveResultActivity) target;
                int noRequestCode = SaveResultActivity.NO_REQUEST_CODE;
                outer.loadNativeAd();
                return;
            }
            default: {
                TTSFragment outer = (TTSFragment) target;
                int initialIndex = TTSFragment.INITIAL_INDEX;
                if (outer.player.isPlaying()) {
                    outer.ivPlayPause.setImageResource(R.mipmap.bar_ic_stop);
                    return;
                } else {
                    outer.ivPlayPause.setImageResource(R.mipmap.bar_ic_play);
                    return;
                }
            }
        }
    }

}
