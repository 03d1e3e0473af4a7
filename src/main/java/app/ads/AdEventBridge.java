/*
 * Adapts four callback interfaces onto one object whose target is cast to a different type in each
 * method: a SaveResultActivity for renames, a TTSFragment for scan completion, an AdManager for
 * rewarded-ad payouts and a TaskCompletionSource for task continuations. An instance should
 * receive only the callback that matches its target, because any other callback throws
 * ClassCastException.
 */
package app.ads;

import android.content.Context;
import android.util.Log;

import com.android.ralletia.musicedit.ui.RenameFragment;
import com.android.ralletia.musicedit.ui.SaveResultActivity;
import com.android.ralletia.musicedit.ui.TTSFragment;
import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import app.audioutil.AppPrefs;
import app.audioutil.FileUtils;
import app.audioutil.MediaScanUtils;
import app.audioutil.MediaStoreUtils;
import app.audioutil.ThreadUtil;
import app.audioutil.ToastUtils;

import java.io.File;
import java.util.ArrayList;

public final class AdEventBridge
        implements RenameFragment.OnRenameListener,
        MediaScanUtils.ScanCallback,
        OnUserEarnedRewardListener,
        Continuation {

    public final Object target;

    public AdEventBridge(Object target) {
        this.target = target;
    }

    @Override
    public final void onRenamed(String newName) {
        SaveResultActivity activity = (SaveResultActivity) target;
        File file = new File(activity.audioItem.getPath());
        // Keeps the parent directory and the extension and replaces only the base name.
        String newPath = String.format("%s/%s.%s", file.getParent(), newName, FileUtils.getExtension(file));
        // The MediaStore entry is renamed first. The file on disk, the item's path and the UI
        // change only when that call returns more than zero.
        if (MediaStoreUtils.renameMedia(activity, activity.audioItem.getPath(), newPath) > 0) {
            FileUtils.rename(file, newPath);
            activity.audioItem.setPath(newPath);
            activity.updateUi();
            ToastUtils.show(activity, activity.getString(R.string.rename_success));
        } else {
            ToastUtils.show(activity, activity.getString(R.string.rename_fail));
        }
    }

    @Override
    public final void onScanFinished() {
        ((TTSFragment) target).sendRefreshEvent();
    }

    @Override
    public final void onUserEarnedReward(RewardItem rewardItem) {
        AdManagerBase manager = (AdManager) target;
        int amount = rewardItem.getAmount();
        String type = rewardItem.getType();
        Log.d("AdManager", "The user earned the reward rewardAmount = " + amount + ", rewardType = " + type);
        Context context = manager.appContext;
        // Adds the reward amount to the stored free-save count, floored at zero: a count of 2 plus
        // an amount of 1 stores 3.
        AppPrefs.setFreeSaveCount(context, Math.max(0, AppPrefs.getFreeSaveCount(context) + amount));
        ThreadUtil.post(() -> {
            synchronized (manager.listeners) {
                for (AdConfigHolder.AdListener listener : (ArrayList<AdConfigHolder.AdListener>) manager.listeners) {
                    listener.onAdClosed();
                }
            }
        });
    }

    @Override
    public final Object then(Task task) {
        TaskCompletionSource completionSource = (TaskCompletionSource) target;
        // A failed task with no exception leaves the completion source unresolved. The returned
        // null is the continuation's own result.
        if (task.isSuccessful()) {
            completionSource.setResult(task.getResult());
        } else if (task.getException() != null) {
            completionSource.setException(task.getException());
        }
        return null;
    }
}
