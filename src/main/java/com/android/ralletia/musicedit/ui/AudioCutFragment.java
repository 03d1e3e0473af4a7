/*
 * Drives a screen that trims one audio item, where mode 0 keeps the region between two handles and
 * mode 1 removes it and joins the parts on either side. The waveform handles, the two time-adjust
 * views and five sliders for volume, speed, pitch, fade-in and fade-out all write into the shared
 * audioItem and originalItem. The player is then refreshed from getAudioItems, which returns one
 * clip in keep mode or two clips in cut mode. Touch-start callbacks record the playing flag, the
 * position and the speed, and the matching touch-end callbacks use them to resume playback.
 * Positions are converted between player time, source time and waveform progress by
 * progressToPosition and onProgress.
 */
package com.android.ralletia.musicedit.ui;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.util.Range;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.adapter.ItemActionListener;
import app.audioutil.FileUtils;
import app.audioutil.AudioSaveUtil;
import app.audioutil.TimeFormats;
import app.audioutil.ToastUtils;
import ralletia.tasks.TaskRunnable;
import text.PathJoiner;
import format.SuffixFormatter;
import com.android.ralletia.musicedit.util.FragmentRoute;
import compat.ResourceUtil;

import com.android.ralletia.musicedit.AudioItem;
import com.android.ralletia.musicedit.AudioPlayer;
import com.android.ralletia.musicedit.AudioSaveParam;
import com.android.ralletia.musicedit.curtomView.AudioCutSeekBar;
import com.android.ralletia.musicedit.curtomView.ScaleWaveformView;
import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AudioCutFragment extends com.android.ralletia.musicedit.ui.AudioItemBaseFragment implements ItemActionListener, SeekBar.OnSeekBarChangeListener, ScaleWaveformView.OnSeekBarChangeListener, TimeAdjustView.OnTimeChangeListener {
    /**
     * Speed captured when a slider drag starts, so the resume position can be rescaled once the
     * new speed is known.
     */
    public float savedSpeed;
    /**
     * Speed slider bounds in tenths: progress 0..49 maps to speeds 0.1..5.0.
     */
    public final Range<Integer> speedRange = new Range<>(1, 50);
    /**
     * Player position captured at the start of a drag; -1 until the first drag.
     */
    public long savedPosition = -1L;
    /**
     * Pitch slider bounds in hundredths: progress 0..150 maps to pitch 0.5..2.0.
     */
    public final Range<Integer> pitchRange = new Range<>(50, 200);
    public static final int DEFAULT_VALUE = 0;
    @BindView(R.id.scrollView)
    public NestedScrollView scrollView;
    @BindView(R.id.tvAudioName)
    public AppCompatTextView tvAudioName;
    @BindView(R.id.tvVolume)
    public AppCompatTextView tvVolume;
    @BindView(R.id.seekBarPitch)
    public AppCompatSeekBar seekBarPitch;
    @BindView(R.id.seekBarVolume)
    public AppCompatSeekBar seekBarVolume;
    @BindView(R.id.viewEndTimeAdjust)
    public TimeAdjustView viewEndTimeAdjust;
    @BindView(R.id.viewStartTimeAdjust)
    public TimeAdjustView viewStartTimeAdjust;
    /**
     * Whether the player was running when the current drag began, so playback resumes only if it
     * was.
     */
    public boolean wasPlaying;
    @BindView(R.id.tvPitch)
    public AppCompatTextView tvPitch;
    @BindView(R.id.ivZoomOut)
    public AppCompatImageView ivZoomOut;
    @BindView(R.id.seekBarFadeOut)
    public AppCompatSeekBar seekBarFadeOut;
    @BindView(R.id.ivPlayPause)
    public AppCompatImageView ivPlayPause;
    @BindView(R.id.ivTrimMiddle)
    public AppCompatImageView ivTrimMiddle;
    @BindView(R.id.layout_trim)
    public ViewGroup layout_trim;
    /**
     * Snapshot taken at waveform drag start; restorePlayback checks for it and clears it, so it
     * acts once per drag.
     */
    public AudioItem backupItem;
    @BindView(R.id.tvTrim)
    public AppCompatTextView tvTrim;
    @BindView(R.id.layout_trim_middle)
    public ViewGroup layout_trim_middle;
    @BindView(R.id.tvFadeIn)
    public AppCompatTextView tvFadeIn;
    @BindView(R.id.seekBarFadeIn)
    public AppCompatSeekBar seekBarFadeIn;
    @BindView(R.id.viewWaveform)
    public AudioCutSeekBar viewWaveform;
    @BindView(R.id.tvTrimMiddle)
    public AppCompatTextView tvTrimMiddle;
    @BindView(R.id.tvTitle)
    public AppCompatTextView tvTitle;
    @BindView(R.id.ivTrim)
    public AppCompatImageView ivTrim;
    @BindView(R.id.tvDuration)
    public AppCompatTextView tvDuration;
    @BindView(R.id.seekBarSpeed)
    public AppCompatSeekBar seekBarSpeed;
    @BindView(R.id.tvFadeOut)
    public AppCompatTextView tvFadeOut;
    @BindView(R.id.ivZoomIn)
    public AppCompatImageView ivZoomIn;
    @BindView(R.id.tvSpeed)
    public AppCompatTextView tvSpeed;
    /**
     * 0 keeps the selected region (see isTrimMode); 1 cuts it out.
     */
    public int trimMode = DEFAULT_VALUE;

    /**
     * Rebuilds the player queue from scratch, which is needed whenever trimMode changes, because
     * keep mode has one clip and cut mode has two. Pausing and clearing first stops stale clips
     * from playing. Playback then restarts from position 0 at unit player volume.
     */
    public final void initPlayer() {
        audioPlayer.pause();
        audioPlayer.clear();
        for (AudioItem audioItem : getAudioItems()) {
            audioPlayer.addAudioItem(0, audioItem.getPath(), audioItem);
        }
        audioPlayer.seek(-1, 0L, false);
        audioPlayer.changeVolume(1.0f);
        audioPlayer.play();
    }

    /**
     * Null-safe wrapper that reports false when no player is attached.
     */
    public final boolean isPlaying() {
        AudioPlayer audioPlayer = this.audioPlayer;
        if (audioPlayer == null) {
            return false;
        }
        return audioPlayer.isPlaying();
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        if (audioItem == null) {
            return;
        }
        if (seekBar == seekBarVolume) {
            playFrom(savedPosition, wasPlaying);
        } else if (seekBar == seekBarSpeed) {
            // A zero speed would divide by zero below, so the indicator-based restore is used
            // instead.
            if (Float.compare(audioItem.getSpeed(), 0.0f) == 0) {
                restorePlayback();
            } else {
                // Rescales the position because player time shrinks as speed grows. For example,
                // 10000 at speed 1.0 becomes 10000*1.0/2.0 = 5000 at speed 2.0.
                playFrom((long) ((savedPosition * savedSpeed) / audioItem.getSpeed()), wasPlaying);
            }
            updateViews();
        } else if (seekBar == seekBarPitch) {
            playFrom(savedPosition, wasPlaying);
        } else if (seekBar == seekBarFadeIn) {
            // Fade-in changes restart from 0 so the new fade is heard from the beginning.
            playFrom(0L, wasPlaying);
        } else if (seekBar == seekBarFadeOut) {
            playFrom(savedPosition, wasPlaying);
        }
    }

    @Override
    public final void onStopTrackingTouch2(ScaleWaveformView waveformView, float progress, int mode) {
        if (originalItem != null) {
            setStartTrim(originalItem.getStartTime());
            setEndTrim(originalItem.getEndTime());
        }
        // Modes 0 and 1 behave the same here: the views refresh and playback resumes at the
        // indicator if it is in range.
        if (mode == 0) {
            updateViews();
            restorePlayback();
        } else if (mode == 1) {
            updateViews();
            restorePlayback();
        } else if (mode == 2 && audioItem != null) {
            // Mode 2 seeks straight to the touched point, converted to player time.
            long pos = progressToPosition(progress);
            audioPlayer.seek(0, pos, false);
            Log.e("AudioCutFragment", "seekTo seekPos = " + pos + ", startTime = " + audioItem.getStartTime() + ", endTime = " + audioItem.getEndTime());
        }
    }

    @OnClick
    public void onClick(View widget) {
        int id = widget.getId();
        if (id == R.id.ivTitleBack) {
            FragmentRoute.goBack(getActivity(), this);
        }
        if (id == R.id.ivPlayPause) {
            if (audioPlayer.isPlaying()) {
                audioPlayer.pause();
            } else {
                audioPlayer.play();
            }
        } else if (id == R.id.tvSave) {
            openSaveSelect();
        } else if (id == R.id.layout_trim) {
            // Switching mode must reload the player because the clip count changes; playFrom alone
            // only updates existing slots.
            setTrimModeIndex(DEFAULT_VALUE);
            initPlayer();
        } else if (id == R.id.layout_trim_middle) {
            setTrimModeIndex(1);
            initPlayer();
        } else if (id == R.id.ivZoomOut) {
            // The zoom-out button raises the zoom scale by 1 and the zoom-in button lowers it; the
            // button states are then refreshed from the view's limits.
            viewWaveform.setZoomScale(viewWaveform.getZoomScale() + 1.0f);
            updateZoomButtons();
        } else if (id == R.id.ivZoomIn) {
            viewWaveform.setZoomScale(viewWaveform.getZoomScale() - 1.0f);
            updateZoomButtons();
        } else if (id == R.id.ivPre) {
            seekPlayer(0L);
        } else if (id == R.id.ivNext) {
            // In keep mode this jumps to 100 units before the end of the output. In cut mode it
            // jumps to where the right handle falls in player time.
            if (isTrimMode()) {
                seekPlayer(Math.max(0L, getScaledDuration() - 100));
            } else {
                seekPlayer(progressToPosition(viewWaveform.getRightProgress()));
            }
        } else if (id == R.id.ivResetVolume) {
            // Progress 100 is volume 1.0 through onProgressChanged.
            seekBarVolume.setProgress(100);
            playFrom(audioPlayer.getPosition(), isPlaying());
        } else if (id == R.id.ivResetPitch) {
            // 100 - 50 is progress 50, which maps to pitch 1.0 through onProgressChanged.
            seekBarPitch.setProgress(100 - pitchRange.getLower().intValue());
            playFrom(audioPlayer.getPosition(), isPlaying());
        } else if (id == R.id.ivResetSpeed) {
            // Speed and position must be read before setProgress, because setProgress fires
            // onProgressChanged, which writes the new speed into audioItem. The ratio below then
            // rescales the position, as after a manual speed drag.
            savedSpeed = audioItem.getSpeed();
            savedPosition = audioPlayer.getPosition();
            // 10 - 1 = 9, and (1 + 9) / 10 gives speed 1.0.
            seekBarSpeed.setProgress((int) 10.0f - speedRange.getLower().intValue());
            playFrom((long) ((savedPosition * savedSpeed) / audioItem.getSpeed()), isPlaying());
        }
        updateWaveformRange();
        updateViews();
    }

    @Override
    public final void onItemClick2(RecyclerView.Adapter<?> adapter, View view, int i) {
    }

    /**
     * True for mode 0, where the selection itself is played.
     */
    public final boolean isTrimMode() {
        return trimMode == DEFAULT_VALUE;
    }

    /**
     * Converts waveform progress (0..1 over the whole source) into player time for the current
     * output. In keep mode the progress is clamped into [left, right] and scaled across the
     * selection. For example, left 0.2, right 0.6, progress 0.4 and scaled duration 40000 give
     * 40000*0.2/0.4 = 20000. In cut mode the kept fraction is 1 - (right - left). Points after the
     * right handle subtract the removed width, and points inside the removed region stay at 0. The
     * result is clamped to [0, scaledDuration - 1].
     */
    public final long progressToPosition(float progress) {
        if (audioItem != null && viewWaveform != null) {
            float leftProgress = viewWaveform.getLeftProgress();
            float rightProgress = viewWaveform.getRightProgress();
            long pos = 0;
            long length;
            if (isTrimMode()) {
                length = getScaledDuration();
                float f3 = rightProgress - leftProgress;
                pos = (long) ((length * (Math.max(leftProgress, Math.min(rightProgress, progress)) - leftProgress)) / f3);
            } else {
                float middleWidth = 1.0f + leftProgress - rightProgress;
                if (progress < leftProgress) {
                    length = getScaledDuration();
                    pos = (long) ((progress * length) / middleWidth);
                } else {
                    if (progress >= rightProgress) {
                        // For example, left 0.2, right 0.6 and progress 0.8 give y = 0.4 over a
                        // kept width of 0.6.
                        float y = progress - (rightProgress - leftProgress);
                        pos = (long) ((getScaledDuration() * y) / middleWidth);
                    }
                }
            }
            return Math.min(getScaledDuration() - 1, Math.max(0, pos));
        }
        return 0;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        // Listeners are attached only after updateViews has set the initial slider values, so that
        // first pass does not fire onProgressChanged.
        super.onViewCreated(view, bundle);
        if (audioItem != null) {
            initPlayer();
        }
        viewWaveform.setAudioClipInfo(audioItem);
        updateViews();
        updateWaveformRange();
        seekBarVolume.setOnSeekBarChangeListener(this);
        seekBarSpeed.setOnSeekBarChangeListener(this);
        seekBarPitch.setOnSeekBarChangeListener(this);
        seekBarFadeIn.setOnSeekBarChangeListener(this);
        seekBarFadeOut.setOnSeekBarChangeListener(this);
        viewWaveform.setOnSeekBarChangeListener(this);
        setTrimModeIndex(DEFAULT_VALUE);
        updateZoomButtons();
    }

    @Override
    public final void onDraggingChanged(boolean isDragging) {
        if (audioPlayer == null) {
            return;
        }
        wasPlaying = isPlaying();
        savedPosition = audioPlayer.getPosition();
        if (audioItem != null) {
            backupItem = new AudioItem();
            backupItem.copy(audioItem);
        }
        if (isDragging) {
            audioPlayer.pause();
        }
    }

    @Override
    public final void onTimeChangeFinished(TimeAdjustView adjustView, long time) {
        if (adjustView == viewStartTimeAdjust) {
            setStartTrim(time);
        } else {
            setEndTrim(time);
        }
        updateViews();
        updateWaveformRange();
        restorePlayback();
    }

    @Override
    public final void openSaveSelect() {
        // An empty output would mean nothing to save, for example cut mode with the whole track
        // selected, so a message is shown instead.
        if (getTotalDuration3() == 0) {
            Context context = localContext;
            ToastUtils.show(context, context.getString(R.string.please_select_save_region));
            return;
        }
        super.openSaveSelect();
    }

    @Override
    public final void onTimeChanged(TimeAdjustView adjustView, long time) {
        if (adjustView == viewStartTimeAdjust) {
            setStartTrim(time);
        } else {
            setEndTrim(time);
        }
        updateViews();
        updateWaveformRange();
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (audioItem == null) {
            return;
        }
        if (seekBar == seekBarVolume) {
            audioItem.setVolume(progress / 100.0f);
            String text = localContext.getString(R.string.general_volume) + " " + (progress) + "%";
            tvVolume.setText(text);
        } else if (seekBar == seekBarSpeed) {
            // For example, progress 14 gives (1 + 14) / 10 = 1.5.
            float speed = (speedRange.getLower().intValue() + progress) / 10.0f;
            audioItem.setSpeed(speed);
            String speedText2 = localContext.getString(R.string.speed) + " x" + speed;
            tvSpeed.setText(speedText2);
        } else if (seekBar == seekBarPitch) {
            // For example, progress 50 gives (50 + 50) / 100 = 1.0.
            float pitch = (pitchRange.getLower().intValue() + progress) / 100.0f;
            audioItem.setPitch(pitch);
            String text3 = localContext.getString(R.string.pitch) + " " + pitch;
            tvPitch.setText(text3);
        } else if (seekBar == seekBarFadeIn) {
            // Fade sliders count whole seconds, stored through TimeFormats.secondsToMicros.
            audioItem.setFadeInDuration(TimeFormats.secondsToMicros(progress));
            String fadeInText = localContext.getString(R.string.fade_in) + " " + progress + "s";
            tvFadeIn.setText(fadeInText);
        } else if (seekBar == seekBarFadeOut) {
            audioItem.setFadeOutDuration(TimeFormats.secondsToMicros(progress));
            String fadeOutText = localContext.getString(R.string.fade_out) + " " + progress + "s";
            tvFadeOut.setText(fadeOutText);
        }
        originalItem.copy(audioItem);
    }

    @Override
    public final void onRightProgressChanged(float progress) {
        if (originalItem != null && audioItem != null) {
            long time = (long) (getItemTotalDuration() * progress);
            originalItem.setEndTime(time);
            updateViews();
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        if (audioItem == null) {
            return;
        }
        wasPlaying = isPlaying();
        savedPosition = audioPlayer.getPosition();
        savedSpeed = audioItem.getSpeed();
        if (seekBar == seekBarVolume) {
            audioPlayer.pause();
        } else if (seekBar == seekBarSpeed) {
            audioPlayer.pause();
        } else if (seekBar == seekBarPitch) {
            audioPlayer.pause();
        } else if (seekBar == seekBarFadeIn) {
            audioPlayer.pause();
        } else if (seekBar == seekBarFadeOut) {
            audioPlayer.pause();
        }
    }

    @Override
    public final void onStartTrackingTouch2() {
        if (audioPlayer == null) {
            return;
        }
        wasPlaying = isPlaying();
        savedPosition = audioPlayer.getPosition();
        if (audioItem != null) {
            backupItem = new AudioItem();
            backupItem.copy(audioItem);
        }
    }

    @Override
    public final boolean onItemAction(RecyclerView.Adapter<?> adapter, View view, int i, int i2) {
        return false;
    }

    @Override
    public final void onProgress(long time) {
        if (audioItem == null) {
            return;
        }
        if (viewWaveform == null) {
            return;
        }
        float progress = 0.0f;
        if (audioItem != null) {
            // Maps the player position back onto the full waveform, skipping the cut region in middle-trim mode
            long position = (long) (audioItem.getSpeed() * time);
            float current;
            long total;
            if (isTrimMode()) {
                current = (audioItem.getStartTime() + position) * 1.0f;
                total = getItemTotalDuration();
            } else if (position > audioItem.getStartTime()) {
                current = (audioItem.getEndTime() + position - audioItem.getStartTime()) * 1.0f;
                total = getItemTotalDuration();
            } else {
                current = position * 1.0f;
                total = getItemTotalDuration();
            }
            // Clamped so the indicator never leaves the waveform.
            progress = Math.max(0.0f, Math.min(1.0f, current / total));
        }
        viewWaveform.setProgress(progress);
    }

    @Override
    public final void onLeftProgressChanged(float progress) {
        AudioItem audioItem;
        if (originalItem != null && (audioItem = this.audioItem) != null) {
            long time = (long) (getItemTotalDuration() * progress);
            originalItem.setStartTime(Math.max(0L, Math.min(audioItem.getEndTime(), time)));
            updateViews();
        }
    }

    @Override
    public final List<AudioItem> getAudioItems() {
        ArrayList<AudioItem> arrayList = new ArrayList<>();
        if (audioItem == null) {
            return arrayList;
        }
        AudioItem head = new AudioItem();
        if (trimMode == 1) {
            AudioItem tail = new AudioItem();
            head.copy(audioItem);
            head.setRow(0);
            head.setStartTime(0L);
            head.setEndTime(audioItem.getStartTime());
            head.setStartTimeInTrack(0L);
            arrayList.add(head);
            tail.copy(audioItem);
            tail.setRow(0);
            tail.setStartTime(audioItem.getEndTime());
            tail.setEndTime(audioItem.getTotalDuration());
            // The tail is placed right after the head's played length. For example, start 10 at
            // speed 2 puts it at 5 in the track.
            tail.setStartTimeInTrack((long) (audioItem.getStartTime() / audioItem.getSpeed()));
            arrayList.add(tail);
        } else {
            head.copy(audioItem);
            head.setRow(0);
            arrayList.add(head);
        }
        return arrayList;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_audio_cut, null);
    }

    public final void updateZoomButtons() {
        // Grey disabled buttons show that the zoom limit has been reached.
        boolean canZoomIn = this.viewWaveform.canZoomIn();
        boolean canZoomOut = this.viewWaveform.canZoomOut();
        ivZoomIn.setColorFilter(canZoomIn ? ResourceUtil.getColor(localContext, R.color.black) : ResourceUtil.getColor(localContext, R.color.gray));
        ivZoomIn.setEnabled(canZoomIn);
        ivZoomOut.setEnabled(canZoomOut);
        ivZoomOut.setColorFilter(canZoomOut ? ResourceUtil.getColor(localContext, R.color.black) : ResourceUtil.getColor(localContext, R.color.gray));
    }

    public final long getItemTotalDuration() {
        if (audioItem == null) {
            return 0;
        }
        return audioItem.getTotalDuration();
    }

    @Override
    public final AudioSaveParam getSaveParam() {
        return AudioSaveUtil.createCutParam(localContext, audioItem.getPath());
    }

    @Override
    public final long getTotalDuration3() {
        if (audioItem == null) {
            return 0;
        }
        if (isTrimMode()) {
            return (long) (((float) audioItem.duration()) / audioItem.getSpeed());
        }
        return (long) (((float) (getItemTotalDuration() - audioItem.duration())) / audioItem.getSpeed());
    }

    /**
     * Keeps the end within the track and at least 10000 units after the start, writing it to both
     * items.
     */
    public final void setEndTrim(long time) {
        if (audioItem == null) {
            return;
        }
        long startTime = audioItem.getStartTime();
        // For example, start 50000 and a requested end 55000 produce 60000.
        long end = Math.min(time, audioItem.getTotalDuration());
        long end2 = Math.max((startTime + 10000), end);
        audioItem.setEndTime(end2);
        originalItem.setEndTime(end2);
    }

    /**
     * Keeps the start at or above 0 and at least 10000 units before the end, writing it to both
     * items.
     */
    public final void setStartTrim(long time) {
        if (audioItem == null) {
            return;
        }
        long end = audioItem.getEndTime();
        long start = Math.min(time, end - 10000);
        long start2 = Math.max(0L, start);
        audioItem.setStartTime(start2);
        originalItem.setStartTime(start2);
    }

    public final void seekPlayer(long seekPosition) {
        // A finished player is restarted first, so the seek takes effect.
        if (audioPlayer.isCompleted()) {
            audioPlayer.restart();
        }
        // Clamped to [0, scaled duration].
        long pos = Math.min(getScaledDuration(), Math.max(0L, seekPosition));
        audioPlayer.seek(0, pos, false);
        Log.e("AudioCutFragment", "seekTo seekPos = " + pos + ", startTime = " + audioItem.getStartTime() + ", endTime = " + audioItem.getEndTime());
    }

    public final void setTrimModeIndex(int mode) {
        // Updates the two mode tabs and their icon tints, then the waveform mode. Callers reload
        // the player afterwards.
        trimMode = mode;
        layout_trim.setSelected(isTrimMode());
        tvTrim.setSelected(isTrimMode());
        layout_trim_middle.setSelected(!isTrimMode());
        tvTrimMiddle.setSelected(!isTrimMode());
        ivTrim.setColorFilter(tvTrim.isSelected() ? ResourceUtil.getColor(localContext, R.color.white) : ResourceUtil.getColor(localContext, R.color.black));
        ivTrimMiddle.setColorFilter(tvTrimMiddle.isSelected() ? ResourceUtil.getColor(localContext, R.color.white) : ResourceUtil.getColor(localContext, R.color.black));
        viewWaveform.setTrimMode(mode);
    }

    // Resumes at the indicator position if it lies within the playable range, otherwise from the start
    public final void restorePlayback() {
        if (audioItem == null) {
            return;
        }
        // Without a backup, meaning no drag since the last restore, playback restarts from 0.
        AudioItem backup = backupItem;
        long progressToPosition = 0;
        if (backup != null) {
            ArrayList<Range<Long>> arrayList = new ArrayList<>();
            if (audioItem != null) {
                float speed = audioItem.getSpeed();
                long totalDuration;
                if (isTrimMode()) {
                    totalDuration = audioItem.getEndTime() - audioItem.getStartTime();
                } else {
                    totalDuration = audioItem.getTotalDuration() - (audioItem.getEndTime() - audioItem.getStartTime());
                }
                // One range covers the playable output, from 0 to the selected length divided by
                // speed.
                arrayList.add(new Range<>(Long.valueOf(0L), Long.valueOf((long) (((float) totalDuration) / speed))));
            }
            long indicatorPosition = progressToPosition(viewWaveform.getIndicatorProgress());
            boolean found = false;
            for (Range<Long> range : arrayList) {
                if (range.contains(Long.valueOf(indicatorPosition))) {
                    found = true;
                    break;
                }
            }
            if (found) {
                progressToPosition = indicatorPosition;
            }
            // Cleared so a later restore without a new drag starts from 0.
            backupItem = null;
        }
        playFrom(progressToPosition, wasPlaying);
    }

    public final long getScaledDuration() {
        // Selected length in player time. For example, 30000 at speed 1.5 gives 20000.
        if (audioItem == null) {
            return 0;
        }
        return (long) ((1.0f * getSelectedDuration()) / audioItem.getSpeed());
    }

    public final long getSelectedDuration() {
        // Source length that will be played: end minus start when keeping, or total minus (end
        // minus start) when cutting. For example, total 60, start 10 and end 20 give 10 or 50.
        if (audioItem == null) {
            return 0;
        }
        return isTrimMode() ? audioItem.getEndTime() - audioItem.getStartTime() : (audioItem.getStartTime() + getItemTotalDuration()) - audioItem.getEndTime();
    }

    public final void updateViews() {
        // Pushes originalItem into every label, slider and time view. Setting slider progress
        // calls onProgressChanged, which writes the same values back into the items.
        if (originalItem == null) {
            return;
        }
        tvTrim.setText(localContext.getString(R.string.trim));
        seekBarVolume.setMax(500);
        seekBarSpeed.setMax(speedRange.getUpper().intValue() - speedRange.getLower().intValue());
        viewStartTimeAdjust.setTime(originalItem.getStartTime());
        viewStartTimeAdjust.setListener(this);
        // The start editor is bounded by [0, end], and the end editor by [start, total], so the
        // two cannot cross.
        viewStartTimeAdjust.maxTime = originalItem.getEndTime();
        viewStartTimeAdjust.minTime = 0L;
        viewEndTimeAdjust.setTime(originalItem.getEndTime());
        viewEndTimeAdjust.setListener(this);
        long startTime = originalItem.getStartTime();
        viewEndTimeAdjust.maxTime = originalItem.getTotalDuration();
        viewEndTimeAdjust.minTime = startTime;
        tvDuration.setText(TimeFormats.formatDuration(getSelectedDuration()));
        tvAudioName.setText(FileUtils.getFileName(originalItem.getPath()));
        tvTitle.setText(localContext.getString(R.string.edit_trim));
        StringBuilder volumeBuilder = new StringBuilder();
        PathJoiner.appendString(localContext, R.string.general_volume, volumeBuilder, " ");
        String volumeDesc = SuffixFormatter.appendWithSuffix(volumeBuilder, (int) (originalItem.getVolume() * 100.0f), "%");
        tvVolume.setText(volumeDesc);
        // Volume 1.0 maps to progress 100 of 500, so the slider reaches 5.0.
        seekBarVolume.setProgress((int) (originalItem.getVolume() * 100));
        StringBuilder speedBuilder = new StringBuilder();
        PathJoiner.appendString(localContext, R.string.speed, speedBuilder, " x");
        String speedDesc = speedBuilder.append(originalItem.getSpeed()).toString();
        tvSpeed.setText(speedDesc);
        // The int cast truncates. For example, speed 0.25 gives progress 2 - 1 = 1, which maps
        // back to 0.2.
        seekBarSpeed.setProgress(((int) (originalItem.getSpeed() * 10)) - speedRange.getLower().intValue());
        seekBarPitch.setMax(pitchRange.getUpper().intValue() - pitchRange.getLower().intValue());
        StringBuilder pitchBuilder = new StringBuilder();
        PathJoiner.appendString(localContext, R.string.pitch, pitchBuilder, " ");
        String pitchDesc = pitchBuilder.append(originalItem.getPitch()).toString();
        tvPitch.setText(pitchDesc);
        seekBarPitch.setProgress(((int) (originalItem.getPitch() * 100)) - pitchRange.getLower().intValue());
        // Fade sliders allow up to half the output length in whole seconds, capped at 10. For
        // example, 30 s gives 10 and 8 s gives 4.
        int maxDuration = (int) Math.min((int) (getScaledDuration() / 1000 / 1000) / 2, 10L);
        seekBarFadeIn.setMax(maxDuration);
        seekBarFadeOut.setMax(maxDuration);
        seekBarFadeIn.setProgress((int) (originalItem.getFadeInDuration() / 1000 / 1000));
        seekBarFadeOut.setProgress((int) (originalItem.getFadeOutDuration() / 1000 / 1000));
        tvFadeIn.setText(String.format(Locale.getDefault(), "%s %ds", new Object[]{localContext.getString(R.string.fade_in), Integer.valueOf((int) ((originalItem.getFadeInDuration() / 1000) / 1000))}));
        tvFadeOut.setText(String.format(Locale.getDefault(), "%s %ds", new Object[]{localContext.getString(R.string.fade_out), Integer.valueOf((int) ((originalItem.getFadeOutDuration() / 1000) / 1000))}));
        if (ivPlayPause != null) {
            mainHandler.post(new TaskRunnable(this, 3));
        }
    }

    public final void updateWaveformRange() {
        // Sets the handle positions as fractions of the total. For example, start 15 and end 45 of
        // 60 give 0.25 and 0.75.
        if (audioItem == null) {
            return;
        }
        float left = (audioItem.getStartTime() * 1.0f) / audioItem.getTotalDuration();
        viewWaveform.setLeftProgress(left);
        float right = (audioItem.getEndTime() * 1.0f) / audioItem.getTotalDuration();
        viewWaveform.setRightProgress(right);
    }

    /**
     * Pushes the current clip settings into the existing player slots by index, then seeks and
     * either plays or stays paused. The clip count depends on trimMode, so this relies on
     * initPlayer having loaded the player for the current mode.
     */
    public final void playFrom(long from, boolean play) {
        if (audioItem == null) {
            return;
        }
        audioPlayer.pause();
        List<AudioItem> audioItems = getAudioItems();
        for (int i = 0; i < audioItems.size(); i++) {
            AudioItem audioItem2 = audioItems.get(i);
            audioPlayer.updateAudioItem(i, audioItem2);
        }
        if (play) {
            audioPlayer.seek(0, from, false);
            audioPlayer.play();
            return;
        }
        audioPlayer.seek(0, from, false);
        audioPlayer.pause();
    }

    @Override
    public final void onStateChanged(int state) {
        if (viewWaveform == null) {
            return;
        }
        if (state == 4) {
            if (isTrimMode()) {
                viewWaveform.setProgress(viewWaveform.getRightProgress());
            } else {
                viewWaveform.setProgress(1.0f);
            }
        } else if (state == 6) {
            onProgress(audioPlayer.getPosition());
        }
        if (ivPlayPause != null) {
            mainHandler.post(new TaskRunnable(this, 3));
        }
    }

    @Override
    public final void onIndicatorProgressChanged() {
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }
}
