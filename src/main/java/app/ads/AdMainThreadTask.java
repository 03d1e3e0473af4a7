/*
 * Runnable that performs one of five small jobs chosen by action. Each job casts target to the
 * type it needs, so the pair passed to the constructor must match. Action 0 resets listener load
 * counts after a rewarded ad loads, 1 releases a pitch fragment's players, 2 starts saving edited
 * audio tags, and 3 toggles a file list's empty-folder view. Any other value opens settings from
 * the main activity.
 */
package app.ads;

import android.content.Intent;
import android.view.View;

import com.android.ralletia.musicedit.FModPlayer;
import com.android.ralletia.musicedit.ui.AudioPitchFragment;
import com.android.ralletia.musicedit.ui.AudioTagEditorFragment;
import com.android.ralletia.musicedit.ui.BaseAudioFragment;
import com.android.ralletia.musicedit.ui.FileExplorerFragment;
import com.android.ralletia.musicedit.ui.MainActivity;
import com.android.ralletia.musicedit.ui.SettingActivity;

import app.ipc.AudioSaveTask;

import java.util.ArrayList;

public final class AdMainThreadTask implements Runnable {

    public final int action;
    public final Object target;

    public AdMainThreadTask(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0: {
                AdManagerBase manager = (AdManagerBase) target;
                synchronized (manager.listeners) {
                    for (AdConfigHolder.AdListener listener : (ArrayList<AdConfigHolder.AdListener>) manager.listeners) {
                        listener.resetLoadCount();
                    }
                }
                break;
            }
            case 1: {
                AudioPitchFragment fragment = (AudioPitchFragment) target;
                FModPlayer player = fragment.player;
                // Either player may be null; each is released on its own, so a missing first
                // player does not skip the second.
                if (player != null) {
                    player.release();
                }
                FModPlayer secondPlayer = fragment.fallbackPlayer;
                if (secondPlayer != null) {
                    secondPlayer.release();
                }
                break;
            }
            case 2: {
                AudioTagEditorFragment fragment = (AudioTagEditorFragment) target;
                // Without a loaded item nothing is saved and the saving overlay stays hidden. Tag
                // data is collected on this thread before the save task is queued on the shared
                // background executor.
                if (fragment.audioItem != null) {
                    fragment.collectTagData();
                    fragment.rl_saving.setVisibility(View.VISIBLE);
                    BaseAudioFragment.backgroundExecutor.execute(new AudioSaveTask(fragment, 5));
                }
                break;
            }
            case 3: {
                FileExplorerFragment fragment = (FileExplorerFragment) target;
                ViewUtil.setVisible(fragment.layout_empty_folder, fragment.fileItems.isEmpty());
                break;
            }
            default: {
                MainActivity activity = (MainActivity) target;
                activity.startActivity(new Intent(activity, SettingActivity.class));
                break;
            }
        }
    }
}
