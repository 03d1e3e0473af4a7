package app.ipc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.android.ralletia.musicedit.bean.TextToSpeechRequest;
import com.android.ralletia.musicedit.ui.AudioFadeFragment;
import com.android.ralletia.musicedit.ui.AudioSeparateFragment;
import com.android.ralletia.musicedit.ui.FileExplorerFragment;
import com.android.ralletia.musicedit.ui.TTSFragment;
import com.android.ralletia.musicedit.ui.TTSGoogleFragment;
import com.android.ralletia.musicedit.ui.WrappedCallbackA;
import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;

import app.ads.AdManagerBase;
import app.ads.InterstitialPreloadIdleHandler;
import app.ads.TtsScanCallback;
import app.audio.edit.EditState;
import app.audioutil.AppPrefs;
import app.audioutil.AudioSaveUtil;
import app.audioutil.FileUtils;
import app.audioutil.MediaScanUtils;
import app.audioutil.ThreadUtil;
import app.audioutil.ToastUtils;
import com.android.ralletia.musicedit.util.FragmentRoute;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Objects;
import java.util.Stack;
import com.google.gson.Gson;

/*
 * Import of the bodies kept out of the build:
import app.ipc.w_2;
*/

/**
 * The kind fixes the runtime type of target, and a mismatch fails with ClassCastException. Kinds
 * outside 0 to 6 fall to the default branch.
 */
public final class DeferredTaskRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public DeferredTaskRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            // Kinds 0 and 1 were a Kotlin executor task and WorkManager's delay-met handler, merged into
            // this class; the app never posts them. Their decompiled bodies stay below, out of the build.
            case 0:
            case 1:
                return;
            /*
            case 0: {
                w_2 executor = (w_2) target;
                a.g_2.j(executor, "this$0");
                executor.t.a();
                return;
            }
            case 1: {
                androidx.work.impl.background.systemalarm.c_2 outer = (androidx.work.impl.background.systemalarm.c_2) target;
                // A nonzero A means this already ran. A is set to 1 before any work, so a repeated
                // call only logs.
                if (outer.A != 0) {
                    v1.g_2.e().a(androidx.work.impl.background.systemalarm.c_2.G, "Already started work for " + outer.w);
                    return;
                }
                outer.A = 1;
                v1.g_2.e().a(androidx.work.impl.background.systemalarm.c_2.G, "onAllConstraintsMet for " + outer.w);
                // When h accepts F, a delayed runnable is posted for 600000 ms (10 minutes).
                // Otherwise d() runs at once.
                if (outer.x.x.h(outer.F, null)) {
                    f2.z_2 workTimer = outer.x.w;
                    e2.k_2 workSpec = outer.w;
                    // The maps b and c and the posted runnable are all updated under one lock on
                    // d, so code holding that lock sees them agree.
                    synchronized (workTimer.d) {
                        v1.g_2.e().a(f2.z_2.e, "Starting timer for " + workSpec);
                        workTimer.a(workSpec);
                        f2.z_2.b_2 runnable = new f2.z_2.b_2(workTimer, workSpec);
                        workTimer.b.put(workSpec, runnable);
                        workTimer.c.put(workSpec, outer);
                        ((Handler) workTimer.a.t).postDelayed(runnable, 600000L);
                    }
                    return;
                }
                outer.d();
                return;
            }
            */
            case 2: {
                AdManagerBase outer = (AdManagerBase) target;
                Objects.requireNonNull(outer);
                // Looper.myQueue needs a Looper on the current thread. The idle handler runs when
                // that queue next goes idle.
                Looper.myQueue().addIdleHandler(new InterstitialPreloadIdleHandler(outer));
                return;
            }
            case 3: {
                AudioFadeFragment outer = (AudioFadeFragment) target;
                int unsetState = AudioFadeFragment.UNSET_STATE;
                if (outer.player.isPlaying()) {
                    outer.ivPlayPause.setImageResource(R.mipmap.bar_ic_stop);
                    return;
                } else {
                    outer.ivPlayPause.setImageResource(R.mipmap.bar_ic_play);
                    return;
                }
            }
            case 4: {
                AudioSeparateFragment outer = (AudioSeparateFragment) target;
                int defaultType = AudioSeparateFragment.DEFAULT_TYPE;
                Objects.requireNonNull(outer);
                // The example list order is origin (-1), human (0), background (1). It is posted
                // to the main thread once complete.
                ArrayList<EditState> arrayList = new ArrayList<>();
                EditState originItem = new EditState();
                originItem.outputPath = outer.getAssetPath("audio_separate_example/origin.mp3");
                originItem.title = outer.context.getString(R.string.origin_audio);
                originItem.index = -1;
                arrayList.add(originItem);
                EditState humanItem = new EditState();
                humanItem.title = outer.context.getString(R.string.human_audio);
                humanItem.outputPath = outer.getAssetPath("audio_separate_example/human_audio.mp3");
                humanItem.index = 0;
                arrayList.add(humanItem);
                EditState backgroundItem = new EditState();
                backgroundItem.title = outer.context.getString(R.string.background_audio);
                backgroundItem.outputPath = outer.getAssetPath("audio_separate_example/background_audio.mp3");
                backgroundItem.index = 1;
                arrayList.add(backgroundItem);
                ThreadUtil.runOnMainThread(new com.android.ralletia.musicedit.ui.TaskRunnable(outer, arrayList, 0));
                return;
            }
            case 5: {
                FileExplorerFragment.DiskBroadcastReceiver receiver = (FileExplorerFragment.DiskBroadcastReceiver) target;
                Stack<String> stack = FileExplorerFragment.pathStack;
                // The view returns to root before refreshing, and only then is the user told.
                receiver.outer.resetToRoot();
                receiver.outer.refreshFileList();
                Context context = receiver.outer.context;
                ToastUtils.show(context, context.getString(R.string.disk_unmount));
                return;
            }
            case 6: {
                TTSFragment outer = (TTSFragment) target;
                int initialIndex = TTSFragment.INITIAL_INDEX;
                outer.hideKeyboard();
                TextToSpeechRequest request = outer.createRequest(outer.getInputText());
                String json = new Gson().toJson(request);
                // If the request matches the last one (JSON compared ignoring case), the existing
                // output is reused instead of generating again. An empty last request always
                // regenerates.
                if (!TextUtils.isEmpty(outer.lastRequestJson) && outer.lastRequestJson.equalsIgnoreCase(json)) {
                    String path = AudioSaveUtil.getSynthesisPath(outer.context);
                    try {
                        // A single file is copied to a new output path, several files are merged,
                        // and none does nothing.
                        if (outer.audioItems.size() == 1) {
                            FileInputStream input = new FileInputStream(outer.audioItems.get(0).getPath());
                            FileOutputStream output = new FileOutputStream(path);
                            if (FileUtils.copy(input, output) == 0) {
                                throw new IOException("copy failed: " + path);
                            }
                            MediaScanUtils.scanFile(outer.context, path, new TtsScanCallback(outer));
                            AppPrefs.onAudioSaved(outer.context);
                            FragmentRoute.showSaveResult(outer.getActivity(), path);
                            return;
                        } else if (outer.audioItems.size() > 1) {
                            outer.mergeOutputFiles();
                            return;
                        } else {
                            return;
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                        ToastUtils.show(outer.context, outer.context.getString(R.string.save_fail));
                        return;
                    }
                }
                outer.generateSpeech(false, outer::mergeOutputFiles);
                return;
            }
            default: {
                TTSGoogleFragment.UtteranceListener listener = (TTSGoogleFragment.UtteranceListener) target;
                TTSGoogleFragment outer = listener.outer;
                // The output is scanned and the result screen opened only in mode 2.
                if (outer.mode == 2) {
                    String str = outer.pendingText;
                    MediaScanUtils.scanFile(outer.context, str, new WrappedCallbackA(outer));
                    AppPrefs.onAudioSaved(outer.context);
                    FragmentRoute.showSaveResult(outer.getActivity(), str);
                }
                // refreshUi runs before mode is reset, so it still sees the old mode. Mode ends at
                // 0 in every case.
                listener.outer.refreshUi();
                listener.outer.mode = 0;
            }
        }
    }

}
