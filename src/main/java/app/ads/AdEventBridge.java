package app.ads;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import com.android.ralletia.musicedit.ui.RenameFragment;
import com.android.ralletia.musicedit.ui.SaveResultActivity;
import com.android.ralletia.musicedit.ui.TTSFragment;
import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;

import app.audioutil.AppPrefs;
import app.audioutil.FileUtils;
import app.audioutil.MediaScanUtils;
import app.audioutil.MediaStoreUtils;
import app.audioutil.ThreadUtil;
import app.audioutil.ToastUtils;

import java.io.File;

import q6.jx;
import q6.kd0;
import q6.l00;

/**
 * One adapter for several callback interfaces. Each method casts target to the type it expects, so
 * the wrong target throws ClassCastException.
 */
public final class AdEventBridge
        implements RenameFragment.OnRenameListener,
        MediaScanUtils.ScanCallback,
        b5.y_2.a_2,
        p8.a_2,
        f5.k_2,
        c5.b_2.a_2,
        e7.a_2 {

    public final Object target;

    public AdEventBridge(Object target) {
        this.target = target;
    }

    @Override
    public final void c(Bundle outState) {
        ((n8.a_2) target).a.c(outState);
    }

    @Override
    public final void onRenamed(String newName) {
        // The new path keeps the original folder and extension, e.g. "/music/a.mp3" renamed to "b"
        // becomes "/music/b.mp3".
        SaveResultActivity activity = (SaveResultActivity) target;
        File file = new File(activity.mediaItem.getPath());
        String newPath = String.format("%s/%s.%s", file.getParent(), newName, FileUtils.getExtension(file));
        // The file on disk is renamed and the path updated only if the MediaStore update changed
        // at least one row.
        if (MediaStoreUtils.renameMedia(activity, activity.mediaItem.getPath(), newPath) > 0) {
            FileUtils.rename(file, newPath);
            activity.mediaItem.setPath(newPath);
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
    public final Object b(Object cursorObject) {
        b5.y_2 eventStore = (b5.y_2) target;
        Cursor cursor = (Cursor) cursorObject;
        // Column 0 is read as the id and column 1 as the name. Every row is marked
        // MAX_RETRIES_REACHED.
        while (cursor.moveToNext()) {
            int id = cursor.getInt(0);
            String name = cursor.getString(1);
            eventStore.d(id, x4.c_2.a_2.MAX_RETRIES_REACHED, name);
        }
        return null;
    }

    @Override
    public final void g(kd0 rewardItem) {
        AdManagerBase manager = (AdManager) target;
        jx reward = (jx) rewardItem.v;
        // A missing reward or a RemoteException gives an amount of 0, which leaves the free-save
        // count unchanged.
        int amount;
        if (reward != null) {
            try {
                amount = reward.c();
            } catch (RemoteException e) {
                l00.h("Could not forward getAmount to RewardItem", e);
                amount = 0;
            }
        } else {
            amount = 0;
        }
        jx rewardForType = (jx) rewardItem.v;
        String type = null;
        if (rewardForType != null) {
            try {
                type = rewardForType.e();
            } catch (RemoteException e) {
                l00.h("Could not forward getType to RewardItem", e);
            }
        }
        Log.d("AdManager", "The user earned the reward rewardAmount = " + amount + ", rewardType = " + type);
        Context context = manager.appContext;
        // Clamped at zero, e.g. count 1 plus amount -5 stores 0, and count 2 plus amount 3 stores
        // 5.
        AppPrefs.setFreeSaveCount(context, Math.max(0, AppPrefs.getFreeSaveCount(context) + amount));
        ThreadUtil.post(new androidx.core.widget.d_2(manager, 1));
    }

    @Override
    public final Object e() {
        return ((b5.c_2) target).b();
    }

    @Override
    public final Object h(e7.i_2 task) {
        e7.j_2 completionSource = (e7.j_2) target;
        // Completes with the result on success. It fails with the exception if one exists,
        // otherwise it completes neither way.
        if (task.n()) {
            completionSource.d(task.k());
        } else if (task.j() != null) {
            completionSource.c(task.j());
        }
        return null;
    }
}
