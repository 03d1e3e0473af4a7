/*
 * Shows a just-saved audio file. onCreate reads the save path from the intent extras and probes it
 * with AudioUtil.getMediaInfo. Only if the info is valid does it build audioItem and an
 * AudioPlayer that starts playing from zero. audioItem and audioPlayer are the shared state, and
 * both stay null when the path is empty or invalid, so every handler checks them before use.
 * Player progress drives the seek bar and the current-time label through onProgress, and one
 * onClick dispatches playback, rename, ringtone and editor actions. onDestroy detaches, releases
 * and nulls the player, and later callbacks rely on that.
 */
package com.android.ralletia.musicedit.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.android.ralletia.musicedit.AudioItem;
import com.android.ralletia.musicedit.AudioPlayer;
import com.android.ralletia.musicedit.AudioUtil;
import com.android.ralletia.musicedit.bean.AudioInfo;
import com.android.ralletia.musicedit.manager.LocalAudioManager;
import com.android.ralletia.musicedit.statistics.StatisticsUtil;
import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;

import app.adapter.ItemActionListener;
import app.adapter.ShareAdapter;
import app.ads.AdEventBridge;
import app.ads.AdManager;
import event.AudioSaveEvent;
import event.AudioShareEvent;
import app.ipc.AudioSaveTask;
import app.ipc.UiTaskRunnable;
import app.audioutil.AppPrefs;
import app.audioutil.AudioFileUtils;
import app.audioutil.FadeEditCallback;
import app.audioutil.FileUtils;
import app.audioutil.RingtoneUtils;
import app.audioutil.ShareUtil;
import app.audioutil.ThreadUtil;
import app.audioutil.TimeFormats;
import app.audioutil.VoiceChangerCallback;
import app.audioutil.VolumeEditCallback;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.PermissionRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import org.greenrobot.eventbus.Subscribe;

public class SaveResultActivity extends BaseActivity
    implements ItemActionListener, SeekBar.OnSeekBarChangeListener,
    AudioPlayer.PlayerListener {

  /**
   * Passed as the second argument of AudioUtil.getMediaInfo when onCreate probes the saved file.
   */
  public static final int NO_REQUEST_CODE = 0x0;

  @BindView(R.id.tvTitle) public AppCompatTextView tvTitle;

  @BindView(R.id.ivTitleBack) public AppCompatImageView ivTitleBack;

  @BindView(R.id.ivRight) public AppCompatImageView ivRight;

  @BindView(R.id.rvShareTo) public RecyclerView rvShareTo;

  @BindView(R.id.tvPath) public AppCompatTextView tvPath;

  @BindView(R.id.ivPlayPause) public AppCompatImageView ivPlayPause;

  @BindView(R.id.tvCurPos) public AppCompatTextView tvCurPos;

  @BindView(R.id.seekBarPos) public AppCompatSeekBar seekBarPos;

  @BindView(R.id.tvTotalDuration) public AppCompatTextView tvTotalDuration;

  public ShareAdapter shareAdapter;

  /**
   * Describes the saved file. It is null when the intent had no path or the probed info was
   * invalid, and every method that reads it checks for that.
   */
  public AudioItem audioItem;
  /**
   * Created in onCreate only when audioItem exists and set back to null in onDestroy, so null here
   * means there is nothing to play or control.
   */
  public AudioPlayer audioPlayer;

  // Runs again through EasyPermissions once WRITE_SETTINGS has been granted.
  @AfterPermissionGranted(100)
  private void methodRequiresPermission() {
    String[] perms = {"android.permission.WRITE_SETTINGS"};
    if (EasyPermissions.hasPermissions(this, perms)) {
      if (audioItem != null) {
        String path = audioItem.getPath();
        FileUtils.getFileName(audioItem.getPath());
        RingtoneUtils.showSetAsDialog(this, path);
      }
    } else {
      // Request code 100 matches the @AfterPermissionGranted value, which is how EasyPermissions
      // finds this method to run again after the grant.
      EasyPermissions.requestPermissions(new PermissionRequest.Builder(this, 100, perms)
          .setRationale(getString(R.string.system_setting_ringtone_des))
          .build());
    }
  }

  @Override public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.fragment_audio_save_result);
    Bundle extras = getIntent().getExtras();
    String recordUrlPath = "";
    // With no extras the path stays empty and the isEmpty check below skips all item and player
    // setup. getString may also return null, which TextUtils.isEmpty treats as empty.
    if (extras != null) {
      recordUrlPath = extras.getString("KEY_AUDIO_SAVE_PATH");
      extras.getString("KEY_AUDIO_SAVE_URL");
    }


    // Six share targets, identified by package name. The last one has an empty package name and
    // the "more" title. In the four-column grid below they fill one full row and two cells of a
    // second.
    List<ShareAdapter.ShareItem> shareItems = new ArrayList<>();
    ShareAdapter.ShareItem item = new ShareAdapter.ShareItem();
    item.packageName = "com.instagram.android";
    item.titleRes = R.string.ins;
    item.iconRes = R.mipmap.icon_shareinstagram;
    shareItems.add(item);

    item = new ShareAdapter.ShareItem();
    item.packageName = "com.facebook.katana";
    item.titleRes = R.string.facebook;
    item.iconRes = R.mipmap.icon_sharefacebook;
    shareItems.add(item);

    item = new ShareAdapter.ShareItem();
    item.packageName = "com.twitter.android";
    item.titleRes = R.string.twitter;
    item.iconRes = R.mipmap.icon_sharetwitter;
    shareItems.add(item);

    item = new ShareAdapter.ShareItem();
    item.packageName = "com.ss.android.ugc.aweme";
    item.titleRes = R.string.tiktok;
    item.iconRes = R.mipmap.icon_sharetiktok;
    shareItems.add(item);

    item = new ShareAdapter.ShareItem();
    item.packageName = "com.google.android.gm";
    item.titleRes = R.string.gmail;
    item.iconRes = R.mipmap.icon_shareemail;
    shareItems.add(item);

    item = new ShareAdapter.ShareItem();
    item.packageName = "";
    item.titleRes = R.string.more;
    item.iconRes = R.mipmap.icon_shareother;
    shareItems.add(item);

    shareAdapter = new ShareAdapter(this, shareItems);
    shareAdapter.listener = this;
    rvShareTo.setLayoutManager(new GridLayoutManager(this, 4));
    rvShareTo.setAdapter(shareAdapter);

    // The share icon is set, but the view starts hidden, so the ivRight branch of onClick cannot
    // be reached from it at first.
    ivRight.setImageResource(R.mipmap.ic_menu_share);
    ivRight.setVisibility(View.GONE);

    tvTitle.setText(getString(R.string.result_title));
    if (!TextUtils.isEmpty(recordUrlPath)) {
      // An invalid probe result leaves audioItem null, so no player is created and every handler
      // becomes a no-op.
      AudioInfo audioInfo =
          AudioInfo.createAudioInfo(AudioUtil.getMediaInfo(recordUrlPath, NO_REQUEST_CODE));
      if (audioInfo.isValid()) {
        File file = new File(recordUrlPath);
        audioItem = new AudioItem();
        audioItem.setPath(file.getPath());
        audioItem.setEndTime(audioInfo.getEndTime());
        updateAudioInfo();
      }
    }
    if (audioItem != null) {
      // Clearing the queue before adding at index 0 leaves the saved file as the only queued item.
      // The listener is attached before play(), so progress and state callbacks from the start of
      // playback reach this activity.
      audioPlayer = new AudioPlayer();
      audioPlayer.setup(false, null);
      audioPlayer.clear();
      audioPlayer.addAudioItem(0, audioItem.getPath(), audioItem);
      audioPlayer.seekAndPlay(
          0, 0L, false);
      audioPlayer.addListener(this);
      audioPlayer.play();
    }
    loadNativeAd();

    // Counts successful saves: the value stored in the private PREF_NAME file is read and
    // incremented (2 becomes 3), then written back through AppPrefs before the rating prompt is
    // checked.
    int successCount =
        getSharedPreferences("PREF_NAME", MODE_PRIVATE).getInt("KEY_SUCCESS_COUNT",
            0) + 1;
    AppPrefs.setSuccessCount(this, successCount);
    StatisticsUtil.getInstance().showRate(this);
  }




  /**
   * Fills the player panel from audioItem and does nothing without one. The seek bar uses duration
   * / 1000 with integer truncation, so a duration of 65500 gives a max of 65. The seek listener is
   * registered here, so the bar only responds once an item exists.
   */
  public final void updateAudioInfo() {
    if (audioItem == null) {
      return;
    }
    seekBarPos.setMax((int) (audioItem.duration() / 1000L));
    tvCurPos.setText(TimeFormats.formatDuration(0L));
    tvTotalDuration.setText(TimeFormats.formatDuration(audioItem.duration()));
    seekBarPos.setOnSeekBarChangeListener(this);

    // The info line fills audio_info_format with the path, the size text and the formatted
    // duration, in that order.
    tvPath.setText(String.format(getString(R.string.audio_info_format), audioItem.getPath(),
        FileUtils.getFileSizeText(audioItem.getPath()),
        TimeFormats.formatDuration(audioItem.duration())));
  }

  /**
   * Only re-runs updateAudioInfo, so it has the same null guard.
   */
  public final void updateUi() {
    updateAudioInfo();
  }

  @Override public final void onDestroy() {
    super.onDestroy();
    // The listener is removed first, so callbacks raised by pause and release no longer reach this
    // activity. Nulling the field makes onStateChanged and the click handlers skip the player
    // afterwards.
    if(audioPlayer != null) {
      audioPlayer.removeListener(this);
      audioPlayer.pause();
      audioPlayer.release();
      audioPlayer = null;
    }
  }

  /**
   * One handler for nine ids, each reached through its own debounced listener in the view binding.
   * The editor branches pause playback before opening an editor, and every branch that needs the
   * file does nothing when audioItem is null.
   */
  @OnClick({ R.id.ivPlayPause, R.id.ivTitleBack, R.id.ivRight, R.id.layout_ringtone,
      R.id.layout_rename, R.id.tvCut, R.id.tvVolumeChange, R.id.tvFadeIn, R.id.tvVoiceChange })
  public void onClick(View view) {
    int id = view.getId();
    if (id == R.id.ivPlayPause) {
      // Toggles based on the player's current state; with no player the tap is ignored.
      if(audioPlayer != null) {
        if (audioPlayer.isPlaying()) {
          audioPlayer.pause();
        } else {
          audioPlayer.play();
        }
      }
    } else if(id == R.id.ivTitleBack){
      finish();
    } else if(id == R.id.ivRight) {
      if(audioItem != null) {
        ShareUtil.shareFile(this, audioItem.getPath());
      }
    } else if (id == R.id.layout_ringtone) {
      if (audioItem != null) {
        String path = audioItem.getPath();
        FileUtils.getFileName(audioItem.getPath());
        RingtoneUtils.showSetAsDialog(this, path);
      }
    } else if (id == R.id.layout_rename) {
      if (audioItem != null) {
        // The rename dialog gets the file path and an AdEventBridge bound to this activity as its
        // rename listener.
        RenameFragment renameFragment = new RenameFragment();
        renameFragment.setFilePath(audioItem.getPath());
        renameFragment.renameListener = new AdEventBridge(this);
        renameFragment.show(getSupportFragmentManager(), "RenameFragment");
      }
    } else if (id == R.id.tvCut) {
      pausePlayback();
      if (audioItem != null) {
        AudioFileUtils.openCutEditor(this, audioItem.getPath());
      }
    } else if (id == R.id.tvVolumeChange) {
      pausePlayback();
      if (audioItem != null) {
        AudioFileUtils.openAudioEditor(this, audioItem.getPath(), new VolumeEditCallback(this));
      }
    } else if (id == R.id.tvFadeIn) {
      pausePlayback();
      if (audioItem != null) {
        AudioFileUtils.openAudioEditor(this, audioItem.getPath(), new FadeEditCallback(this));
      }
    } else if (id == R.id.tvVoiceChange) {
      pausePlayback();
      if (audioItem != null) {
        AudioFileUtils.openAudioEditor(this, audioItem.getPath(), new VoiceChangerCallback(this));
      }
    }
  }

  /**
   * Empty body, but the binding's touch listener still returns true, so touches on flContent are
   * consumed.
   */
  @OnTouch(R.id.flContent) public void onTouch(View view, MotionEvent event) {
  }

  /**
   * Share-grid callbacks take no action here, and onItemAction returns false.
   */
  @Override public final boolean onItemAction(RecyclerView.Adapter<?> adapter, View view, int position, int id) {
    return false;
  }

  @Override public final void onItemClick2(RecyclerView.Adapter<?> adapter, View view, int position) {
  }

  /**
   * Maps a player position onto the panel as curPos = startTime + position * speed. For example,
   * start 2000, position 3000 and speed 1.5 give 6500, which shows as label text and as progress
   * 6. Updates are skipped while the bar is pressed, so the user's drag is not overwritten.
   */
  @Override public final void onProgress(long position) {
    if(audioItem == null) {
      return;
    }
    if (!seekBarPos.isPressed()) {
      long curPos = (long) (audioItem.getStartTime()
          + position * audioItem.getSpeed());
      tvCurPos.setText(TimeFormats.formatDuration(curPos));
      seekBarPos.setProgress((int) (curPos / 1000L));
    }
  }

  /**
   * Save events only post a UiTaskRunnable through ThreadUtil.post; the event's contents are not
   * read.
   */
  @Subscribe public void onEvent(AudioSaveEvent event) {
    ThreadUtil.post(new UiTaskRunnable(this, 6));
  }

  @Subscribe
  public void onEvent(AudioShareEvent event) {
    // Share events re-initialise LocalAudioManager with this activity.
    LocalAudioManager.getInstance().init(this);
  }

  @Override public final void onStateChanged(int state) {
    // Returns when the views are unbound or the player has been released, so no task is posted
    // after onDestroy has nulled the player.
    if (ivPlayPause == null || audioPlayer == null) {
      return;
    }
    ThreadUtil.post(new AudioSaveTask(this, 8));
  }

  /**
   * Shows the native ad container if the layout has one and asks AdManager to fill it. Layouts
   * without the container skip the ad.
   */
  public final void loadNativeAd() {
    ViewGroup nativeContainer = findViewById(R.id.native_ad_parent);
    if(nativeContainer == null) return;

    nativeContainer.setVisibility(View.VISIBLE);

    ((AdManager) AdManager.getInstance()).inflateNativeAd(nativeContainer, 1);
  }

  @Override public final void onProgressChanged(SeekBar seekBar, int i, boolean b) {
  }

  @Override public final void onStartTrackingTouch(SeekBar seekBar) {
  }

  @Override public final void onStopTrackingTouch(SeekBar seekBar) {
    // Seeking happens only when the drag ends, not while the thumb moves.
    int progress = seekBar.getProgress() ;
    // Dividing by speed undoes the speed factor applied in onProgress: progress 6 at speed 1.5
    // seeks to 4000. Without a player or item, only the label changes.
    if(audioPlayer!= null && audioItem!= null) {
      // Progress is in milliseconds (max is duration / 1000), so it is scaled by 1,000 to micros.
      audioPlayer.seekAndPlay(0, (long) (progress * 1000L / audioItem.getSpeed()), false);
    }
    // Progress is scaled by 1,000 before formatting, so progress 5 is passed as 5000.
    tvCurPos.setText(TimeFormats.formatDuration(progress * 1000L));
  }

  /**
   * Only defers to the default back handling; the player is released later in onDestroy.
   */
  @Override public final void onBackPressed() {
    super.onBackPressed();
  }

  // The status bar style came from ImmersionBar, which is not served; BaseActivity applies the
  // same style through the window API, so this override stays below, out of the build.
  /*
  @Override public final void applyStatusBarStyle() {
    if (aa.f_2.i()) {
      aa.f_2 statusBar = aa.f_2.t(this);
      statusBar.j();
      statusBar.b();
      statusBar.p(R.color.white);
      statusBar.c();
      statusBar.q();
      statusBar.k();
      statusBar.r(true, 1.0F);
      statusBar.g();
    } else {
      aa.f_2 statusBar = aa.f_2.t(this);
      statusBar.j();
      statusBar.b();
      statusBar.p(R.color.white);
      statusBar.c();
      statusBar.q();
      statusBar.k();
      statusBar.g();
    }
  }
  */

  public final void pausePlayback() {
    // Null-safe pause shared by the editor branches of onClick.
    if (audioPlayer != null) {
      audioPlayer.pause();
    }
  }
}
