/*
 * Shows one audio item as a waveform with a position seek bar and a list of split times, lets the
 * user add, move or delete split points while playing, and on save turns them into one save task
 * per segment. splitTimes is the shared state: clicks and list actions edit it, restoreSplitTimes
 * rebuilds the adapter from it, onSaveInstanceState stores it as JSON and getSaveTasks reads it.
 * Player positions are relative to the item's cut; multiplying by speed and adding the start time
 * gives the absolute file time shown on the seek bar and waveform. onViewCreated sets up the
 * waveform and list before starting the player and attaching listeners.
 */
package com.android.ralletia.musicedit.ui;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;

import app.adapter.ItemActionListener;
import app.adapter.SplitAdapter;
import app.audio.edit.AudioSelection;
import com.android.ralletia.musicedit.util.FragmentRoute;
import compat.ResourceUtil;
import app.audioutil.AudioSaveUtil;
import app.audioutil.FileUtils;
import app.audioutil.TimeFormats;
import app.audioutil.ToastUtils;

import com.android.ralletia.musicedit.AudioItem;
import com.android.ralletia.musicedit.AudioSaveParam;
import com.android.ralletia.musicedit.curtomView.ScaleWaveformView;
import com.android.ralletia.musicedit.curtomView.SplitSeekBar;
import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class AudioMultiSplitFragment extends AudioItemBaseFragment
    implements ItemActionListener, SeekBar.OnSeekBarChangeListener, ScaleWaveformView.OnSeekBarChangeListener, TimeAdjustView.OnTimeChangeListener {
  /**
   * Index passed to the player when seeking within the item and when the item is added.
   */
  public static final int DEFAULT_INDEX = 0;
  @BindView(R.id.ivZoomIn)
  public AppCompatImageView ivZoomIn;
  @BindView(R.id.ivZoomOut)
  public AppCompatImageView ivZoomOut;
  @BindView(R.id.tvCurPos)
  public AppCompatTextView tvCurPos;
  @BindView(R.id.tvTotalDuration)
  public AppCompatTextView tvTotalDuration;
  @BindView(R.id.viewWaveform)
  public SplitSeekBar viewWaveform;
  @BindView(R.id.rvSplit)
  public RecyclerView rvSplit;
  @BindView(R.id.tvAudioName)
  public AppCompatTextView tvAudioName;
  @BindView(R.id.tvTitle)
  public AppCompatTextView tvTitle;
  @BindView(R.id.seekBarPos)
  public AppCompatSeekBar seekBarPos;
  @BindView(R.id.ivPlayPause)
  public AppCompatImageView ivPlayPause;
  /**
   * Kept in ascending order by the add path; the adapter is built over this list.
   */
  public ArrayList<Long> splitTimes = new ArrayList<>();
  public SplitAdapter splitAdapter;

  /**
   * Also called with null after each edit to rebuild the adapter from the current list; a null or
   * empty bundle, bad JSON or a null parse result leaves the list unchanged, and parse errors are
   * only printed.
   */
  public final void restoreSplitTimes(Bundle savedState) {
    if (savedState != null) {
      String json = savedState.getString("mSplitTimeList");
      if (!TextUtils.isEmpty(json)) {
        try {
          List restored = (List) (new Gson()).fromJson(json, (new LongListTypeToken()).getType());
          if (restored != null) {
            this.splitTimes.clear();
            this.splitTimes.addAll(restored);
          }
        } catch (Throwable e) {
          e.printStackTrace();
        }
      }
    }

    // A new adapter is created on each call, so its duration and listener are set again every
    // time.
    this.splitAdapter = new SplitAdapter(this.localContext, this.splitTimes);
    SplitAdapter adapter = this.splitAdapter;
    AudioItem item = this.audioItem;
    long duration;
    // Without an item the adapter gets a duration of 0.
    if (item == null) {
      duration = 0L;
    } else {
      duration = item.getTotalDuration();
    }

    adapter.duration = duration;
    this.splitAdapter.listener = this;
    this.rvSplit.setAdapter(this.splitAdapter);
  }

  /**
   * Clamps into the cut: with a cut duration of 5_000_000, a request for 6_000_000 becomes
   * 4_999_999 and -20 becomes 0.
   */
  public final void seekTo(long position) {
    if (this.audioItem == null) {
      return;
    }
    position = Math.min(this.audioItem.getCutDuration() - 1L, Math.max(0L, position));
    this.audioPlayer.seek(0, position, false);
    Log.e("AudioMultiSplitFragment", "seekTo seekPos = " + position + ", startTime = " + this.audioItem.getStartTime() + ", endTime = " + this.audioItem.getEndTime());
  }

  /**
   * Resets the player so it holds only this item, rewinds, starts playback and sets the volume to
   * half.
   */
  public final void initPlayer() {
    if (this.audioItem == null) {
      return;
    }

    this.audioPlayer.pause();
    this.audioPlayer.clear();
    this.audioPlayer.addAudioItem(DEFAULT_INDEX, this.audioItem.getPath(), this.audioItem);
    this.audioPlayer.seek(-1, 0L, false);
    this.audioPlayer.play();
    this.audioPlayer.changeVolume(0.5F);
  }

  public final void updateProgressDisplay() {
    if (audioItem == null) {
      return;
    }

    SimpleDateFormat dateFormat = TimeFormats.dateFormat;
    // Durations are in microseconds, so dividing by 1000 twice gives whole seconds for the bar:
    // 125_400_000 gives a max of 125.
    this.seekBarPos.setMax((int) (this.audioItem.getTotalDuration() / 1000L / 1000L));
    this.tvAudioName.setText(FileUtils.getFileName(this.audioItem.getPath()));
    this.tvTotalDuration.setText(TimeFormats.formatDuration(this.audioItem.getTotalDuration()));
    long position = this.audioPlayer.getPosition();
    this.seekBarPos.setProgress((int) (position / 1000L / 1000L));
    this.tvCurPos.setText(TimeFormats.formatDuration(position));
  }

  /**
   * Each zoom button is enabled and tinted black when the waveform can zoom that way, and disabled
   * and tinted gray otherwise.
   */
  public final void updateZoomButtons() {
    boolean canZoomIn = this.viewWaveform.canZoomIn();
    boolean canZoomOut = this.viewWaveform.canZoomOut();
    AppCompatImageView button = this.ivZoomIn;
    int color;
    if (canZoomIn) {
      color = ResourceUtil.getColor(this.localContext, R.color.black);
    } else {
      color = ResourceUtil.getColor(this.localContext, R.color.gray);
    }

    button.setColorFilter(color);
    this.ivZoomIn.setEnabled(canZoomIn);
    this.ivZoomOut.setEnabled(canZoomOut);
    button = this.ivZoomOut;
    if (canZoomOut) {
      color = ResourceUtil.getColor(this.localContext, R.color.black);
    } else {
      color = ResourceUtil.getColor(this.localContext, R.color.gray);
    }

    button.setColorFilter(color);
  }

  public final void updatePlayPauseIcon() {
    this.ivPlayPause.setImageResource(this.audioPlayer.isPlaying() ? R.mipmap.bar_ic_stop : R.mipmap.bar_ic_play);
  }

  @Override
  public final void onLeftProgressChanged(float progress) {
  }

  @Override
  public final void onRightProgressChanged(float progress) {
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_multi_split, null);
  }

  @Override
  public final void onItemClick2(RecyclerView.Adapter<?> adapter, View view, int position) {
  }

  @Override
  public final boolean onItemAction(RecyclerView.Adapter<?> adapter, View view, int position, int action) {
    // Action 100 removes the split at position, 101 seeks to its time and plays, 102 replaces its
    // time with the Long held in the view's tag; false is returned for every action.
    if (action == 100) {
      if (position >= 0 && position < this.splitTimes.size()) {
        this.splitTimes.remove(position);
      }

      // After removing, scrolls to the same index or the new last row: removing index 2 of three
      // leaves two and scrolls to 1.
      int scrollPosition = Math.min(position, this.splitTimes.size() - 1);
      this.restoreSplitTimes(null);
      this.rvSplit.scrollToPosition(scrollPosition);
    } else if (action == 101) {
      this.seekTo(this.splitAdapter.getItem(position).longValue());
      this.audioPlayer.play();
    } else if (action == 102) {
      Object tag = view.getTag();
      // Only a Long tag is applied; any other tag, or a position outside the list, leaves the list
      // as it was.
      if (tag instanceof Long) {
        long time = (Long) tag;
        if (position >= 0 && position < this.splitTimes.size()) {
          this.splitTimes.set(position, time);
          this.splitAdapter.notifyItemChanged(position);
        }
      }
    }

    return false;
  }

  @Override
  public final void onDraggingChanged(boolean dragging) {
  }

  @Override
  public final void onIndicatorProgressChanged() {
  }

  /**
   * position is relative to the cut: with speed 2, position 3_000_000 and start 1_000_000 the
   * absolute time is 7_000_000, shown as 7 seconds.
   */
  @Override
  public final void onProgress(long position) {
    if (this.audioItem != null && this.seekBarPos != null) {
      // While the user holds the seek bar, its thumb and time label are left alone so the drag is
      // not overwritten; the waveform below is still updated.
      if (!this.seekBarPos.isPressed()) {
        float startTime = this.audioItem.getStartTime();
        float speed = this.audioItem.getSpeed();
        long current = (long) (speed * position + startTime);
        ProgressBar progressBar = this.seekBarPos;
        SimpleDateFormat dateFormat = TimeFormats.dateFormat;
        progressBar.setProgress((int) (current / 1000L / 1000L));
        this.tvCurPos.setText(TimeFormats.formatDuration(current));
      }

      // Waveform progress is the absolute time as a fraction of the total duration.
      this.viewWaveform.setProgress((this.audioItem.getSpeed() * position + this.audioItem.getStartTime()) / this.audioItem.getTotalDuration());
    }
  }

  @OnClick
  public void onClick(View view) {
    int id = view.getId();
    // Back removes the fragment only when onBackPressed returns false.
    if (id == R.id.ivTitleBack) {
      if (!this.onBackPressed()) {
        FragmentRoute.removeFragment(getActivity(), this);
      }
    } else if (id == R.id.ivPlayPause) {
      if (this.audioPlayer.isPlaying()) {
        this.audioPlayer.pause();
      } else {
        this.audioPlayer.play();
      }
    } else if (id == R.id.tvSave) {
      this.pauseAudio();
      // Saving needs at least one split point; otherwise a toast is shown and no save selection
      // opens.
      if (this.splitTimes.isEmpty()) {
        Context context = this.localContext;
        ToastUtils.show(context, context.getString(R.string.please_add_split_time));
      } else {
        this.openSaveSelect();
      }
    } else if (id == R.id.ivZoomOut) {
      // Zoom out raises the scale by one and zoom in lowers it by one; the button states are
      // refreshed after each change.
      SplitSeekBar waveform = this.viewWaveform;
      waveform.setZoomScale(waveform.getZoomScale() + 1.0F);
      this.updateZoomButtons();
    } else if (id == R.id.ivZoomIn) {
      SplitSeekBar waveform = this.viewWaveform;
      waveform.setZoomScale(waveform.getZoomScale() - 1.0F);
      this.updateZoomButtons();
    } else if (id == R.id.tvAddSplit) {
      // Adding a split pauses playback, then stores the player position unless it equals or lies
      // near an existing split.
      this.pauseAudio();
      long position = this.audioPlayer.getPosition();
      if (this.splitTimes.contains(position)) {
        return;
      }

      Iterator<Long> iterator = this.splitTimes.iterator();

      // Skip split points closer than 10000 to an existing one
      while (iterator.hasNext()) {
        if (Math.abs(iterator.next() - position) < 10000L) {
          return;
        }
      }

      this.splitTimes.add(position);
      // The list is re-sorted ascending after each add, with List.sort from API 24 and
      // Collections.sort below it, so getSaveTasks can treat neighbours as segment bounds.
      if (Build.VERSION.SDK_INT >= 24) {
        this.splitTimes.sort(new LongAscComparator());
      } else {
        Collections.sort(this.splitTimes, new LongAscComparatorLegacy());
      }

      // Rebuilds the adapter and scrolls to the last row, which after sorting need not be the
      // split just added.
      this.restoreSplitTimes(null);
      this.rvSplit.scrollToPosition(this.splitAdapter.getItemCount() - 1);
    }

  }

  @Override
  public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    if (this.audioItem == null) {
      return;
    }
    // While dragging, the label shows the bar value converted from seconds back to microseconds:
    // progress 42 shows 42_000_000.
    if (seekBar == this.seekBarPos) {
      this.tvCurPos.setText(TimeFormats.formatDuration(progress * 1000L * 1000L));
    }
  }

  @Override
  public final void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Stored under the same key restoreSplitTimes reads, so the split list survives recreation.
    outState.putString("mSplitTimeList", new Gson().toJson(this.splitTimes));
  }

  @Override
  public final void onStartTrackingTouch(SeekBar seekBar) {
  }

  @Override
  public final void onStartTrackingTouch2() {
    // Touching the waveform pauses playback.
    this.pauseAudio();
  }

  @Override
  public final void onStateChanged(int state) {
    this.updateProgressDisplay();
    if (this.ivPlayPause != null) {
      // The icon change is posted to the main handler rather than run inline.
      this.mainHandler.post(this::updatePlayPauseIcon);
    }

    long position = this.audioPlayer.getPosition();
    if (this.audioItem != null) {
      float startTime = this.audioItem.getStartTime();
      // Same absolute-time fraction as onProgress, so the waveform also follows pauses and seeks.
      float progress = (this.audioItem.getSpeed() * position + startTime) / this.audioItem.getTotalDuration();
      this.viewWaveform.setProgress(progress);
    }

    Log.e("AudioMultiSplitFragment", "newState = " + state + ", getCurrentPos = " + this.audioPlayer.getPosition());
  }

  @Override
  public final void onStopTrackingTouch(SeekBar seekBar) {
    if (seekBar == this.seekBarPos) {
      if (this.audioItem == null) {
        return;
      }

      // Converts seconds to microseconds, subtracts the start time, then divides by speed. Progress
      // 30 with start 0 at speed 1.5 gives 20_000_000.
      long fileTime = TimeFormats.secondsToMicros(seekBar.getProgress());
      // Times before the start give a negative value that is clamped to 0: progress 10 with a
      // start of 15_000_000 seeks to 0.
      long position = Math.max(0L, (long) ((fileTime - this.audioItem.getStartTime()) / this.audioItem.getSpeed()));
      this.audioPlayer.seek(DEFAULT_INDEX, position, false);
      this.audioPlayer.play();
      this.tvCurPos.setText(TimeFormats.formatDuration(fileTime));
    }
  }

  @Override
  public final void onStopTrackingTouch2(ScaleWaveformView view, float progress, int state) {
    // Only state 2 seeks; the fraction is clamped between the handles, mapped onto the cut and
    // clamped to its last position. With handles at 0.2 and 0.6, progress 0.4 and a cut of
    // 8_000_000, the seek is 0.2 × 8_000_000 / 0.4 = 4_000_000.
    if (state == 2) {
      if (this.audioItem == null) {
        return;
      }
      float leftProgress = this.viewWaveform.getLeftProgress();
      float rightProgress = this.viewWaveform.getRightProgress();
      progress = Math.max(leftProgress, Math.min(rightProgress, progress));
      progress = (progress - leftProgress) * (this.audioItem.getCutDuration() / (rightProgress - leftProgress));
      long position = Math.min(this.audioItem.getCutDuration() - 1L, Math.max(0L, (long) progress));
      this.audioPlayer.seek(DEFAULT_INDEX, position, false);
      Log.e("AudioMultiSplitFragment", "seekTo seekPos = " + position + ", startTime = " + this.audioItem.getStartTime() + ", endTime = " + this.audioItem.getEndTime());
    }
  }

  @Override
  public final void onTimeChangeFinished(TimeAdjustView view, long time) {
    if (this.audioItem == null) {
      return;
    }

    // Pause runs both before and after the seek, so the player ends paused at the chosen time.
    this.audioPlayer.pause();
    this.seekTo(time);
    this.audioPlayer.pause();
  }

  @Override
  public final void onTimeChanged(TimeAdjustView view, long time) {
  }

  @Override
  public final void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    if (this.audioItem != null) {
      // Both handles are fixed here; they only mark the item's start and end.
      this.viewWaveform.setLeftInputEnabled(false);
      this.viewWaveform.setRightInputEnabled(false);
      this.viewWaveform.setAudioClipInfo(this.audioItem);
      this.tvTitle.setText(this.localContext.getString(R.string.general_split));
      this.tvTotalDuration.setText(TimeFormats.formatDuration(this.audioItem.getTotalDuration()));
      this.rvSplit.setLayoutManager(new LinearLayoutManager(this.localContext, RecyclerView.VERTICAL, false));
      this.restoreSplitTimes(savedInstanceState);
      this.rvSplit.setOnScrollListener(new AudioMultiSplitScrollListener());
    }

    this.initPlayer();
    this.updateProgressDisplay();
    if (this.ivPlayPause != null) {
      this.mainHandler.post(this::updatePlayPauseIcon);
    }

    if (this.audioItem != null) {
      // Multiplying by 1.0F forces float division: start 2_000_000 and end 6_000_000 on a
      // 10_000_000 total put the handles at 0.2 and 0.6.
      float leftProgress = this.audioItem.getStartTime() * 1.0F / this.audioItem.getTotalDuration();
      this.viewWaveform.setLeftProgress(leftProgress);
      float rightProgress = this.audioItem.getEndTime() * 1.0F / this.audioItem.getTotalDuration();
      this.viewWaveform.setRightProgress(rightProgress);
    }

    // Listeners are attached last, after the initial positions are set.
    this.seekBarPos.setOnSeekBarChangeListener(this);
    this.viewWaveform.setOnSeekBarChangeListener(this);
    this.updateZoomButtons();
  }

  /**
   * n split times give n + 1 segments, each a copy of the item with its own start and end; with no
   * splits the list is empty.
   */
  @Override
  public final List<AudioSelection> getSaveTasks() {
    ArrayList<AudioSelection> tasks = new ArrayList<>();
    if (!this.splitTimes.isEmpty()) {
      for (int index = 0; index < this.splitTimes.size() + 1; ++index) {
        AudioSelection selection = new AudioSelection();
        ArrayList<AudioItem> items = new ArrayList<AudioItem>();
        AudioItem item = new AudioItem();
        item.copy(this.audioItem);
        long duration;
        // With splits at 3_000_000 and 7_000_000, segment 1 keeps the item's start and ends at the
        // first split, segment 2 spans both splits, and segment 3 runs from the last split to the
        // item's end.
        if (index == 0) {
          item.setEndTime(this.splitTimes.get(index));
        } else if (index == this.splitTimes.size()) {
          item.setStartTime(this.splitTimes.get(index - 1));
          item.setEndTime(this.audioItem.getEndTime());
        } else {
          item.setStartTime(this.splitTimes.get(index - 1));
          item.setEndTime(this.splitTimes.get(index));
        }

        item.setRow(0);
        items.add(item);
        Context context = this.localContext;
        String path = this.audioItem.getPath();
        StringBuilder suffix = new StringBuilder("_split_");
        // The suffix is 1-based: _split_1 for the first segment.
        suffix.append(index + 1);
        AudioSaveParam saveParam = AudioSaveUtil.createParamForExtension(context, path, suffix.toString());
        selection.setItems(items);
        selection.saveParam = saveParam;
        selection.hasPending = false;
        duration = item.getCutDuration();
        // lastModified holds the segment's cut duration here.
        selection.lastModified = duration;
        tasks.add(selection);
      }
    }

    return tasks;
  }
}
