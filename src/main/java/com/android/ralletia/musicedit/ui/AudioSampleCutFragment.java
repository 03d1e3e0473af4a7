/*
 * Lets the user pick a region of one audio item with two waveform handles and two time adjusters,
 * and then either keep that region or remove it and keep the rest. Handle drags write only into
 * pendingItem; when the touch ends, the values are committed to audioItem through clamping setters
 * that keep start and end at least 10000 apart. getAudioItems turns audioItem plus trimMode into
 * one or two segments. Those segments are loaded into the player, pushed into it again after every
 * time change, and sent in the CutResult posted on confirm. onProgress maps player positions onto
 * waveform fractions, and onStopTrackingTouch2 maps a waveform tap back to a player position.
 */
package com.android.ralletia.musicedit.ui;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.util.Range;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ItemActionListener;
import app.audioutil.AudioSaveUtil;
import app.audioutil.TimeFormats;
import app.audioutil.ToastUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.ralletia.musicedit.AudioItem;
import com.android.ralletia.musicedit.AudioPlayer;
import com.android.ralletia.musicedit.AudioSaveParam;
import com.android.ralletia.musicedit.curtomView.AudioCutSeekBar;
import com.android.ralletia.musicedit.curtomView.ScaleWaveformView;
import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;

import event.CutResult;
import com.android.ralletia.musicedit.util.FragmentRoute;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AudioSampleCutFragment extends AudioItemBaseFragment implements ItemActionListener, ScaleWaveformView.OnSeekBarChangeListener, TimeAdjustView.OnTimeChangeListener {
    /**
     * Replaced by a new instance on each startPlayback call and released in onDestroy; the null
     * checks elsewhere cover the time before setup and after destruction.
     */
    public AudioPlayer audioPlayer2;

    /**
     * The times the handles show while they are dragged, committed to audioItem when the touch
     * ends. It is originalItem, set in restoreState.
     */
    public AudioItem pendingItem;

    @BindView(R.id.ivPlayPause)
    public AppCompatImageView ivPlayPause;

    @BindView(R.id.ivTrim)
    public AppCompatImageView ivTrim;

    @BindView(R.id.ivTrimMiddle)
    public AppCompatImageView ivTrimMiddle;

    @BindView(R.id.ivZoomIn)
    public AppCompatImageView ivZoomIn;

    @BindView(R.id.ivZoomOut)
    public AppCompatImageView ivZoomOut;

    @BindView(R.id.layout_trim)
    public ViewGroup layout_trim;

    @BindView(R.id.layout_trim_middle)
    public ViewGroup layout_trim_middle;

    @BindView(R.id.tvAudioName)
    public AppCompatTextView tvAudioName;

    @BindView(R.id.tvDuration)
    public AppCompatTextView tvDuration;

    @BindView(R.id.tvTrim)
    public AppCompatTextView tvTrim;

    @BindView(R.id.tvTrimMiddle)
    public AppCompatTextView tvTrimMiddle;

    @BindView(R.id.viewEndTimeAdjust)
    public TimeAdjustView viewEndTimeAdjust;

    @BindView(R.id.viewStartTimeAdjust)
    public TimeAdjustView viewStartTimeAdjust;

    @BindView(R.id.viewWaveform)
    public AudioCutSeekBar viewWaveform;

    // 0 keeps the selected region, 1 removes it and keeps the rest
    public int trimMode = 0;

    /**
     * List position sent back in CutResult; it stays -1 when the arguments do not supply
     * KEY_POSITION.
     */
    public int position = -1;

    public AudioSampleCutFragment() {
        Range<Integer> range = new Range<>(1, 50);
    }

    /**
     * Positions are in the player's timeline and are clamped to [0, getCutDuration()]: with a cut
     * duration of 5000, seekTo(-100) goes to 0 and seekTo(8000) goes to 5000.
     */
    public final void seekTo(long position) {
        if (this.audioPlayer2.isCompleted()) {
            this.audioPlayer2.restart();
        }
        long seekPosition = Math.min(getCutDuration(), Math.max(0L, position));
        this.audioPlayer2.seekAndPlay(0, seekPosition, false);
        Log.e("AudioCutFragment", "seekTo seekPos = " + seekPosition + ", startTime = " + this.audioItem.getStartTime() + ", endTime = " + this.audioItem.getEndTime());
    }

    /**
     * Marks the keep widgets as selected in keep mode and the remove widgets otherwise, tints each
     * icon white when its label is selected and black when not, and passes the mode to the
     * waveform so it draws the matching region.
     */
    public final void setTrimMode2(int mode) {
        this.trimMode = mode;
        this.layout_trim.setSelected(isKeepMode());
        this.tvTrim.setSelected(isKeepMode());
        this.layout_trim_middle.setSelected(!isKeepMode());
        this.tvTrimMiddle.setSelected(!isKeepMode());
        this.ivTrim.setColorFilter(this.tvTrim.isSelected() ? ContextCompat.getColor(this.localContext, R.color.white) : ContextCompat.getColor(this.localContext, R.color.black));
        this.ivTrimMiddle.setColorFilter(this.tvTrimMiddle.isSelected() ? ContextCompat.getColor(this.localContext, R.color.white) : ContextCompat.getColor(this.localContext, R.color.black));
        this.viewWaveform.setTrimMode(mode);
    }

    public final boolean isKeepMode() {
        return this.trimMode == 0;
    }

    /**
     * Every branch falls through to the waveform and time refresh at the end, including the
     * branches that remove the fragment.
     */
    @OnClick
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.ivPlayPause) {
            if (this.audioPlayer2.isPlaying()) {
                this.audioPlayer2.pause();
            } else {
                this.audioPlayer2.play();
            }
        } else if (viewId == R.id.layout_trim) {
            // Switching mode rebuilds the player, because getAudioItems yields one segment in keep
            // mode and two in remove mode.
            setTrimMode2(0);
            startPlayback();
        } else if (viewId == R.id.layout_trim_middle) {
            setTrimMode2(1);
            startPlayback();
        } else if (viewId == R.id.ivZoomOut) {
            // ivZoomOut adds 1 to the waveform zoom scale and ivZoomIn subtracts 1;
            // updateZoomButtons then re-reads which directions are still allowed.
            this.viewWaveform.setZoomScale(this.viewWaveform.getZoomScale() + 1.0f);
            updateZoomButtons();
        } else if (viewId == R.id.ivZoomIn) {
            this.viewWaveform.setZoomScale(this.viewWaveform.getZoomScale() - 1.0f);
            updateZoomButtons();
        } else if (viewId == R.id.ivPre) {
            seekTo(0L);
        } else if (viewId == R.id.ivNext) {
            if (isKeepMode()) {
                // The requested position is past the kept region, so seekTo's clamp lands it at
                // the end of the cut duration.
                seekTo(this.audioItem.getTotalDuration() - 100);
            } else {
                // In remove mode this lands just before the removed region: with startTime 3000,
                // the seek goes to 2900.
                seekTo(this.audioItem.getStartTime() - 100);
            }
        } else if (viewId == R.id.tvCancel) {
            FragmentRoute.removeFragment(getActivity(), AudioSampleCutFragment.class);
        } else if (viewId == R.id.tvOk) {
            // The result carries the segments built from the current mode plus the list position;
            // listeners on eventBus receive it before the fragment is removed.
            CutResult cutResult = new CutResult();
            cutResult.items = (ArrayList) getAudioItems();
            cutResult.position = this.position;
            eventBus.post(cutResult);
            FragmentRoute.removeFragment(getActivity(), AudioSampleCutFragment.class);
        }
        updateWaveformProgress();
        refreshTimeViews();
    }

    @Override
    public final void onDraggingChanged(boolean dragging) {
        if (dragging) {
            this.audioPlayer2.pause();
        }
    }

    @Override
    public final void onIndicatorProgressChanged() {
    }

    @Override
    public final void onProgress(long position) {
        if (this.audioItem == null || this.viewWaveform == null) {
            return;
        }
        float progress = 0.0f;
        if (this.audioItem != null) {
            long trackPosition = (long) (this.audioItem.getSpeed() * position);
            float startTime;
            float totalDuration;
            if (isKeepMode()) {
                startTime = this.audioItem.getStartTime() + trackPosition;
                totalDuration = getTotalDurationAsFloat();
            } else if (trackPosition > this.audioItem.getStartTime()) {
                startTime = (this.audioItem.getEndTime() + trackPosition) - this.audioItem.getStartTime();
                totalDuration = getTotalDurationAsFloat();
            } else {
                startTime = 1.0f * trackPosition;
                totalDuration = getTotalDurationAsFloat();
            }
            // Clamped so the waveform never receives a value outside [0,1].
            progress = Math.max(0.0f, Math.min(1.0f, startTime / totalDuration));
        }
        this.viewWaveform.setProgress(progress);
    }

    @Override
    public final void onStateChanged(int state) {
        if (this.audioPlayer2 == null) {
            return;
        }
        // For state 4 the progress is pinned to the right handle in keep mode or to the very end
        // in remove mode; for state 6 it is resynced from the player's current position.
        if (state == 4) {
            if (isKeepMode()) {
                this.viewWaveform.setProgress(this.viewWaveform.getRightProgress());
            } else {
                this.viewWaveform.setProgress(1.0f);
            }
        } else if (state == 6) {
            onProgress(this.audioPlayer2.getPosition());
        }
        updatePlayPauseIcon();
    }

    @Override
    public final boolean onItemAction(RecyclerView.Adapter<?> adapter, View view, int position, int action) {
        return false;
    }

    @Override
    public final void onItemClick2(RecyclerView.Adapter<?> adapter, View view, int position) {
    }

    @Override
    public final void openSaveSelect() {
        // A zero result length (see getTotalDuration3) stops the save flow with a toast instead of
        // opening the selection.
        if (getTotalDuration3() == 0) {
            Context context = this.localContext;
            ToastUtils.show(context, context.getString(R.string.please_select_save_region));
        } else {
            super.openSaveSelect();
        }
    }

    @Override
    public final void restoreState(Bundle bundle) {
        // pendingItem is read after the base restore, so it picks up whatever originalItem that
        // restore leaves.
        super.restoreState(bundle);
        this.pendingItem = this.originalItem;
        Bundle arguments = getArguments();
        if (arguments == null) {
            return;
        }
        // Without arguments the method returns early and position keeps its earlier value.
        this.position = arguments.getInt("KEY_POSITION", -1);
    }

    @Override
    public final AudioSaveParam getSaveParam() {
        return AudioSaveUtil.createCutParam(this.localContext, this.audioItem.getPath());
    }

    @Override
    public final void onTimeChangeFinished(TimeAdjustView timeAdjustView, long time) {
        if (timeAdjustView == this.viewStartTimeAdjust) {
            updateStartTime(time);
        } else {
            updateEndTime(time);
        }
        refreshTimeViews();
        updateWaveformProgress();
        resetPlayer();
    }

    /**
     * Clamps the end to at most the total duration and to at least start+10000; max is applied
     * last, so the gap wins. With start 2000 and total 30000, a request of 5000 becomes 12000 and
     * a request of 40000 becomes 30000.
     */
    public final void updateEndTime(long endTime) {
        AudioItem audioItem = this.audioItem;
        if (audioItem == null) {
            return;
        }
        long clampedEnd = Math.max(audioItem.getStartTime() + 10000, Math.min(endTime, this.audioItem.getTotalDuration()));
        this.audioItem.setEndTime(clampedEnd);
        // Writing to pendingItem as well keeps the handles and adjusters in line with the
        // committed value.
        this.pendingItem.setEndTime(clampedEnd);
    }

    /**
     * Clamps the start to [0, end-10000]. With end 15000, a request of 9000 becomes 5000; when end
     * is below 10000 the upper bound is negative and the start becomes 0.
     */
    public final void updateStartTime(long startTime) {
        AudioItem audioItem = this.audioItem;
        if (audioItem == null) {
            return;
        }
        long clampedStart = Math.max(0L, Math.min(startTime, audioItem.getEndTime() - 10000));
        this.audioItem.setStartTime(clampedStart);
        this.pendingItem.setStartTime(clampedStart);
    }

    /**
     * Builds a fresh player with this fragment as its listener, loads every segment from
     * getAudioItems, then starts from position 0 at full volume.
     */
    public final void startPlayback() {
        AudioPlayer audioPlayer = new AudioPlayer();
        this.audioPlayer2 = audioPlayer;
        audioPlayer.addListener(this);
        this.audioPlayer2.setup(false, null);
        this.audioPlayer2.pause();
        this.audioPlayer2.clear();
        Iterator<AudioItem> it = getAudioItems().iterator();
        while (it.hasNext()) {
            AudioItem next = it.next();
            this.audioPlayer2.addAudioItem(0, next.getPath(), next);
        }
        this.audioPlayer2.seekAndPlay(-1, 0L, false);
        this.audioPlayer2.changeVolume(1.0f);
        this.audioPlayer2.play();
    }

    @Override
    public final void onStopTrackingTouch2(ScaleWaveformView scaleWaveformView, float progress, int thumb) {
        if (this.pendingItem != null) {
            updateStartTime(this.pendingItem.getStartTime());
            updateEndTime(this.pendingItem.getEndTime());
        }
        // Thumbs 0 and 1 only commit and rebuild the player; thumb 2 seeks playback to the tapped
        // point.
        if (thumb == 0) {
            refreshTimeViews();
            resetPlayer();
        } else if (thumb == 1) {
            refreshTimeViews();
            resetPlayer();
        } else if (thumb == 2 && this.audioItem != null && this.audioPlayer2 != null) {
            long seekPosition = 0L;
            if (this.viewWaveform != null) {
                float leftProgress = this.viewWaveform.getLeftProgress();
                float rightProgress = this.viewWaveform.getRightProgress();
                long playableDuration = 0;
                if (isKeepMode()) {
                    // Keep mode clamps the tap to the handles and scales it within the selection.
                    // With left 0.2, right 0.6, progress 0.5 and playable 4000, the result is
                    // (0.3*4000)/0.4 = 3000.
                    playableDuration = (long) (((Math.max(leftProgress, Math.min(rightProgress, progress)) - leftProgress) * getPlayableDuration()) / (rightProgress - leftProgress));
                } else {
                    // Fraction of the waveform left once the selected middle part is removed
                    float keptFraction = (1.0f + leftProgress) - rightProgress;
                    if (progress < leftProgress) {
                        // Before the removed part, the tap is scaled against the kept fraction; a
                        // tap inside the removed part leaves the position at 0.
                        playableDuration = (long) ((getPlayableDuration() * progress) / keptFraction);
                    } else if (progress >= rightProgress) {
                        // After the removed part, its width is subtracted first. With left 0.2,
                        // right 0.6, progress 0.8 and playable 6000, the result is
                        // (0.8-0.4)*6000/0.6 = 4000.
                        playableDuration = (long) (((progress - (rightProgress - leftProgress)) * getPlayableDuration()) / keptFraction);
                    }
                }
                // Capped at playable-1, so the seek never lands exactly at the end of the content.
                seekPosition = Math.min(getPlayableDuration() - 1, Math.max(0L, playableDuration));
            }
            this.audioPlayer2.seekAndPlay(0, seekPosition, false);
            Log.e("AudioCutFragment", "seekTo seekPos = " + seekPosition + ", startTime = " + this.audioItem.getStartTime() + ", endTime = " + this.audioItem.getEndTime());
        }
    }

    @Override
    public final List<AudioItem> getAudioItems() {
        ArrayList arrayList = new ArrayList();
        if (this.audioItem == null) {
            return arrayList;
        }
        AudioItem audioItem = new AudioItem();
        if (this.trimMode == 1) {
            // Keep the parts before and after the selected region
            audioItem.copy(this.audioItem);
            audioItem.setStartTime(0L);
            audioItem.setEndTime(this.audioItem.getStartTime());
            // The first segment starts the playback timeline at 0.
            audioItem.setStartTimeInTrack(0L);
            arrayList.add(audioItem);
            AudioItem audioItem2 = new AudioItem();
            audioItem2.copy(this.audioItem);
            audioItem2.setStartTime(this.audioItem.getEndTime());
            audioItem2.setEndTime(this.audioItem.getTotalDuration());
            // The second segment is placed right after the first on the playback timeline, scaled
            // by speed: with startTime 3000 and speed 2 it starts at 1500.
            audioItem2.setStartTimeInTrack((long) (this.audioItem.getStartTime() / this.audioItem.getSpeed()));
            arrayList.add(audioItem2);
        } else {
            audioItem.copy(this.audioItem);
            arrayList.add(audioItem);
        }
        return arrayList;
    }

    @Override
    public final long getTotalDuration3() {
        if (this.audioItem == null) {
            return 0L;
        }
        return isKeepMode() ? (long) (this.audioItem.duration() / this.audioItem.getSpeed()) : (long) ((this.audioItem.getTotalDuration() - this.audioItem.duration()) / this.audioItem.getSpeed());
    }

    /**
     * Cut duration converted to playback time by dividing by speed.
     */
    public final long getPlayableDuration() {
        return (long) ((getCutDuration() * 1.0f) / this.audioItem.getSpeed());
    }

    public final float getTotalDurationAsFloat() {
        return this.audioItem.getTotalDuration();
    }

    /**
     * With total 10000, start 2000 and end 5000, keep mode gives 3000 and remove mode gives
     * 2000+10000-5000 = 7000.
     */
    public final long getCutDuration() {
        return isKeepMode() ? this.audioItem.getEndTime() - this.audioItem.getStartTime() : (this.audioItem.getStartTime() + this.audioItem.getTotalDuration()) - this.audioItem.getEndTime();
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Inflated without a parent, so the root's layout params come from the container it is
        // later added to.
        return layoutInflater.inflate(R.layout.fragment_audio_sample_cut, (ViewGroup) null);
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // The player is built only when an item exists; the later calls still run without one.
        if (this.audioItem != null) {
            startPlayback();
        }
        this.viewWaveform.setAudioClipInfo(this.audioItem);
        refreshTimeViews();
        updateWaveformProgress();
        this.viewWaveform.setOnSeekBarChangeListener(this);
        // Each new view starts in keep mode, whatever mode was active before.
        setTrimMode2(0);
        updateZoomButtons();
    }

    public final void refreshTimeViews() {
        // Ranges and labels come from pendingItem, so they follow a handle while it is dragged;
        // the duration label uses audioItem's committed times.
        if (this.pendingItem == null) {
            return;
        }
        // 8 is View.GONE, which frees the space, and 4 is View.INVISIBLE, which keeps the layout
        // space.
        this.tvAudioName.setVisibility(8);
        this.layout_trim.setVisibility(4);
        this.layout_trim_middle.setVisibility(4);
        this.viewStartTimeAdjust.setTime(this.pendingItem.getStartTime());
        this.viewStartTimeAdjust.setListener(this);
        TimeAdjustView viewStartTimeAdjust = this.viewStartTimeAdjust;
        // The start adjuster may move within [0, end] and the end adjuster within [start, total];
        // the 10000 gap is enforced only when the value is committed.
        viewStartTimeAdjust.maxTime = this.pendingItem.getEndTime();
        viewStartTimeAdjust.minTime = 0L;
        this.viewEndTimeAdjust.setTime(this.pendingItem.getEndTime());
        this.viewEndTimeAdjust.setListener(this);
        TimeAdjustView viewEndTimeAdjust = this.viewEndTimeAdjust;
        long startTime = this.pendingItem.getStartTime();
        viewEndTimeAdjust.maxTime = this.pendingItem.getTotalDuration();
        viewEndTimeAdjust.minTime = startTime;
        this.tvDuration.setText(TimeFormats.formatDuration(getCutDuration()));
        updatePlayPauseIcon();
    }

    public final void updatePlayPauseIcon() {
        AppCompatImageView appCompatImageView = this.ivPlayPause;
        if (appCompatImageView == null || this.audioPlayer2 == null) {
            return;
        }
        if (!this.audioPlayer2.isPlaying()) {
            this.ivPlayPause.setImageResource(R.mipmap.ap_icon_play);
            return;
        }
        appCompatImageView.setImageResource(R.mipmap.ap_icon_pause);
    }

    public final void updateWaveformProgress() {
        if (this.audioItem == null) {
            return;
        }
        // Handle positions are times divided by the total duration: a start of 2000 out of 10000
        // places the left handle at 0.2.
        float startTime = (this.audioItem.getStartTime() * 1.0f) / this.audioItem.getTotalDuration();
        this.viewWaveform.setLeftProgress(startTime);
        float endTime = (this.audioItem.getEndTime() * 1.0f) / this.audioItem.getTotalDuration();
        this.viewWaveform.setRightProgress(endTime);
    }

    public final void updateZoomButtons() {
        boolean zoomInEnabled = this.viewWaveform.canZoomIn();
        boolean zoomOutEnabled = this.viewWaveform.canZoomOut();
        // Enabled zoom buttons are tinted black and disabled ones gray.
        this.ivZoomIn.setColorFilter(zoomInEnabled ? ContextCompat.getColor(this.localContext, R.color.black) : ContextCompat.getColor(this.localContext, R.color.gray));
        this.ivZoomIn.setEnabled(zoomInEnabled);
        this.ivZoomOut.setEnabled(zoomOutEnabled);
        this.ivZoomOut.setColorFilter(zoomOutEnabled ? ContextCompat.getColor(this.localContext, R.color.black) : ContextCompat.getColor(this.localContext, R.color.gray));
    }

    @Override
    public final void onTimeChanged(TimeAdjustView timeAdjustView, long time) {
        if (timeAdjustView == this.viewStartTimeAdjust) {
            updateStartTime(time);
        } else {
            updateEndTime(time);
        }
        refreshTimeViews();
        updateWaveformProgress();
    }

    @Override
    public final void onLeftProgressChanged(float progress) {
        if (this.pendingItem == null || this.audioItem == null) {
            return;
        }
        // Converts the handle fraction to a time limited to [0, committed end]: with total 10000
        // and progress 0.35, the start becomes 3500.
        long startTime = Math.max(0L, Math.min(this.audioItem.getEndTime(), (long) (this.audioItem.getTotalDuration() * progress)));
        this.pendingItem.setStartTime(startTime);
        refreshTimeViews();
    }

    @Override
    public final void onRightProgressChanged(float progress) {
        if (this.pendingItem == null || this.audioItem == null) {
            return;
        }
        // The end is not clamped here; the setters clamp it when the touch ends in
        // onStopTrackingTouch2.
        this.pendingItem.setEndTime((long) (this.audioItem.getTotalDuration() * progress));
        refreshTimeViews();
    }

    /**
     * Pushes the current segments into the existing player by index and rewinds to 0, leaving it
     * paused.
     */
    public final void resetPlayer() {
        if (this.audioItem == null) {
            return;
        }
        AudioPlayer audioPlayer = this.audioPlayer2;
        if (audioPlayer != null) {
            audioPlayer.pause();
            List<AudioItem> audioItems = getAudioItems();
            for (int index = 0; index < audioItems.size(); index++) {
                this.audioPlayer2.updateAudioItem(index, audioItems.get(index));
            }
            this.audioPlayer2.seek(0, 0L, false);
            this.audioPlayer2.pause();
        }
    }

    @Override
    public final void onStartTrackingTouch2() {
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Detaches and releases the player, then nulls it, so later callbacks return early at
        // their null checks.
        AudioPlayer audioPlayer = this.audioPlayer2;
        if (audioPlayer != null) {
            audioPlayer.removeListener(this);
            this.audioPlayer2.pause();
            this.audioPlayer2.release();
            this.audioPlayer2 = null;
        }
    }
}
