package listener;

import android.app.Activity;

import org.calravio.ycvideoplayerlib.inter.listener.OnVideoBackListener;

/**
 * The player's back button does what the activity's back key does.
 */
public final class VideoBackHandler implements OnVideoBackListener {
    public final Activity activity;

    public VideoBackHandler(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onBackClick() {
        activity.onBackPressed();
    }
}
