/*
 * Lets the user pick a time range of a video's audio and, when the video has several audio tracks,
 * one of those tracks, then hands a copy of that selection to the base class's saving flow.
 * onViewCreated loads the first item of the last selected task and its cached VideoInfo, sets up
 * the player, fills the range views and builds the track list; most other methods return early
 * until both audioItem and videoInfo are set. Range edits come from the waveform bar and the two
 * time adjusters, pass through updateStartTime and updateEndTime, which clamp them, and are
 * redrawn by refreshRangeViews and refreshWaveformProgress. Player events posted on the event bus
 * move the waveform cursor and reapply the chosen track.
 */
package com.android.ralletia.musicedit.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.AudioTrackAdapter;
import app.adapter.ItemActionListener;
import app.audio.edit.AudioSelection;
import app.audio.edit.ExtendedMediaItem;
import app.audio.task.MediaTaskLoader;
import app.audio.task.VideoInfoCache;
import app.audioutil.AudioSaveUtil;
import app.audioutil.TimeFormats;
import app.audioutil.ToastUtils;
import org.greenrobot.eventbus.Subscribe;
import event.ControllerTapEvent;
import event.PlayStateEvent;
import com.android.ralletia.musicedit.util.FragmentRoute;
import org.calravio.ycvideoplayerlib.player.TrackSelectorWrapper;
import logging.LogUtils;
import compat.ResourceUtil;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.ralletia.musicedit.AudioItem;
import com.android.ralletia.musicedit.AudioSaveParam;
import com.android.ralletia.musicedit.AudioSaver;
import com.android.ralletia.musicedit.bean.AudioInfo;
import com.android.ralletia.musicedit.bean.VideoInfo;
import com.android.ralletia.musicedit.curtomView.ScaleWaveformView;
import com.android.ralletia.musicedit.curtomView.SimpleVideoController;
import com.android.ralletia.musicedit.curtomView.VideoRangeSelectionBar;
import com.android.ralletia.musicedit.manager.AudioTaskManager;
import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.calravio.ycvideoplayerlib.player.VideoPlayer;

public class VideoPartExtractFragment extends BaseAudioFragment implements ScaleWaveformView.OnSeekBarChangeListener, ItemActionListener, TimeAdjustView.OnTimeChangeListener {
    public AudioItem audioItem;
    @BindView(R.id.ivZoomIn)
    public AppCompatImageView ivZoomIn;
    @BindView(R.id.ivZoomOut)
    public AppCompatImageView ivZoomOut;

    @BindView(R.id.rvAudio)
    public RecyclerView rvAudio;

    @BindView(R.id.tvDuration)
    public AppCompatTextView tvDuration;

    @BindView(R.id.tvSelectTrack)
    public AppCompatTextView tvSelectTrack;

    @BindView(R.id.tvTitle)
    public AppCompatTextView tvTitle;

    @BindView(R.id.video_player)
    public VideoPlayer videoPlayer;
    /**
     * Cached info for audioItem's path; stays null when the cache has no entry or the video has no
     * audio, which makes the range and player methods return early.
     */
    public VideoInfo videoInfo;

    @BindView(R.id.viewEndTimeAdjust)
    public TimeAdjustView viewEndTimeAdjust;
    /**
     * True between onStartTrackingTouch2 and onStopTrackingTouch2; while set, player events do not
     * move the waveform cursor, so they do not fight the user's drag.
     */
    public boolean isTrackingTouch;

    @BindView(R.id.viewStartTimeAdjust)
    public TimeAdjustView viewStartTimeAdjust;

    @BindView(R.id.viewWaveform)
    public VideoRangeSelectionBar viewWaveform;
    public AudioTrackAdapter audioTrackAdapter;
    /**
     * Rows for the track adapter, one per AudioInfo; cleared before refilling so that a rebuilt
     * view does not duplicate rows.
     */
    public final ArrayList<AudioTrackAdapter.AudioTrackItem> trackItems = new ArrayList<>();
    /**
     * Stream index of the chosen audio track, not an adapter position; -1 means none is chosen, in
     * which case getAudioItems leaves the copy's stream index alone and PlayStateEvent reselects
     * nothing.
     */
    public int selectedTrackIndex = -1;

    @Override
    public final boolean onItemAction(RecyclerView.Adapter<?> adapter, View view, int position, int action) {
        return false;
    }

    @Override
    public final void onItemClick2(RecyclerView.Adapter<?> adapter, View view, int position) {
        if (this.videoPlayer == null) {
            return;
        }
        AudioTrackAdapter.AudioTrackItem item = this.audioTrackAdapter.getItem(position);
        if (item == null) {
            return;
        }
        // The stream index and the highlighted row are both updated before redrawing, so the list
        // and getAudioItems agree.
        this.selectedTrackIndex = item.streamIndex;
        AudioTrackAdapter trackAdapter = this.audioTrackAdapter;
        trackAdapter.selectedPosition = position;
        // RecyclerView throws IllegalStateException when it is notified during layout, so the
        // redraw is skipped in that case; the selection is still stored.
        if (!trackAdapter.recyclerView.isComputingLayout()) {
            trackAdapter.notifyDataSetChanged();
        }
        this.videoPlayer.j();
        if (this.videoPlayer.e()) {
            this.videoPlayer.m();
            this.videoPlayer.n(0L);
            this.videoPlayer.p();
        }
        // Any Throwable from the track selector is printed and swallowed, so a failed switch keeps
        // the highlight and selectedTrackIndex; the PlayStateEvent handler reapplies the same
        // index when it sees state 2.
        try {
            VideoPlayer videoPlayer = this.videoPlayer;
            int trackIndex = this.selectedTrackIndex;
            TrackSelectorWrapper trackSelectorWrapper = videoPlayer.F;
            trackSelectorWrapper.prepare();
            trackSelectorWrapper.selector.selectTrack(trackIndex);
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    public final void loadSelectedVideoInfo() {
        // Only the last selection in the task list is used, and from it only its first item.
        List<AudioSelection> list = AudioTaskManager.getInstance().tasks;
        if (list != null) {
            if (!list.isEmpty()) {
                AudioItem firstItem = list.get(list.size() - 1).getFirstItem();
                // audioItem is assigned before the video check, so it can be non-null while
                // videoInfo stays null; later methods test both.
                this.audioItem = firstItem;
                if (firstItem != null) {
                    String path = firstItem.getPath();
                    Map<String, VideoInfo> map = VideoInfoCache.cache;
                    // The cache is only read, never filled here; a path that is not yet cached is
                    // treated the same as a video without audio and shows the toast.
                    VideoInfo videoInfo = map.containsKey(path) ? map.get(path) : null;
                    if (videoInfo == null || !videoInfo.hasAudio()) {
                        ToastUtils.show(this.localContext, this.localContext.getString(R.string.video_no_audio_can_not));
                        return;
                    } else {
                        this.videoInfo = videoInfo;
                        return;
                    }
                }
                return;
            }
        }
    }

    public final void setupVideoPlayer(Bundle bundle) {
        AudioItem audioItem = this.audioItem;
        if (audioItem != null) {
            VideoInfo videoInfo = this.videoInfo;
            if (videoInfo == null || !videoInfo.hasAudio()) {
                return;
            }
            // Offset of the selection start from the first audio stream's start, floored at 0; for
            // example, an item start of 7000 and an audio start of 2000 give 5000.
            long max = Math.max(0L, this.audioItem.getStartTime() - this.videoInfo.getFirstAudioInfo().getStartTime());
            this.viewWaveform.setVideoFile(this.audioItem);
            this.videoPlayer.setPlayerType(222);
            this.videoPlayer.setBackgroundColor(0);
            SimpleVideoController simpleVideoController = new SimpleVideoController(this.localContext);
            simpleVideoController.setAudioItem(this.audioItem);
            simpleVideoController.setTopPadding(0.0f);
            simpleVideoController.setTopVisibility(false);
            this.videoPlayer.o("file:///" + this.audioItem.getPath());
            this.videoPlayer.setController(simpleVideoController);
            VideoPlayer videoPlayer = this.videoPlayer;
            videoPlayer.D = false;
            // The offset is divided by 1000 before it is stored in the player's E field, like the
            // other places that convert item times for the player; 5000 becomes 5.
            long skipPosition = max / 1000;
            if (skipPosition < 0) {
                LogUtils.warn("\u8bbe\u7f6e\u53c2\u6570-------\u8bbe\u7f6e\u5f00\u59cb\u64ad\u653e\u7684\u64ad\u653e\u4f4d\u7f6e\u4e0d\u80fd\u5c0f\u4e8e0");
            }
            videoPlayer.E = skipPosition;
            videoPlayer.p();
            // A non-null bundle means the view is being recreated from saved state; only then is
            // j() called after p().
            if (bundle != null) {
                this.videoPlayer.j();
            }
        }
    }

    /**
     * Rebuilds everything shown for the selection from audioItem, so it is called again after each
     * change to the start or end.
     */
    public final void refreshRangeViews() {
        AudioItem audioItem = this.audioItem;
        if (audioItem != null) {
            VideoInfo videoInfo = this.videoInfo;
            if (videoInfo == null || !videoInfo.hasAudio()) {
                return;
            }
            // max and max2 are the start and end measured from the first audio start, floored at
            // 0; for example, start 22000, end 62000, audio start 2000 and total 100000 put the
            // handles at 0.2 and 0.6.
            long max = Math.max(0L, this.audioItem.getStartTime() - this.videoInfo.getFirstAudioInfo().getStartTime());
            long max2 = Math.max(0L, this.audioItem.getEndTime() - this.videoInfo.getFirstAudioInfo().getStartTime());
            this.viewWaveform.setOnSeekBarChangeListener(this);
            this.viewWaveform.setLeftProgress((((float) max) * 1.0f) / ((float) this.audioItem.getTotalDuration()));
            this.viewWaveform.setRightProgress((((float) max2) * 1.0f) / ((float) this.audioItem.getTotalDuration()));
            this.tvTitle.setText(this.localContext.getString(R.string.video_to_mp3));
            TimeAdjustView viewStartTimeAdjust = this.viewStartTimeAdjust;
            // The start adjuster is capped at the current end and the end adjuster is floored at
            // the current start, so neither can be moved past the other.
            viewStartTimeAdjust.maxTime = max2;
            viewStartTimeAdjust.minTime = 0L;
            viewStartTimeAdjust.setTime(max);
            this.viewStartTimeAdjust.setListener(this);
            TimeAdjustView viewEndTimeAdjust = this.viewEndTimeAdjust;
            viewEndTimeAdjust.maxTime = this.audioItem.getTotalDuration();
            viewEndTimeAdjust.minTime = max;
            this.viewEndTimeAdjust.setTime(max2);
            this.viewEndTimeAdjust.setListener(this);
            this.tvDuration.setText(TimeFormats.formatDuration(this.audioItem.getCutDuration()));
            this.rvAudio.setLayoutManager(new LinearLayoutManager(getContext()));
        }
    }

    /**
     * Takes a time measured from the first audio start and stores an absolute end, capped at audio
     * start plus total duration and kept at least 10000 after the start. Example: audio start
     * 2000, total 100000, start 12000 and time 5000 give min(7000, 102000) = 7000, then max(22000,
     * 7000) = 22000.
     */
    public final void updateEndTime(long time) {
        AudioItem audioItem = this.audioItem;
        if (audioItem != null) {
            VideoInfo videoInfo = this.videoInfo;
            if (videoInfo == null || !videoInfo.hasAudio()) {
                return;
            }
            this.audioItem.setEndTime(Math.max(this.audioItem.getStartTime() + 10000, Math.min(time + this.videoInfo.getFirstAudioInfo().getStartTime(), this.videoInfo.getFirstAudioInfo().getStartTime() + this.audioItem.getTotalDuration())));
        }
    }

    /**
     * Adds the audio start to the time after clamping it between 0 and the stored end minus 10000.
     * Example: audio start 2000, end 52000 and time 45000 give min(45000, 42000) = 42000, so the
     * start becomes 44000.
     */
    public final void updateStartTime(long time) {
        AudioItem audioItem = this.audioItem;
        if (audioItem != null) {
            VideoInfo videoInfo = this.videoInfo;
            if (videoInfo == null || !videoInfo.hasAudio()) {
                return;
            }
            this.audioItem.setStartTime(this.videoInfo.getFirstAudioInfo().getStartTime() + Math.max(0L, Math.min(time, this.audioItem.getEndTime() - 10000)));
        }
    }

    @Override
    public final void onDraggingChanged(boolean dragging) {
        if (dragging) {
            this.videoPlayer.j();
        }
    }

    @Override
    public final void onTimeChanged(TimeAdjustView timeAdjustView, long time) {
        // Both adjusters share this callback; the view's identity decides which bound changes, and
        // both displays are then rebuilt from the updated item.
        if (timeAdjustView == this.viewStartTimeAdjust) {
            updateStartTime(time);
        } else {
            updateEndTime(time);
        }
        refreshRangeViews();
        refreshWaveformProgress();
    }

    @Override
    public final void onTimeChangeFinished(TimeAdjustView view, long time) {
        if (view == this.viewStartTimeAdjust) {
            updateStartTime(time);
        } else {
            updateEndTime(time);
        }
        refreshRangeViews();
        refreshWaveformProgress();
        if (this.videoPlayer.g()) {
            this.videoPlayer.m();
        }
        // The adjuster's time is divided by 1000 for the player, as in seekToProgress; m() is
        // called first only when g() is true.
        this.videoPlayer.n(time / 1000);
    }

    @Override
    public final void onStartTrackingTouch2() {
        this.isTrackingTouch = true;
        this.videoPlayer.j();
    }

    @Override
    public final void onStopTrackingTouch2(ScaleWaveformView scaleWaveformView, float progress, int type) {
        this.isTrackingTouch = false;
        // Types 0 and 1 rebuild the range views and then seek, type 2 only seeks, and any other
        // type does neither; each seek goes through seekToProgress with the bar's progress.
        if (type == 0) {
            refreshRangeViews();
            seekToProgress(progress);
        } else if (type == 1) {
            refreshRangeViews();
            seekToProgress(progress);
        } else {
            if (type != 2) {
                return;
            }
            seekToProgress(progress);
        }
    }

    @Override
    public final void onLeftProgressChanged(float progress) {
        AudioItem audioItem = this.audioItem;
        if (audioItem == null) {
            return;
        }
        // Progress is a fraction of the item's total duration; for example, 0.25 of 80000 is
        // 20000, which is capped at the stored end before updateStartTime clamps it again.
        long totalDuration = (long) (audioItem.getTotalDuration() * progress);
        updateStartTime(Math.max(0L, Math.min(this.audioItem.getEndTime(), totalDuration)));
        refreshRangeViews();
    }

    @Override
    public final void onRightProgressChanged(float progress) {
        AudioItem audioItem = this.audioItem;
        if (audioItem == null) {
            return;
        }
        // There is no cap here; updateEndTime alone bounds the value, so a progress of 1.0 over
        // 80000 reaches it as 80000.
        updateEndTime((long) (audioItem.getTotalDuration() * progress));
        refreshRangeViews();
    }

    /**
     * Unlike refreshRangeViews, this still runs without audio info, using 0 as the audio start,
     * and it only moves the two handles.
     */
    public final void refreshWaveformProgress() {
        AudioItem audioItem = this.audioItem;
        if (audioItem == null) {
            return;
        }
        // Like refreshRangeViews, this measures the item's start and end times from the audio
        // start when the video info has audio.
        long audioStart = (this.videoInfo != null && this.videoInfo.hasAudio()) ? this.videoInfo.getFirstAudioInfo().getStartTime() : 0L;
        this.viewWaveform.setLeftProgress((((float) Math.max(0L, audioItem.getStartTime() - audioStart)) * 1.0f) / ((float) this.audioItem.getTotalDuration()));
        this.viewWaveform.setRightProgress((((float) Math.max(0L, this.audioItem.getEndTime() - audioStart)) * 1.0f) / ((float) this.audioItem.getTotalDuration()));
    }

    @Override
    public final void onIndicatorProgressChanged() {
    }

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_video_part_extract, null);
    }

    @OnClick
    public void onClick(View view) {
        // One handler serves back, save and the two zoom buttons; any other id does nothing.
        int id = view.getId();
        if (id == R.id.ivTitleBack) {
            // The fragment is popped only when onBackPressed() returns false; a true result leaves
            // it in place.
            if (!onBackPressed()) {
                FragmentRoute.popFragment(getActivity(), this);
                return;
            }
            return;
        }
        if (id != R.id.tvSave) {
            if (id == R.id.ivZoomOut) {
                // ivZoomOut raises the zoom scale by 1 and ivZoomIn lowers it; updateZoomButtons
                // then re-reads both limits.
                this.viewWaveform.setZoomScale(this.viewWaveform.getZoomScale() + 1.0f);
                updateZoomButtons();
                return;
            } else {
                if (id == R.id.ivZoomIn) {
                    this.viewWaveform.setZoomScale(this.viewWaveform.getZoomScale() - 1.0f);
                    updateZoomButtons();
                    return;
                }
                return;
            }
        }
        // Before the save chooser opens, j() is called on the player if the player is bound.
        VideoPlayer videoPlayer = this.videoPlayer;
        if (videoPlayer != null) {
            videoPlayer.j();
        }
        openSaveSelect();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        VideoPlayer videoPlayer = this.videoPlayer;
        if (videoPlayer != null) {
            // j(), k() and l() are called in that order, and are skipped when the player field is
            // null.
            videoPlayer.j();
            this.videoPlayer.k();
            this.videoPlayer.l();
        }
    }

    @Subscribe
    public void onEvent(ControllerTapEvent controllerTapEvent) {
        AudioItem audioItem = this.audioItem;
        if (audioItem == null) {
            return;
        }
        // getCurrentPosition() is multiplied by 1000 into the item's time unit, the inverse of the
        // division by 1000 used for seeking; for example, position 30 becomes 30000, which over a
        // total of 120000 puts the cursor at 0.25.
        long currentPosition = this.videoPlayer.getCurrentPosition() * 1000;
        float totalDuration = ((float) currentPosition) / ((float) this.audioItem.getTotalDuration());
        if (!this.isTrackingTouch) {
            this.viewWaveform.setProgress(totalDuration);
        }
        // From the point where the position reaches the stored end time, every tap event calls
        // j().
        if (currentPosition >= this.audioItem.getEndTime()) {
            this.videoPlayer.j();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onPause() {
        super.onPause();
        VideoPlayer videoPlayer = this.videoPlayer;
        if (videoPlayer != null) {
            videoPlayer.j();
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        Bundle arguments = getArguments();
        boolean shouldLoadTasks = true;
        // A true KEY_FROM_SHARE skips loading tasks from the selection; a saved-state bundle skips
        // it too, so the existing task list is kept.
        if (arguments != null && arguments.containsKey("KEY_FROM_SHARE")) {
            shouldLoadTasks = !arguments.getBoolean("KEY_FROM_SHARE");
        }
        if (shouldLoadTasks && bundle == null) {
            AudioTaskManager.getInstance().loadTasksFromSelection();
        }
        // Order matters here: setupVideoPlayer and refreshRangeViews read the audioItem and
        // videoInfo that loadSelectedVideoInfo sets.
        loadSelectedVideoInfo();
        setupVideoPlayer(bundle);
        refreshRangeViews();
        if (this.audioItem != null) {
            ExtendedMediaItem mediaItem = new ExtendedMediaItem();
            mediaItem.path = this.audioItem.getPath();
            // A fresh VideoInfo is loaded through MediaTaskLoader rather than taken from the
            // cache, to give the waveform its frame size and to list the audio tracks.
            VideoInfo videoInfo = MediaTaskLoader.getVideoInfo(getContext(), mediaItem);
            if (videoInfo != null && videoInfo.isValid()) {
                VideoRangeSelectionBar waveform = this.viewWaveform;
                int width = videoInfo.getWidth();
                int height = videoInfo.getHeight();
                waveform.frameWidth = width;
                waveform.frameHeight = height;
                // The track list and its label are set up only when the video has more than one
                // audio track; otherwise they keep the visibility they have in the layout.
                if (videoInfo.getAudioTrackCount() > 1) {
                    List<AudioInfo> audioInfoList = videoInfo.getAudioInfoList();
                    this.trackItems.clear();
                    for (int i = 0; i < audioInfoList.size(); i++) {
                        AudioInfo audioInfo = audioInfoList.get(i);
                        AudioTrackAdapter.AudioTrackItem audioTrackItem = new AudioTrackAdapter.AudioTrackItem();
                        audioTrackItem.streamIndex = audioInfo.getStreamIndex();
                        audioTrackItem.audioInfo = audioInfo;
                        this.trackItems.add(audioTrackItem);
                    }
                    AudioTrackAdapter adapter = new AudioTrackAdapter(this.rvAudio, getActivity(), this.trackItems);
                    this.audioTrackAdapter = adapter;
                    this.rvAudio.setAdapter(adapter);
                    this.audioTrackAdapter.listener = this;
                    boolean showTracks = this.trackItems.size() > 1;
                    // 0 and 8 are View.VISIBLE and View.GONE.
                    this.rvAudio.setVisibility(showTracks ? 0 : 8);
                    this.tvSelectTrack.setVisibility(showTracks ? 0 : 8);
                }
            }
        }
        updateZoomButtons();
    }

    /**
     * ivZoomIn follows canZoomOut() and ivZoomOut follows canZoomIn(), matching onClick, where
     * ivZoomIn lowers the scale; each button is black when enabled and gray when not.
     */
    public final void updateZoomButtons() {
        boolean canZoomOut = this.viewWaveform.canZoomOut();
        boolean canZoomIn = this.viewWaveform.canZoomIn();
        this.ivZoomIn.setColorFilter(canZoomOut ? ResourceUtil.getColor(this.localContext, R.color.black) : ResourceUtil.getColor(this.localContext, R.color.gray));
        this.ivZoomIn.setEnabled(canZoomOut);
        this.ivZoomOut.setEnabled(canZoomIn);
        this.ivZoomOut.setColorFilter(canZoomIn ? ResourceUtil.getColor(this.localContext, R.color.black) : ResourceUtil.getColor(this.localContext, R.color.gray));
    }

    @Override
    public final long getTotalDuration3() {
        AudioItem audioItem = this.audioItem;
        if (audioItem == null) {
            return 0L;
        }
        // Length of the cut as played at the item's speed; for example, a cut of 30000 at speed
        // 1.5 gives 20000. Returns 0 when there is no item.
        return (long) (audioItem.getCutDuration() / this.audioItem.getSpeed());
    }

    /**
     * Returns null when no item or no video info was loaded; otherwise returns an M4A parameter
     * for the item's source path.
     */
    @Override
    public final AudioSaveParam getSaveParam() {
        AudioItem audioItem = this.audioItem;
        if (audioItem != null && this.videoInfo != null) {
            return AudioSaveUtil.createM4aParam(this.localContext, audioItem.getPath());
        }
        return null;
    }

    @Subscribe
    public void onEvent(PlayStateEvent playStateEvent) {
        // Runs for every state event, before the state checks: while AudioSaver reports that it is
        // saving, j() is called.
        if (AudioSaver.getInstance().isSaving()) {
            this.videoPlayer.j();
        }
        int state = playStateEvent.state;
        // Only state codes 7 and 2 are handled: 7 puts the cursor at the end unless the user is
        // dragging, and 2 reapplies the chosen track through F when one is selected.
        if (state == 7) {
            if (this.isTrackingTouch) {
                return;
            }
            this.viewWaveform.setProgress(1.0f);
        } else {
            int trackIndex = this.selectedTrackIndex;
            if (state != 2 || trackIndex < 0) {
                return;
            }
            TrackSelectorWrapper trackSelectorWrapper = this.videoPlayer.F;
            trackSelectorWrapper.prepare();
            trackSelectorWrapper.selector.selectTrack(trackIndex);
        }
    }

    /**
     * Measures progress against the whole video duration, not the item's total duration, and
     * clamps the result to 0 through duration minus 1. For example, duration 60000000 at 0.5 gives
     * 30000000, passed on as n(30000). Nothing happens without videoInfo.
     */
    public final void seekToProgress(float progress) {
        if (this.audioItem != null) {
            VideoInfo videoInfo = this.videoInfo;
            if (videoInfo == null) {
                return;
            }
            long min = Math.min(videoInfo.getDuration() - 1, Math.max(0L, (long) (this.videoInfo.getDuration() * progress)));
            if (this.videoPlayer.g()) {
                this.videoPlayer.m();
            }
            this.videoPlayer.n(min / 1000);
        }
    }

    @Override
    public final List<AudioItem> getAudioItems() {
        ArrayList<AudioItem> arrayList = new ArrayList<>();
        if (this.audioItem == null) {
            return arrayList;
        }
        // The returned item is a new object filled by copy(), so setting its row, column and
        // stream index changes only the copy and not the fragment's audioItem.
        AudioItem audioItem = new AudioItem();
        audioItem.copy(this.audioItem);
        audioItem.setRow(0);
        audioItem.setColumn(0);
        // A negative index, meaning no track was chosen, leaves the stream index as copy() set it.
        int streamIndex = this.selectedTrackIndex;
        if (streamIndex >= 0) {
            audioItem.setStreamIndex(streamIndex);
        }
        arrayList.add(audioItem);
        return arrayList;
    }
}
