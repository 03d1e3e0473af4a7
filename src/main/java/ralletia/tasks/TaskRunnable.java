/*
 * Runs one action, chosen by the kind given at construction, on the target it stores. The target
 * is cast to the type that kind needs, so a kind paired with the wrong target throws
 * ClassCastException.
 */
package ralletia.tasks;

import app.transcode.TranscodeHelper;

import com.android.ralletia.musicedit.curtomView.VideoRangeSelectionBar;
import com.android.ralletia.musicedit.ui.AudioCutFragment;
import com.android.ralletia.musicedit.ui.BaseAudioFragment;
import com.android.ralletia.musicedit.ui.TTSGoogleFragment;
import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;

import app.ads.AdManager;
import app.ads.AdManagerBase;

public final class TaskRunnable implements Runnable {
  public final int kind;
  public final Object target;

  @Override
  public final void run() {
    switch (kind) {
      // Kind 0 was WorkManager's alarm dispatcher, merged into this class; the app never posts it.
      case 0:
        break;
      case 1:
        VideoRangeSelectionBar.refreshBitmap((VideoRangeSelectionBar)target);
        break;
      case 2:
        final Runnable runnable = (Runnable) target;

        TranscodeHelper.initService();
        // Set after initService is called, replacing any runnable stored earlier.
        TranscodeHelper.pendingRunnable = runnable;
        break;
      case 3:
        final AudioCutFragment cutFragment = (AudioCutFragment) target;

        // The icon shows pause while the player is playing and play otherwise.
        if (cutFragment.audioPlayer.isPlaying())
          cutFragment.ivPlayPause.setImageResource(R.mipmap.ap_icon_pause);
        else
          cutFragment.ivPlayPause.setImageResource(R.mipmap.ap_icon_play);
        break;

      default:
        // Any kind other than 0 to 3 lands here, so the target must be a TTSGoogleFragment, and
        // its adManager must be both an AdManager and an AdManagerBase.
        final BaseAudioFragment ttsFragment = (TTSGoogleFragment) target;
        ((AdManager) ttsFragment.adManager).showInterstitialAd();
        ((AdManagerBase) ttsFragment.adManager).refreshAds();
        break;
    }
  }

  public TaskRunnable(Object target, int kind) {
    this.kind = kind;

    this.target = target;
  }
}
