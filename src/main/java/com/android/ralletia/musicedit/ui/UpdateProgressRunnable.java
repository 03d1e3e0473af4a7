/*
 * Shows a load percentage on a VideoSelectFragment. At 100 it shows or hides the loading panel
 * according to LocalAudioManager.loadingVideo. It then loads directories at once, or marks a
 * pending refresh if the fragment's animation has not ended.
 */
package com.android.ralletia.musicedit.ui;

import com.android.ralletia.musicedit.manager.LocalAudioManager;
import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;

import java.util.Locale;

public final class UpdateProgressRunnable implements Runnable {
    public final VideoSelectFragment fragment;
    public final int progress;

    public UpdateProgressRunnable(VideoSelectFragment videoSelectFragment, int i) {
        this.fragment = videoSelectFragment;
        this.progress = i;
    }

    public final void run() {
        VideoSelectFragment videoSelectFragment = this.fragment;
        int i = this.progress;
        int i2 = VideoSelectFragment.DEFAULT_INDEX;
        // With progress 42 the text reads the loading string, a space, then 42%; the %% in the
        // format prints the percent sign.
        videoSelectFragment.tvProgress.setText(String.format(Locale.getDefault(), "%s %d%%", new Object[]{videoSelectFragment.localContext.getString(R.string.loading), Integer.valueOf(i)}));
        videoSelectFragment.pbLoad.setProgress(i);
        if (i == 100) {
            // 0 is View.VISIBLE and 8 is View.GONE.
            videoSelectFragment.rlLoading.setVisibility(LocalAudioManager.getInstance().loadingVideo ? 0 : 8);
            if (videoSelectFragment.isAnimationEnded) {
                videoSelectFragment.loadDirectories();
            } else {
                videoSelectFragment.pendingRefresh = true;
            }
        }
    }
}
