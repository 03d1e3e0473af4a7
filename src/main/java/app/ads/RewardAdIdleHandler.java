/*
 * Requests one rewarded ad when the main message queue goes idle and hands the result to a new
 * RewardLoadCallback.
 */
package app.ads;

import android.content.Context;
import android.os.MessageQueue;

import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;

import app.audioutil.ThreadUtil;
import app.ipc.FragmentTaskRunnable;

public final class RewardAdIdleHandler implements MessageQueue.IdleHandler {
    public final AdManager manager;

    public RewardAdIdleHandler(AdManager manager) {
        this.manager = manager;
    }

    @Override
    public final boolean queueIdle() {
        AdManager manager = this.manager;
        AdRequest.Builder requestBuilder = new AdRequest.Builder();
        AdRequest adRequest = requestBuilder.build();
        // FragmentTaskRunnable with action 1 is posted through ThreadUtil before the load begins.
        // No isAdEnabled check or in-flight flag guards this request.
        ThreadUtil.post(new FragmentTaskRunnable(manager, 1));
        Context context = manager.appContext;
        RewardedAd.load(context, context.getString(R.string.full_screen_reward), adRequest, new RewardLoadCallback(manager));
        // Returning false removes the handler after this single run.
        return false;
    }
}
