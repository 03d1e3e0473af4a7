/*
 * Shows one audio clip, plays it and lets the user pick a single split point, then builds two save
 * tasks cut at that point. onViewCreated fills the views, loads the clip as the player's only
 * queue item and registers this fragment as listener on the seek bar and waveform, while
 * updateViews registers it on the time adjust view. Player callbacks (onProgress, onStateChanged)
 * push the position into the views, and touch callbacks seek the player back. Times are
 * microseconds: the player reports clip time, which maps to file time as startTime + position *
 * speed, and getSaveTasks applies that mapping to the current position to place the cut.
 */
package com.android.ralletia.musicedit.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.adapter.ItemActionListener;
import app.adapter.SplitAdapter2;
import app.audio.edit.AudioSelection;
import app.audioutil.AudioSaveUtil;
import app.audioutil.FileUtils;
import app.audioutil.TimeFormats;
import app.ipc.FragmentTaskRunnable;
import com.android.ralletia.musicedit.util.FragmentRoute;
import compat.ResourceUtil;

import com.android.ralletia.musicedit.AudioItem;
import com.android.ralletia.musicedit.AudioSaveParam;
import com.android.ralletia.musicedit.curtomView.ScaleWaveformView;
import com.android.ralletia.musicedit.curtomView.SplitSeekBar;
import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;

import java.util.ArrayList;
import java.util.List;

public class AudioSplitFragment extends AudioItemBaseFragment implements ItemActionListener, SeekBar.OnSeekBarChangeListener, ScaleWaveformView.OnSeekBarChangeListener, TimeAdjustView.OnTimeChangeListener {

    /**
     * Queue slot of the clip: initPlayer adds it here and every later seek in this class targets
     * it.
     */
    public static final int START_INDEX = 0;
    @BindView(R.id.rvSplit)
    public RecyclerView rvSplit;
    @BindView(R.id.ivPlayPause)
    public AppCompatImageView ivPlayPause;
    @BindView(R.id.tvAudioName)
    public AppCompatTextView tvAudioName;
    @BindView(R.id.tvTitle)
    public AppCompatTextView tvTitle;
    @BindView(R.id.tvCurPos)
    public AppCompatTextView tvCurPos;
    @BindView(R.id.seekBarPos)
    public AppCompatSeekBar seekBarPos;
    @BindView(R.id.tvTotalDuration)
    public AppCompatTextView tvTotalDuration;
    @BindView(R.id.viewWaveform)
    public SplitSeekBar viewWaveform;
    @BindView(R.id.timeAdjustView)
    public TimeAdjustView timeAdjustView;
    @BindView(R.id.ivZoomIn)
    public AppCompatImageView ivZoomIn;
    @BindView(R.id.ivZoomOut)
    public AppCompatImageView ivZoomOut;

    public SplitAdapter2 splitAdapter;
    /**
     * Data of the horizontal list: onViewCreated adds the current clip before the adapter is built
     * on it.
     */
    public final ArrayList<AudioItem> splitItems = new ArrayList<>();

    @Override
    public final boolean onItemAction(RecyclerView.Adapter<?> adapter, View view, int position, int action) {
        return false;
    }

    @Override
    public final void onItemClick2(RecyclerView.Adapter<?> adapter, View view, int position) {

    }

    /**
     * Replaces the player's queue with the current clip alone and starts it from zero at half
     * volume; with no clip it leaves the player untouched.
     */
    public final void initPlayer() {
        if (audioItem == null) {
            return;
        }
        audioPlayer.pause();
        audioPlayer.clear();

        audioPlayer.addAudioItem(START_INDEX, audioItem.getPath(), audioItem);
        audioPlayer.seek(-1, 0L, false);
        audioPlayer.play();
        audioPlayer.changeVolume(0.5f);
    }

    public final void updateViews() {
        if (audioItem == null) {
            return;
        }
        // The seek bar counts whole seconds, microseconds divided by 1000 twice: a 95,400,000 µs
        // file gives max 95, dropping the last fraction of a second.
        seekBarPos.setMax((int) (audioItem.getTotalDuration() / 1000L / 1000L));
        tvAudioName.setText(FileUtils.getFileName(audioItem.getPath()));
        tvTotalDuration.setText(TimeFormats.formatDuration(audioItem.getTotalDuration()));

        // The time adjust view spans the whole file, from 0 to the total duration.
        timeAdjustView.maxTime = audioItem.getTotalDuration();
        timeAdjustView.minTime = 0L;
        timeAdjustView.setTime(audioPlayer.getPosition());

        timeAdjustView.setListener(this);

        long pos = audioPlayer.getPosition();

        seekBarPos.setProgress((int) (pos / 1000L / 1000L));
        tvCurPos.setText(TimeFormats.formatDuration(pos));
    }

    /**
     * Each button is black and enabled when its paired check is true, gray and disabled otherwise;
     * ivZoomIn is paired with canZoomOut and ivZoomOut with canZoomIn, in step with onClick, where
     * ivZoomIn lowers the scale and ivZoomOut raises it.
     */
    public final void updateZoomButtons() {
        boolean canZoomOut = viewWaveform.canZoomOut();
        boolean canZoomIn = viewWaveform.canZoomIn();

        ivZoomIn.setColorFilter(canZoomOut ? ResourceUtil.getColor(localContext, R.color.black) : ResourceUtil.getColor(localContext, R.color.gray));
        ivZoomIn.setEnabled(canZoomOut);

        ivZoomOut.setEnabled(canZoomIn);
        ivZoomOut.setColorFilter(canZoomIn ? ResourceUtil.getColor(localContext, R.color.black) : ResourceUtil.getColor(localContext, R.color.gray));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_audio_split, null);

        return rootView;
    }

    @Override
    public final void onTimeChangeFinished(TimeAdjustView v, long time) {
        if (audioItem == null) {

            return;
        }

        audioPlayer.pause();

        if (audioItem != null) {
            // Clamped into [0, cutDuration - 1]: with a 10,000,000 µs cut, -5 becomes 0 and
            // 12,000,000 becomes 9,999,999.
            long pos = Math.max(0, time);
            pos = Math.min(audioItem.getCutDuration() - 1, pos);
            audioPlayer.seek(START_INDEX, pos, false);
            Log.e("AudioSplitFragment", "seekTo seekPos = " + pos + ", startTime = " + audioItem.getStartTime() + ", endTime = " + audioItem.getEndTime());
        }
        // Paused again after the seek so the player stays stopped at the chosen point.
        audioPlayer.pause();
    }

    @Override
    public final void onProgress(long curPos) {
        if (audioItem == null) {
            return;
        }

        if (seekBarPos == null) {
            return;
        }
        // The seek bar and time views follow playback only while the user isn't dragging the seek bar.
        if (!seekBarPos.isPressed()) {
            // Example: start 2,000,000 µs, speed 1.5 and curPos 4,000,000 give file time
            // 8,000,000, so the bar shows 8 s; with a 20,000,000 µs total the waveform below gets
            // 0.4.
            long time = (long) (audioItem.getStartTime() + curPos * audioItem.getSpeed());
            seekBarPos.setProgress((int) (time / 1000L / 1000L));
            tvCurPos.setText(TimeFormats.formatDuration(time));
            timeAdjustView.setTime(time);
        }

        {
            // The waveform is updated even while the seek bar is held. Its value is the fraction
            // of the total duration, matching the handles.
            viewWaveform.setProgress((audioItem.getStartTime() + curPos * audioItem.getSpeed()) * 1.0f / audioItem.getTotalDuration());
        }
    }

    @Override
    public final void onStateChanged(int newState) {
        updateViews();

        if (ivPlayPause != null) {
            // Queued on mainHandler only while the views are bound, judged by ivPlayPause being
            // non-null.
            mainHandler.post(new FragmentTaskRunnable(this, 6));
        }

        long pos = audioPlayer.getPosition();

        if (audioItem != null) {
            // Same clip-to-file mapping as onProgress, turned into a fraction of the total
            // duration for the waveform.
            float time = audioItem.getStartTime() + pos * audioItem.getSpeed();

            float progress = time * 1.0f / audioItem.getTotalDuration();
            viewWaveform.setProgress(progress);
        }

        Log.e("AudioSplitFragment", "newState = " + newState + ", getCurrentPos = " + audioPlayer.getPosition());
    }

    @Override
    public final void onStartTrackingTouch2() {
        pauseAudio();
    }

    @Override
    public final void onLeftProgressChanged(float progress) {

    }

    @Override
    public final void onRightProgressChanged(float progress) {

    }

    @Override
    public final void onStopTrackingTouch2(ScaleWaveformView view, float progress, int editingIndex) {
        // Only editing index 2 moves the playhead; a release with any other index changes nothing.
        if (editingIndex != 2) {
            return;
        }
        if (audioItem == null) {

            return;
        }
        float leftProgress = viewWaveform.getLeftProgress();
        float rightProgress = viewWaveform.getRightProgress();

        // The touch is clamped between the handles, then scaled from handle span to cut duration.
        // Example: left 0.2, right 0.6, progress 0.5 and an 8,000,000 µs cut give 0.3 * (8,000,000
        // / 0.4) = 6,000,000 µs.
        long seekTime = (long) ((Math.max(leftProgress, Math.min(rightProgress, progress)) - leftProgress) * (audioItem.getCutDuration() / (rightProgress - leftProgress)));
        seekTime = Math.max(0, seekTime);
        // Kept inside [0, cutDuration - 1] so the seek stays within the clip.
        seekTime = Math.min(audioItem.getCutDuration() - 1, seekTime);

        audioPlayer.seek(START_INDEX, seekTime, false);
        Log.e("AudioSplitFragment", "seekTo seekPos = " + seekTime + ", startTime = " + audioItem.getStartTime() + ", endTime = " + audioItem.getEndTime());
    }

    @Override
    public final void onIndicatorProgressChanged() {

    }

    @Override
    public final List<AudioSelection> getSaveTasks() {
        ArrayList<AudioSelection> tasks = new ArrayList<>();

        // Two tasks: k = 0 keeps the clip from its start to the split point, k = 1 from the split
        // point to its end. Each works on a fresh AudioItem copied from audioItem, so the current
        // clip object is not changed; audioItem must be set.
        for (int k = 0; k < 2; ++k) {
            AudioSelection item = new AudioSelection();
            ArrayList<AudioItem> items = new ArrayList<>();
            AudioItem clip = new AudioItem();
            clip.copy(audioItem);
            // The player position is clip time; the cut point is the file time it maps to.
            long splitTime = (long) (audioItem.getStartTime() + audioPlayer.getPosition() * audioItem.getSpeed());
            // Example: start 2,000,000 µs, speed 2 and player at 3,000,000 µs put the cut at
            // 8,000,000 µs, the end of part 1 and start of part 2.
            if (k == 0) {
                clip.setEndTime(splitTime);
            } else {
                clip.setStartTime(splitTime);
            }
            clip.setRow(0);
            items.add(clip);

            // Output names differ only by the suffix _split_1 or _split_2, from k + 1.
            AudioSaveParam param = AudioSaveUtil.createParamForExtension(localContext, audioItem.getPath(), "_split_" + (k + 1));
            item.setItems(items);

            item.saveParam = param;
            item.hasPending = false;
            // lastModified receives this part's cut duration, read after its start or end was
            // moved.
            item.lastModified = clip.getCutDuration();

            tasks.add(item);
        }
        return tasks;
    }

    @OnClick
    public void onClick(View v) {
        int id = v.getId();

        if (id == R.id.ivTitleBack) {
            // onBackPressed returning true means it handled the back step; otherwise the route
            // removes this fragment.
            if (!onBackPressed()) {
                FragmentRoute.goBack(getActivity(), this);
            }
        } else if (id == R.id.ivPlayPause) {
            if (audioPlayer.isPlaying()) {
                audioPlayer.pause();
            } else {
                audioPlayer.play();
            }
        } else if (id == R.id.tvSave) {
            openSaveSelect();
        } else if (id == R.id.ivZoomOut) {
            // Each zoom click shifts the scale by one step and then refreshes which buttons may be
            // used.
            viewWaveform.setZoomScale(viewWaveform.getZoomScale() + 1);
            updateZoomButtons();
        } else if (id == R.id.ivZoomIn) {
            viewWaveform.setZoomScale(viewWaveform.getZoomScale() - 1);
            updateZoomButtons();
        }
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (audioItem == null) {
            return;
        }
        if (seekBar == seekBarPos) {
            // Only the label follows the bar, including changes made by onProgress; the player is
            // not moved until onStopTrackingTouch.
            tvCurPos.setText(TimeFormats.formatDuration(progress * 1000L * 1000L));
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        if (seekBar == seekBarPos) {
            if (audioItem == null) {

                return;
            }
            long pos = TimeFormats.secondsToMicros(seekBar.getProgress());
            long fileTime = pos;
            // Seek-bar time minus the start time is divided by speed to get player time. The
            // player is then re-prepared at that point and played.
            pos = Math.max(0, (long) ((pos - audioItem.getStartTime()) / audioItem.getSpeed()));
            // Example: progress 8 s is 8,000,000 µs; with start 2,000,000 and speed 1.5 that is
            // 4,000,000 µs of player time. A bar position before the start becomes 0, and there is
            // no upper clamp here.
            audioPlayer.seek(START_INDEX, pos, false);
            audioPlayer.play();

            // The label shows the file time the bar points to, not the converted player time.
            tvCurPos.setText(TimeFormats.formatDuration(fileTime));
        }
    }

    @Override
    public final void onTimeChanged(TimeAdjustView t, long timeUs) {

    }

    @Override
    public final void onDraggingChanged(boolean dragging) {
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (audioItem != null) {

            // Both handles are fixed: they only mark the clip's start and end, which are set
            // further down as fractions of the total duration.
            viewWaveform.setLeftInputEnabled(false);
            viewWaveform.setRightInputEnabled(false);
            viewWaveform.setAudioClipInfo(audioItem);
            tvTitle.setText(localContext.getString(R.string.general_split));
            tvTotalDuration.setText(TimeFormats.formatDuration(audioItem.getTotalDuration()));

            splitItems.add(audioItem);
            rvSplit.setLayoutManager(new LinearLayoutManager(localContext, RecyclerView.HORIZONTAL, false));

            if (splitAdapter == null) {
                splitAdapter = new SplitAdapter2(localContext, splitItems);
                splitAdapter.listener = this;
                rvSplit.setAdapter(splitAdapter);
            }

            rvSplit.setOnScrollListener(new AudioSplitScrollListener());
        }
        // initPlayer runs before updateViews so the position updateViews reads belongs to the
        // freshly loaded clip.
        initPlayer();
        updateViews();

        if (ivPlayPause != null) {
            mainHandler.post(new FragmentTaskRunnable(this, 6));
        }

        if (audioItem != null) {
            // Example: start 5,000,000 µs in a 20,000,000 µs file puts the left handle at 0.25.
            float progress1 = audioItem.getStartTime() * 1.0f / audioItem.getTotalDuration();
            viewWaveform.setLeftProgress(progress1);

            float progress2 = audioItem.getEndTime() * 1.0f / audioItem.getTotalDuration();
            viewWaveform.setRightProgress(progress2);
        }

        // Listeners are registered last, after the handles and initial values are in place.
        seekBarPos.setOnSeekBarChangeListener(this);

        viewWaveform.setOnSeekBarChangeListener(this);
        updateZoomButtons();
    }

}
