/*
 * Edits a single merged track. The picked clips, padded by TimeUtils.padTrackList, live in
 * audioItems and are shown in a horizontal RecyclerView whose centre line is the playhead, while
 * audioPlayer plays them. Each edit (delete, split, copy, insert, replace, trim, volume, speed,
 * fade, zoom) changes audioItems in place, calls TimeUtils.refreshTrackLayout, refreshes the
 * selection and operation state, and reloads the player at a clamped time. Only valid items count
 * as clips, and getAudioItems hands the player and saver fresh copies with their start times
 * rebuilt end to end. Add, insert and replace leave for the select page and finish in
 * onEvent(AudioSelectedEvent), using pendingAction2 and actionTime saved beforehand; trim finishes
 * in onEvent(CutResult).
 */
package com.android.ralletia.musicedit.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.util.Range;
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

import com.android.ralletia.musicedit.AudioItem;
import com.android.ralletia.musicedit.AudioSaveParam;
import com.android.ralletia.musicedit.curtomView.VerticalRecyclerView;
import com.android.ralletia.musicedit.manager.AudioSelectManager;
import com.android.ralletia.musicedit.manager.AudioSelectManager2;
import com.android.ralletia.musicedit.view.SingleTrackView;
import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.adapter.BaseListAdapter;
import app.adapter.ItemActionListener;
import app.adapter.MixOperationAdapter;
import app.adapter.WaveformAdapter;
import data.AudioRepository;
import event.AudioSelectedEvent;
import event.CutResult;
import org.greenrobot.eventbus.Subscribe;
import json.JsonParser;
import app.audio.edit.OutputSettings;
import com.android.ralletia.musicedit.util.FragmentRoute;
import compat.ResourceUtil;
import timeline.PlaybackListener;
import timeline.TimeRulerDecoration;
import timeline.TimeUtils;
import timeline.TimelineMetrics;
import app.audioutil.AppPrefs;
import app.audioutil.AudioSaveUtil;
import app.audioutil.TimeFormats;
import app.audioutil.ToastUtils;

/**
 * Audio merge page: a single-track timeline of clips with per-clip volume, speed and
 * fade controls and a bar of edit operations (add, trim, insert, split, replace, copy, delete).
 */
public class AudioMergeFragment extends BaseAudioFragment implements ItemActionListener,
    VerticalRecyclerView.TouchCallback, PlaybackListener, SeekBar.OnSeekBarChangeListener, TimelineMetrics {

    @BindView(R.id.tvTitle)
    public AppCompatTextView tvTitle;
    @BindView(R.id.rvOperation)
    public RecyclerView rvOperation;
    @BindView(R.id.layoutVolumeSpeed)
    public ViewGroup layoutVolumeSpeed;
    @BindView(R.id.rvMerge)
    public SingleTrackView rvMerge;
    @BindView(R.id.tvVolume)
    public AppCompatTextView tvVolume;
    @BindView(R.id.tvFadeIn)
    public AppCompatTextView tvFadeIn;
    @BindView(R.id.tvFadeOut)
    public AppCompatTextView tvFadeOut;
    @BindView(R.id.tvSpeed)
    public AppCompatTextView tvSpeed;
    @BindView(R.id.tvTime)
    public AppCompatTextView tvTime;
    @BindView(R.id.tvTotalDuration)
    public AppCompatTextView tvTotalDuration;
    @BindView(R.id.ivPlayPause)
    public AppCompatImageView ivPlayPause;
    @BindView(R.id.ivZoomIn)
    public AppCompatImageView ivZoomIn;
    @BindView(R.id.ivZoomOut)
    public AppCompatImageView ivZoomOut;
    /**
     * Progress 0..500 is the volume percentage; onProgressChanged divides it by 100, so the clip
     * gain runs from 0 to 5.0.
     */
    @BindView(R.id.seekBarVolume)
    public AppCompatSeekBar seekBarVolume;
    /**
     * Progress 0..49 maps to speed (progress + 1) / 10, so 9 gives 1.0x and 49 gives 5.0x.
     */
    @BindView(R.id.seekBarSpeed)
    public AppCompatSeekBar seekBarSpeed;
    /**
     * Progress is whole seconds of fade; updateItemControls resets the max for each selected clip.
     */
    @BindView(R.id.seekBarFadeIn)
    public AppCompatSeekBar seekBarFadeIn;
    @BindView(R.id.seekBarFadeOut)
    public AppCompatSeekBar seekBarFadeOut;

    /**
     * It is built with audioItems itself, so edits to that list show up after a notify or
     * setItems.
     */
    public TimelineAdapter timelineAdapter; // timeline renderer: owns the item list, selection, and the scaled widths
    public MixOperationAdapter operationAdapter; // bottom operation bar (add / trim / insert / split / replace / copy / delete)

    public LinearLayoutManager layoutManager;  // drives RecyclerView scrolling for the centred-playhead timeline
    public TimeRulerDecoration timelineHelper; // time ruler added to the timeline

    /**
     * Holds the clips plus the invalid padding items from padTrackList, and every edit mutates
     * this list. Code below uses timelineAdapter.selectedIndex directly as an index into it.
     */
    public List<AudioItem> audioItems = AudioRepository.createList();
    // Speed seekbar range (1..50 = 0.1x..5.0x). Used to offset the SeekBar's integer progress.
    public final Range<Integer> speedRange = new Range<>(1, 50);

    /**
     * Player position captured when a seek bar drag starts or a reset button is hit; the release
     * handler reloads the player there, so the edit does not move the playhead.
     */
    public long lastAdjustTime = -1L;

    // operations
    public ArrayList<OutputSettings> operationItems;
    // remember an op across the audio-select page round-trip
    public int pendingAction2;
    /**
     * Track time captured before leaving for the select page: the player position for add, the
     * centre-line time for insert and replace. onEvent reads it back as the insertion point and
     * the time to reload at.
     */
    public long actionTime;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_audio_merge, null);
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tvTitle.setText(localContext.getString(R.string.merge_audio));
        // On first creation the picks come from AudioSelectManager; after recreation the list is
        // rebuilt in onViewStateRestored, which the fragment lifecycle calls after this method.
        if (savedInstanceState == null) {
            List<AudioItem> list = TimeUtils.padTrackList(localContext, AudioSelectManager.getInstance().getItems());
            audioItems.clear();
            audioItems.addAll(list);
        }
        // The shared selection is cleared in both cases, so the next visit to the select page
        // starts empty.
        AudioSelectManager.getInstance().clear();

        setupTimeline();
        // Starts playing the valid clips from time 0 as soon as the page opens.
        loadPlayerSources();

        rvMerge.setListener(this);
        seekBarVolume.setOnSeekBarChangeListener(this);
        seekBarSpeed.setOnSeekBarChangeListener(this);
        seekBarFadeIn.setOnSeekBarChangeListener(this);
        seekBarFadeOut.setOnSeekBarChangeListener(this);
        seekBarVolume.setMax(500);
        // Max 49, so progress plus the lower bound 1 covers 1..50 tenths of speed.
        seekBarSpeed.setMax(speedRange.getUpper() - speedRange.getLower());
        updateItemControls();
        // No clip is selected yet, so the volume, speed and fade bars start disabled.
        setEditControlsEnabled(false);
        updateZoomControls();

        // Each operation reuses OutputSettings: sampleRate carries the action code onItemClick2
        // switches on, channels the icon resource, format the label, and normalize (set in
        // refreshOperations) whether it is enabled.
        ArrayList<OutputSettings> operations = new ArrayList<>();
        OutputSettings addAudioSetting = new OutputSettings();
        addAudioSetting.sampleRate = 0;
        addAudioSetting.channels = R.mipmap.ic_add_audio;
        addAudioSetting.format = localContext.getString(R.string.add_audio);
        operations.add(addAudioSetting);

        localContext.getString(R.string.blank);
        OutputSettings blankSetting = new OutputSettings();
        blankSetting.sampleRate = 2;
        blankSetting.channels = R.mipmap.ic_action_clip;
        blankSetting.format = localContext.getString(R.string.trim);
        operations.add(blankSetting);


        OutputSettings insertSetting = new OutputSettings();
        insertSetting.sampleRate = 4;
        insertSetting.channels = R.mipmap.ic_insert;
        insertSetting.format = localContext.getString(R.string.general_insert);
        operations.add(insertSetting);

        OutputSettings splitSetting = new OutputSettings();
        splitSetting.sampleRate = 5;
        splitSetting.channels = R.mipmap.ic_split;
        splitSetting.format = localContext.getString(R.string.general_split);
        operations.add(splitSetting);

        OutputSettings replaceSetting = new OutputSettings();
        replaceSetting.sampleRate = 7;
        replaceSetting.channels = R.mipmap.ic_replace;
        replaceSetting.format = localContext.getString(R.string.replace);
        operations.add(replaceSetting);

        OutputSettings copySetting = new OutputSettings();
        copySetting.sampleRate = 6;
        copySetting.channels = R.mipmap.ic_copy;
        copySetting.format = localContext.getString(R.string.copy);
        operations.add(copySetting);


        OutputSettings deleteSetting = new OutputSettings();
        deleteSetting.sampleRate = 3;
        deleteSetting.channels = R.mipmap.ic_delete;
        deleteSetting.format = localContext.getString(R.string.general_delete);
        operations.add(deleteSetting);
        // The bar shows add, trim, insert, split, replace, copy, delete, while the codes are 0, 2,
        // 4, 5, 7, 6, 3, so handlers match by code, not by position.
        operationItems = operations;
        operationAdapter = new MixOperationAdapter(localContext, operations);
        operationAdapter.listener = this;
        // Orientation 0 is horizontal, not reversed.
        rvOperation.setLayoutManager(new LinearLayoutManager(localContext, 0, false));
        rvOperation.setAdapter(operationAdapter);
        // Applies the initial enabled state: with no selection only add audio stays enabled.
        refreshOperations();
    }

    /**
     * Handles taps on timeline items (toggles the selection) and on the operation bar.
     */
    @Override
    public final void onItemClick2(RecyclerView.Adapter<?> adapter, View view, int position) {
        // Any tap pauses playback first, so the player time and the timeline stop moving while the
        // edit is applied.
        pauseAudio();
        WaveformAdapter waveformAdapter = timelineAdapter;
        // On the timeline, tapping the selected clip again clears the selection (-1); tapping
        // another clip selects it.
        if (adapter == waveformAdapter) {
            if (waveformAdapter.selectedIndex == position) {
                waveformAdapter.setSelectedIndex(-1);
            } else {
                waveformAdapter.setSelectedIndex(position);
            }
            refreshOperations();
            refreshSelectionUi();
        }
        if (adapter instanceof MixOperationAdapter) {
            // The action code lives in sampleRate; see onViewCreated.
            int action = ((OutputSettings) ((MixOperationAdapter) adapter).getItem(position)).sampleRate;
            // Only the delete branch uses this count.
            int validCount = 0;
            if (action == 0) { // add audio
                // Add remembers the action and the player position, then opens the picker in
                // multi-select mode; the picks arrive in onEvent(AudioSelectedEvent).
                pendingAction2 = 0;
                actionTime = audioPlayer.getPosition();
                pauseAudio();
                AudioSelectManager2.getInstance().multiSelectMode = true;
                Bundle bundle = new Bundle();
                bundle.putBoolean("KEY_NEED_SEND_EVENT", true);
                bundle.putInt("KEY_HOME_CLICK_INDEX", 2);
                FragmentRoute.openFragment(getActivity(), AudioSelectFragment.class, bundle);
            } else if (action == 3) { // delete
                AudioItem selected = getSelectedItem();
                if (selected == null) {
                    Context context = localContext;
                    ToastUtils.show(context, context.getString(R.string.please_select_one_audio));
                } else {
                    // Counts real clips, skipping null and padding items, while holding the list's
                    // monitor.
                    synchronized (audioItems) {
                        for (AudioItem audioItem : audioItems) {
                            if (audioItem != null && audioItem.isValid()) {
                                validCount++;
                            }
                        }
                    }
                    // Deleting the only valid clip would leave nothing to play or save, so it is
                    // refused.
                    if (validCount == 1) {
                        Context context = localContext;
                        ToastUtils.show(context, context.getString(R.string.the_last_one_can_not_delete));
                    } else {
                        // The time is read before the removal so the playhead can be restored,
                        // clamped to the shorter total: at 40 s, deleting a 15 s clip from a 50 s
                        // track gives min(35 s, 40 s) = 35 s.
                        long currentTime = audioPlayer.getPosition();
                        pauseAudio();
                        audioItems.remove(selected);
                        // Recomputes track positions after the removal; a full reloadPlayer is
                        // used because the clip count changed.
                        TimeUtils.refreshTrackLayout(localContext, audioItems);
                        timelineAdapter.setSelectedIndex(-1);
                        refreshOperations();
                        refreshSelectionUi();
                        reloadPlayer(Math.max(0L, Math.min(getTotalDuration2(), currentTime)));
                    }
                }
            } else if (action == 2) { // trim
                AudioItem selected = getSelectedItem();
                if (selected == null) {
                    Context context = localContext;
                    ToastUtils.show(context, context.getString(R.string.please_select_one_audio));
                } else {
                    pauseAudio();
                    Bundle bundle = new Bundle();
                    // The cut page gets a copy placed at time 0 with no fades and unit volume, so
                    // it previews the raw source range. onEvent(CutResult) copies back only the
                    // new start and end, keeping this clip's other settings.
                    AudioItem cutItem = new AudioItem();
                    cutItem.copy(selected);
                    cutItem.setStartTimeInTrack(0L);
                    cutItem.setFadeInDuration(0L);
                    cutItem.setFadeOutDuration(0L);
                    cutItem.setVolume(1.0F);
                    bundle.putInt("KEY_POSITION", timelineAdapter.selectedIndex);
                    bundle.putString("KEY_AUDIO_ITEM", new JsonParser().toJson(cutItem));
                    FragmentRoute.showFragment(getActivity(), AudioSampleCutFragment.class, bundle);
                }
            } else if (action == 5) { // split at the playhead
                AudioItem selected = getSelectedItem();
                if (selected == null) {
                    Context context = localContext;
                    ToastUtils.show(context, context.getString(R.string.please_select_one_audio));
                } else {
                    pauseAudio();
                    long startTime = selected.getStartTimeInTrack();
                    long endTime = selected.getEndTimeInTrack();
                    // The split point is the time under the centre line, not the player position.
                    long currentTime = getScrollOffsetTime();
                    // The point must lie strictly inside the selected clip and at least 50000 (50
                    // ms) from both of its ends, the same margin updateSplitEnabled uses.
                    if (currentTime > startTime && currentTime < endTime) {
                        if (currentTime - startTime >= 50000L && endTime - currentTime >= 50000L) {
                            int selectPosition = timelineAdapter.selectedIndex;
                            // Converts track time into source time: the offset into the clip times
                            // the speed. A clip at track 10 s with source start 5 s and speed 2.0,
                            // split at 14 s, gives splitTime 4 s and newStartTime 5 + 8 = 13 s,
                            // capped at the source end.
                            long splitTime = Math.max(0L, currentTime - selected.getStartTimeInTrack());
                            long newStartTime = Math.min((long) (selected.getStartTime() + splitTime * selected.getSpeed()), selected.getEndTime());
                            AudioItem item1 = new AudioItem();
                            item1.copy(selected);
                            // The copy becomes the right half starting at the split point; the
                            // original is cut to end one unit before it, but never before its own
                            // start.
                            item1.setStartTime(newStartTime);
                            selected.setEndTime(Math.max(selected.getStartTime(), newStartTime - 1L));
                            // The right half goes directly after the original and becomes the
                            // selection.
                            audioItems.add(selectPosition + 1, item1);
                            TimeUtils.refreshTrackLayout(localContext, audioItems);
                            timelineAdapter.setSelectedIndex(selectPosition + 1);
                            refreshSelectionUi();
                            // A full reload is used because an item was added.
                            reloadPlayer(currentTime);
                            refreshOperations();
                        } else {
                            Context context = localContext;
                            ToastUtils.show(context, context.getString(R.string.audio_too_short));
                        }
                    } else {
                        Context context = localContext;
                        ToastUtils.show(context, context.getString(R.string.can_not_split));
                    }
                }
            } else if (action == 6) { // copy
                AudioItem selected = getSelectedItem();
                if (selected == null) {
                    Context context = localContext;
                    ToastUtils.show(context, context.getString(R.string.please_select_one_audio));
                } else {
                    pauseAudio();
                    // The duplicate goes directly after the original with identical settings, so
                    // each later clip shifts right by its length; the player reloads at the
                    // current centre time.
                    long currentTime = getScrollOffsetTime();
                    int selectPosition = timelineAdapter.selectedIndex;
                    AudioItem item1 = new AudioItem();
                    item1.copy(selected);
                    audioItems.add(selectPosition + 1, item1);
                    TimeUtils.refreshTrackLayout(localContext, audioItems);
                    timelineAdapter.setSelectedIndex(selectPosition + 1);
                    refreshOperations();
                    refreshSelectionUi();
                    reloadPlayer(currentTime);
                }
            } else if (action == 4) { // insert at the playhead
                pauseAudio();
                AudioItem selected = getSelectedItem();
                if (selected == null) {
                    Context context = localContext;
                    ToastUtils.show(context, context.getString(R.string.please_select_one_audio));
                } else {
                    // Insert accepts several picks.
                    AudioSelectManager2.getInstance().multiSelectMode = true;
                    pauseAudio();
                    long startTime = selected.getStartTimeInTrack();
                    long endTime = selected.getEndTimeInTrack();
                    long currentTime = getScrollOffsetTime();
                    actionTime = currentTime;
                    // Only the strictly-inside check happens here; the 50 ms margins are checked
                    // against the saved actionTime when the picks come back in onEvent.
                    if (currentTime > startTime && currentTime < endTime) {
                        pendingAction2 = 4;
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("KEY_NEED_SEND_EVENT", true);
                        bundle.putInt("KEY_HOME_CLICK_INDEX", 2);
                        FragmentRoute.openFragment(getActivity(), AudioSelectFragment.class, bundle);
                    } else {
                        Context context = localContext;
                        ToastUtils.show(context, context.getString(R.string.can_not_insert));
                    }
                }
            } else if (action == 7) { // replace
                if (getSelectedItem() == null) {
                    Context context = localContext;
                    ToastUtils.show(context, context.getString(R.string.please_select_one_audio));
                } else {
                    actionTime = getScrollOffsetTime();
                    pauseAudio();
                    // Replace takes a single pick, so multi-select is turned off.
                    AudioSelectManager2.getInstance().multiSelectMode = false;
                    pendingAction2 = 7;
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("KEY_NEED_SEND_EVENT", true);
                    bundle.putInt("KEY_HOME_CLICK_INDEX", 2);
                    FragmentRoute.openFragment(getActivity(), AudioSelectFragment.class, bundle);
                }
            }
            // Halts any running timeline scroll after an operation tap.
            rvMerge.stopScroll();
        }
    }

    @Override
    public final void openSaveSelect() {
        // getAudioItems drops padding items, so a list holding only padding counts as empty here.
        if (((ArrayList) getAudioItems()).isEmpty()) {
            Context context = localContext;
            ToastUtils.show(context, context.getString(R.string.empty_add_audio_files));
            return;
        }
        super.openSaveSelect();
    }

    @OnClick
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ivTitleBack) {
            FragmentRoute.closeFragment(getActivity(), this);
        } else if (id == R.id.ivZoomIn) {
            long currentTime = audioPlayer.getPosition();
            pauseAudio();
            // Zoom in halves scale and zoom out doubles it; the layout is recomputed at the new
            // scale, and the player, whose track count is unchanged, is updated in place at the
            // saved time so the view re-centres on it.
            TimeUtils.setScale(TimeUtils.scale / 2.0F);
            TimeUtils.refreshTrackLayout(localContext, audioItems);
            updateZoomControls();
            refreshTimeline();
            reloadPlayerAt(currentTime);
        } else if (id == R.id.ivZoomOut) {
            long currentTime = audioPlayer.getPosition();
            pauseAudio();
            TimeUtils.setScale(TimeUtils.scale * 2.0F);
            TimeUtils.refreshTrackLayout(localContext, audioItems);
            updateZoomControls();
            refreshTimeline();
            reloadPlayerAt(currentTime);
        } else if (id == R.id.tvSave) {
            openSaveSelect();
        } else if (id == R.id.ivPlayPause) {
            if (audioPlayer.isPlaying()) {
                audioPlayer.pause();
            } else {
                audioPlayer.play();
            }
        } else if (id == R.id.ivPre) {
            seekPlayerTo(0L);
        } else if (id == R.id.ivNext) {
            // Seeks 100 units before the end, so the seek lands inside the last clip rather than
            // at the end of the track.
            seekPlayerTo(getTotalDuration2() - 100L);
        } else if (id == R.id.ivResetVolume) {
            // setProgress fires onProgressChanged, which writes volume 1.0 into the selected clip
            // before the player is updated at the current time.
            lastAdjustTime = audioPlayer.getPosition();
            seekBarVolume.setProgress(100);
            reloadPlayerAt(lastAdjustTime);
            int volumePosition = timelineAdapter.selectedIndex;
            if (volumePosition >= 0) {
                // Rebinds the selected clip's timeline item after the volume change.
                timelineAdapter.notifyItemChanged(volumePosition);
            }
        } else if (id == R.id.ivResetSpeed) {
            lastAdjustTime = audioPlayer.getPosition();
            // 10 - 1 = 9, which maps back to 1.0x; applySpeed then recomputes the layout and
            // reloads the player.
            seekBarSpeed.setProgress(10 - speedRange.getLower());
            applySpeed();
        }
    }

    /**
     * Default output for the merged file: "Merge_" plus a timestamp in the save folder.
     */
    @Override
    public final AudioSaveParam getSaveParam() {
        // Returns null only when the list holds nothing at all, not even padding.
        if (audioItems.isEmpty()) {
              return null;
        }
        ContextWrapper context = localContext;
        audioItems.get(0).getPath();
        String savePath = AppPrefs.getSavePath(context);
        String defaultName = "Merge_" + AudioSaveUtil.dateFormat.format(new Date());
        String defaultPath = savePath + File.separator + defaultName;
        return AudioSaveUtil.createDefaultParam(AudioSaveUtil.getUniqueOutputPath(defaultPath, ""));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // TimeUtils.scale is static, so the zoom is reset to 1.0 for the next page that reads it.
        TimeUtils.scale = 1.0f;
    }

    /**
     * Receives the audio picked on the select page for add, insert or replace.
     */
    @Subscribe
    public void onEvent(AudioSelectedEvent event) {
        // Add inserts after the selected clip or, with no selection, after the item found at the
        // saved actionTime.
        if (pendingAction2 == 0) {
            int position = timelineAdapter.selectedIndex + 1;
            if(timelineAdapter.selectedIndex < 0){
                int[] needPos = findItemIndexAt(actionTime);
                // With exactly two entries in the list, the picks go at index 1.
                if (audioItems.size() == 2){
                    position = 1;
                }else{
                    position = needPos[0] + 1;
                }
            }
            // All picks go in as one block, in pick order.
            audioItems.addAll(position, event.audioItems);
            TimeUtils.refreshTrackLayout(localContext, audioItems);
            timelineAdapter.setItems(audioItems);
            // The selection is cleared after an add.
            timelineAdapter.setSelectedIndex(-1);
            refreshSelectionUi();
            // A full reload is used because items were added; the time is clamped to the new
            // total.
            reloadPlayer(Math.min(getTotalDuration2(), actionTime));
            refreshOperations();
            return;
        } else if (pendingAction2 == 4) { // insert select
            // Insert is checked again here against the saved actionTime, this time with the 50 ms
            // margins too.
            List<AudioItem> items = event.audioItems;
            AudioItem selected = getSelectedItem();
            if (selected == null) {
                Context context = localContext;
                ToastUtils.show(context, context.getString(R.string.please_select_one_audio));
                return;
            }
            pauseAudio();
            long startTime = selected.getStartTimeInTrack();
            long endTime = selected.getEndTimeInTrack();
            long currentTime = actionTime;
            if (currentTime <= startTime || currentTime >= endTime) {
                Context context = localContext;
                ToastUtils.show(context, context.getString(R.string.can_not_insert));
                return;
            }
            if (currentTime - startTime < 50000L || endTime - currentTime < 50000L) {
                Context context = localContext;
                ToastUtils.show(context, context.getString(R.string.audio_too_short));
                return;
            }
            int selectPosition = timelineAdapter.selectedIndex;
            // Splits the selected clip the same way split does (offset times speed, capped at the
            // source end); the picks then go between the halves: [..., left, picks..., right,
            // ...].
            long insertTime = Math.max(0L, currentTime - selected.getStartTimeInTrack());
            long newStartTime = Math.min((long) (selected.getStartTime() + insertTime * selected.getSpeed()), selected.getEndTime());
            AudioItem item1 = new AudioItem();
            item1.copy(selected);
            item1.setStartTime(newStartTime);
            selected.setEndTime(Math.max(selected.getStartTime(), newStartTime - 1));
            audioItems.addAll(selectPosition + 1, items);
            audioItems.add(selectPosition + 1 + items.size(), item1);
            TimeUtils.refreshTrackLayout(localContext, audioItems);
            // The selection moves to the first inserted pick.
            timelineAdapter.setSelectedIndex(selectPosition + 1);
            refreshSelectionUi();
            reloadPlayer(Math.min(getTotalDuration2(), actionTime));
            refreshOperations();
            return;
        } else if (pendingAction2 == 7) { // replace
            // Only the first pick is used; an empty result leaves the list unchanged.
            List<AudioItem> items = event.audioItems;
            if (items.isEmpty()) {
                return;
            }
            AudioItem selected = getSelectedItem();
            if (selected == null) {
                Context context = localContext;
                ToastUtils.show(context, context.getString(R.string.please_select_one_audio));
                return;
            }
            pauseAudio();
            int selectPos = timelineAdapter.selectedIndex;
            AudioItem item = items.get(0);
            AudioItem selectItem = selected;
            // copy overwrites the selected item's fields with the pick, so the list keeps the same
            // object at the same index.
            selectItem.copy(item);
            TimeUtils.refreshTrackLayout(localContext, audioItems);
            timelineAdapter.setSelectedIndex(selectPos);
            refreshSelectionUi();
            reloadPlayer(Math.min(getTotalDuration2(), actionTime));
            refreshOperations();
        }
    }

    /**
     * Total length of the valid clips.
     */
    public final long getTotalDuration2() {
        // Sums only valid items, so padding never adds to the playable length.
        long d = 0;
        for (AudioItem f : audioItems) {
            if (!f.isValid()) continue;
            d +=f.getCutDuration();
        }
        return d;
    }

    /**
     * Sets up the single-track timeline: adapter, ruler, layout and callbacks.
     */
    public final void setupTimeline() {
        // The adapter gets audioItems itself rather than a copy, so later edits to the list need
        // only a notify or setItems.
        timelineAdapter = new TimelineAdapter(rvMerge, localContext, audioItems);
        timelineHelper = new TimeRulerDecoration(rvMerge);
        // The ruler reads its track metrics from this fragment.
        timelineHelper.metrics = this;
        layoutManager = new LinearLayoutManager(localContext, RecyclerView.HORIZONTAL, false);
        rvMerge.setLayoutManager(layoutManager);
        rvMerge.setAdapter(timelineAdapter);
        rvMerge.setAnimation(null);
        // The track view also calls back into this fragment for its measurements.
        rvMerge.setCalcDelegate(this);
        rvMerge.addItemDecoration(timelineHelper);

        timelineAdapter.listener = this;
        timelineAdapter.setItems(audioItems);
    }

    @SuppressLint("NotifyDataSetChanged")
    public final void refreshTimeline() {
        // RecyclerView rejects data-change notifications while it computes a layout, so the notify
        // is posted to run after the current pass.
        if (rvMerge.isComputingLayout()) {
            mainHandler.post(() -> timelineAdapter.notifyDataSetChanged());
        } else if (timelineAdapter != null) {
            timelineAdapter.notifyDataSetChanged();
        }
    }

    public final void updatePlayButton() {
        // Player callbacks can arrive after the views are unbound, so a null view is ignored.
        if (ivPlayPause == null) return;
        if (audioPlayer.isPlaying()) {
            ivPlayPause.setImageResource(R.mipmap.ap_icon_pause);
        } else {
            ivPlayPause.setImageResource(R.mipmap.ap_icon_play);
        }
    }

    public final void setEditControlsEnabled(boolean enabled) {
        seekBarVolume.setEnabled(enabled);
        seekBarSpeed.setEnabled(enabled);
        seekBarFadeIn.setEnabled(enabled);
        seekBarFadeOut.setEnabled(enabled);
    }

    public final AudioItem getSelectedItem() {
        if (timelineAdapter == null) return null;
        // only a valid item counts as selected
        AudioItem f = timelineAdapter.getItem(timelineAdapter.selectedIndex);
        // An invalid padding item under the selection counts as no selection, so every operation
        // rejects it.
        return f == null || !f.isValid() ? null : f;
    }

    /**
     * Shows the selected clip's volume (0% – 500%), speed (x0.1 – x5.0) and fades
     * (0 – 10 seconds, at most half the clip).
     */
    public final void updateItemControls() {
        // Does nothing without a selection, leaving the previous values on screen.
        AudioItem selected = getSelectedItem();
        if (selected == null) return;
        // volume
        String volumeText = localContext.getString(R.string.general_volume) + " " +
            (int) (selected.getVolume() * 100) + "%";
        tvVolume.setText(volumeText);
        // Volume 1.25 shows 125% and sets progress 125.
        seekBarVolume.setProgress((int) (selected.getVolume() * 100));
        // speed
        String speedText = localContext.getString(R.string.speed)+ " x" +selected.getSpeed();
        tvSpeed.setText(speedText);
        // speed SeekBar progress = (int) (speed*10) - lower
        seekBarSpeed.setProgress((int) ((selected.getSpeed() * 10))
            - speedRange.getLower());
        // The fade listeners are detached while max and progress are set: lowering the max clamps
        // the progress, which would otherwise fire onProgressChanged and write a shortened fade
        // into the clip.
        seekBarFadeIn.setOnSeekBarChangeListener(null);
        seekBarFadeOut.setOnSeekBarChangeListener(null);
        // fade length is capped at half the clip and at 10 seconds
        int maxFadeSeconds = (int) Math.min((int) (selected.getCutDuration() / 1000L / 1000L) / 2, 10L);
        seekBarFadeIn.setMax(maxFadeSeconds);
        seekBarFadeOut.setMax(maxFadeSeconds);
        // durations are in microseconds
        seekBarFadeIn.setProgress((int) (selected.getFadeInDuration() / 1000 / 1000));
        seekBarFadeOut.setProgress((int) (selected.getFadeOutDuration() / 1000 / 1000));
        seekBarFadeIn.setOnSeekBarChangeListener(this);
        seekBarFadeOut.setOnSeekBarChangeListener(this);

        String fadeInText = String.format(Locale.getDefault(),
            "%s %ds",
            localContext.getString(R.string.fade_in),
            (int) (selected.getFadeInDuration() / 1000 / 1000));
        tvFadeIn.setText(fadeInText);


        String fadeOutText = String.format(Locale.getDefault(),
            "%s %ds",
            localContext.getString(R.string.fade_out),
            (int) (selected.getFadeOutDuration() / 1000 / 1000));
        tvFadeOut.setText(fadeOutText);
        updatePlayButton();
    }

    /**
     * Runs after each selection change, so the enabled state and values of the bars match the
     * selected clip.
     */
    public final void refreshSelectionUi() {
        AudioItem sel = getSelectedItem();
        boolean hasSelection = sel != null && sel.isValid();
        setEditControlsEnabled(hasSelection);
        updateItemControls();
    }

    public final void updateZoomControls() {
        // Zoom in stops at scale 1.0 and zoom out at TimeUtils.maxScale; disabled buttons are
        // tinted gray.
        boolean canZoomIn = TimeUtils.scale > 1.0F;
        boolean canZoomOut = TimeUtils.scale < TimeUtils.maxScale;
        ivZoomIn.setColorFilter(canZoomIn ? ResourceUtil.getColor(localContext, R.color.black) : ResourceUtil.getColor(localContext, R.color.gray));
        ivZoomIn.setEnabled(canZoomIn);
        ivZoomOut.setEnabled(canZoomOut);
        ivZoomOut.setColorFilter(canZoomOut ? ResourceUtil.getColor(localContext, R.color.black) : ResourceUtil.getColor(localContext, R.color.gray));
    }

    @SuppressLint("NotifyDataSetChanged")
    public final void refreshOperations() {
        // There is nothing to update until onViewCreated has built the operation list.
        if (operationItems == null) return;
        AudioItem sel = getSelectedItem();
        boolean hasSelection = sel != null && sel.isValid();
        for (OutputSettings op : operationItems) {
            // "add audio" stays enabled without a selection
            if (op.sampleRate != 0 && op.sampleRate != 8) {
                // normalize serves as the enabled flag here.
                op.normalize = hasSelection;
            }
        }
        if (operationAdapter != null) operationAdapter.notifyDataSetChanged();
        // Runs last, so the stricter split/insert rule overrides the plain selection rule for
        // codes 4 and 5.
        updateSplitEnabled();
    }

    /**
     * Enables split / insert only when split time is valid
     */
    public final void updateSplitEnabled() {
        AudioItem sel = getSelectedItem();
        boolean ok = false;
        if (sel != null && sel.isValid()) {
            // Uses the centre-line time, the same point split and insert act on, so the buttons
            // match what a tap would accept.
            long playhead = getScrollOffsetTime();
            long s = sel.getStartTimeInTrack(), e = sel.getEndTimeInTrack();
            ok = playhead > s && playhead < e;
            // at least 50 ms on both sides
            if (playhead - s < 50000 || e - playhead < 50000) ok = false;
        }
        if (operationItems == null) {
            return;
        }
        // Applies only to codes 4 (insert) and 5 (split).
        for (OutputSettings op : operationItems) {
            if (op.sampleRate == 4 || op.sampleRate == 5) op.normalize = ok;
        }
        if (operationAdapter != null) operationAdapter.notifyDataSetChanged();
    }

    /**
     * Used when items are added or removed: clears the player, re-adds one track per valid clip
     * from getAudioItems on row 0, then seeks, stays paused, and moves the labels and the timeline
     * to seekMs.
     */
    public final void reloadPlayer(long seekMs) {
        // rebuilds the player's tracks from the current list
        audioPlayer.pause();
        audioPlayer.clear();
        int i = 0;
        List<AudioItem> list = getAudioItems();
        while (i < list.size()) {
            AudioItem audio = list.get(i);
            audioPlayer.addAudioItem(0, audio.getPath(), audio);
            i++;
        }
        audioPlayer.seek(0, seekMs, false);
        audioPlayer.pause();
        updateTimeLabels(seekMs);
        scrollTimelineTo(seekMs);
    }

    /**
     * Updates the player's existing tracks in place and moves to the given time.
     */
    public final void reloadPlayerAt(long time) {
        // Updates the player's tracks by index, so it relies on the player already holding the
        // same tracks in the same order; callers use it after zoom, volume, speed and fade edits,
        // which add or remove no clips.
        audioPlayer.pause();
        List<AudioItem> list = getAudioItems();
        int i = 0;
        while (i < list.size()) {
            audioPlayer.updateAudioItem(i, list.get(i));
            i++;
        }
        audioPlayer.seek(0, time, false);
        audioPlayer.pause();
        updateTimeLabels(time);
        scrollTimelineTo(time);
    }

    /**
     * Seeks playback to the given time, clamped to the track.
     */
    public final void seekPlayerTo(long time) {
        if (audioPlayer.isCompleted()) {
            audioPlayer.restart();
        }
        // The target is clamped to 0..total: -5 s becomes 0, and a time past the end becomes the
        // total.
        long target = Math.min(getTotalDuration2(), Math.max(0L, time));
        audioPlayer.seek(0, target, false);
    }

    /**
     * Scrolls the timeline so the playhead sits at the caret.
     */
    public final void scrollTimelineTo(long seekTime) {
        // findItemIndexAt gives the item and the pixel offset of the time; scrolling that item to
        // half a screen minus the offset puts the time under the centre line. With a 540 px half
        // screen and an offset of 200 px into item 3, item 3's left edge lands at 340 px.
        int[] positions = findItemIndexAt(seekTime);
        if (layoutManager != null) {
            layoutManager.scrollToPositionWithOffset(positions[0], TimeUtils.getHalfScreenWidth(localContext) - positions[1]);
        }
    }

    @Override
    public final long getScrollOffsetTime() {
        // Converts the centre line's pixel position in the track back to time at the current
        // scale.
        int offset = getScrollOffset();
        return TimeUtils.pixelsToTime(offset);
    }

    @Override
    public final void onStateChanged(int state) {
        updatePlayButton();
        updateSplitEnabled();
    }

    @Override
    public final void onPlayStart() {
        if (rvMerge != null) {
            updateTimeLabels(getScrollOffsetTime());
        }
    }

    /**
     * playhead is dragged on the timeline to seek.
     */
    @Override
    public final void onProgress2(long seekTime) {
        // Keeps the dragged time 10 units short of the end and never below 0, then updates the
        // player in place.
        long pos = Math.max(0L,
            Math.min(getTotalDuration2() - 10L, seekTime));
        reloadPlayerAt(pos);
        updateSplitEnabled();
    }

    @Override
    public final void onProgress(long currentTime) {
        // Playback progress updates the labels and scrolls the timeline so the playing time stays
        // centred.
        updateTimeLabels(currentTime);
        scrollTimelineTo(currentTime);
    }

    @Override
    public final void onPlayStop() {
        pauseAudio();
    }

    public final void updateTimeLabels(long currentTime) {
        if (tvTime == null || tvTotalDuration == null) return;
        // The current time gets a trailing slash, so the two labels read as current/total.
        tvTime.setText(TimeFormats.formatDuration(currentTime) + "/");
        tvTotalDuration.setText(TimeFormats.formatDuration(getTotalDuration2()));
    }

    @Override
    public final long getTotalDuration3() {
        return getTotalDuration2();
    }

    /**
     * Used on open and on restore: adds each valid clip to row 0, seeks to the start, sets full
     * player volume and starts playing.
     */
    public final void loadPlayerSources() {
        audioPlayer.pause();
        audioPlayer.clear();
        List<AudioItem> list = getAudioItems();
        for (AudioItem f : list) {
            if (!f.isValid()) continue;
            audioPlayer.addAudioItem(0, f.getPath(), f);
        }
        audioPlayer.seek(-1, 0L, false);
        audioPlayer.changeVolume(1.0F);
        audioPlayer.play();
    }

    @Override
    public final List<AudioItem> getAudioItems() {
        ArrayList<AudioItem> resultItems = new ArrayList<>();
        // rebuilds each valid item's start time in the track from the clip lengths
        long startTime = 0;
        // [pad, 3 s clip, 5 s clip, pad] yields two copies with columns 1 and 2 and start times 0
        // and 3 s; column keeps the index in audioItems, padding included.
        for (int i = 0; i < audioItems.size(); i++) {
            AudioItem originalItem = audioItems.get(i);
            if (!originalItem.isValid()) continue;
            AudioItem item = new AudioItem();
            // The result holds copies, so callers can change it without touching the timeline's
            // items.
            item.copy(originalItem);
            item.setRow(0);
            item.setColumn(i);
            item.setStartTimeInTrack(startTime);
            startTime += originalItem.getCutDuration();
            resultItems.add(item);
        }
        return resultItems;
    }

    @Override
    public final boolean onItemAction(RecyclerView.Adapter<?> adapter, View view, int position, int actionId) {
        // Item actions other than taps are not handled.
        return false;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Reached from user drags and also from setProgress in updateItemControls and the reset
        // buttons, so it only writes values into the item and the labels; the player is reloaded
        // on release in onStopTrackingTouch.
        AudioItem selected = getSelectedItem();
        if (selected == null) return;
        if (seekBar == seekBarVolume) {
            selected.setVolume(progress / 100f);
            String volumeText = localContext.getString(R.string.general_volume) + " " + progress + "%";
           tvVolume.setText(volumeText);
        } else if (seekBar == seekBarSpeed) {
            // Progress 14 gives (14 + 1) / 10 = 1.5x.
            float speed = (progress + speedRange.getLower()) / 10f;
            selected.setSpeed(speed);
            String speedText = localContext.getString(R.string.speed)+ " x" + speed;
           tvSpeed.setText(speedText);
        } else if (seekBar == seekBarFadeIn) {
            // Progress counts seconds; the clip stores the fade in the unit returned by
            // secondsToMicros.
            selected.setFadeInDuration(TimeFormats.secondsToMicros(progress));
            String audioTotal = localContext.getString(R.string.fade_in)+ " " + progress + "s";
            tvFadeIn.setText(audioTotal);
        } else if (seekBar == seekBarFadeOut) {
            selected.setFadeOutDuration(TimeFormats.secondsToMicros( progress));
            String audioTotal = localContext.getString(R.string.fade_out)+ " " + progress + "s";
            tvFadeOut.setText(audioTotal);
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        AudioItem selected = getSelectedItem();
        if (selected == null) return;
        pauseAudio();
        // Remembers the position so the release handler can reload the player at the same time.
        lastAdjustTime = audioPlayer.getPosition();
        selected.getSpeed();
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        AudioItem selected = getSelectedItem();
        if (selected == null) return;
        // Volume and fade changes reload in place at the time saved when the drag started; speed
        // goes through applySpeed, which also recomputes the track layout.
        if (seekBar == seekBarVolume) {
            reloadPlayerAt(lastAdjustTime);
            int volumePosition = timelineAdapter.selectedIndex;
            if (volumePosition >= 0) {
                timelineAdapter.notifyItemChanged(volumePosition);
            }
        } else if (seekBar == seekBarSpeed) {
            applySpeed();
        } else if (seekBar == seekBarFadeIn) {
            reloadPlayerAt(lastAdjustTime);
        } else if (seekBar == seekBarFadeOut) {
            reloadPlayerAt(lastAdjustTime);
        }
    }

    /**
     * Finds the index of the item under the given time and the pixel offset into that item.
     */
    public final int[] findItemIndexAt(long seekTime) {
        List<AudioItem> items = audioItems;
        // half is a position in the list's pixel space: the time's pixels plus the half screen of
        // leading padding that getViewWidth also counts.
        int half = TimeUtils.timeToPixels(seekTime) + TimeUtils.getHalfScreenWidth(localContext);
        long runningPixels = 0;
        for (int i = 0; i < items.size(); i++) {
            AudioItem item = items.get(i);
            // runningPixels accumulates the cut durations of every item, padding included, and is
            // converted to pixels at each comparison.
            runningPixels += item.getCutDuration();
            // The first item whose end passes the target wins, and the second value is the target
            // minus that item's start in pixels. Items of 100 px and 300 px with half = 250 give
            // item 1 and offset 150.
            if (TimeUtils.timeToPixels(runningPixels) > half) {
                return new int[]{i, half - TimeUtils.timeToPixels(runningPixels - item.getCutDuration())};
            }
        }
        // A target past every item falls back to the first item with no offset.
        return new int[]{0, 0};
    }

    public final void applySpeed() {
        AudioItem selected = getSelectedItem();
        if (selected == null) return;
        int progress = seekBarSpeed.getProgress();
        // Reads the bar rather than the item, so a reset through setProgress and a finished drag
        // both apply the same mapping.
        selected.setSpeed((progress + speedRange.getLower())
            / 10f);
        // Recomputes the layout, updates the player in place at the clip's start in the track,
        // then redraws every item.
        TimeUtils.refreshTrackLayout(localContext, audioItems);
        reloadPlayerAt(selected.getStartTimeInTrack());
        refreshTimeline();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        JsonParser json = new JsonParser();
        // Saves the static zoom scale and the whole list, padding included, as JSON.
        outState.putFloat("scaleZoom", TimeUtils.scale);
        outState.putString("mAudioItems", json.toJson(audioItems, new TypeToken<List<AudioItem>>() {}.getType()));
    }

    @Override
    public final void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState == null) return;
        JsonParser json = new JsonParser();
        // Restores the zoom before the list, so the layout is computed at the saved scale.
        TimeUtils.setScale(savedInstanceState.getFloat("scaleZoom", 1.0f));
        String audioResultStr = savedInstanceState.getString("mAudioItems");
        List<AudioItem> list = (List<AudioItem>) json.fromJson(audioResultStr, new TypeToken<List<AudioItem>>() {}.getType());
        if (list != null) {
            // The restored list goes through padTrackList again before it replaces the current
            // contents.
            List<AudioItem> padded = TimeUtils.padTrackList(localContext, list);
            audioItems.clear();
            audioItems.addAll(padded);
        }
        // Then does the same setup onViewCreated does on first open: rebind, refresh, start
        // playback, and begin with the edit bars disabled.
        timelineAdapter.setItems(audioItems);
        refreshTimeline();
        loadPlayerSources();
        updateItemControls();
        setEditControlsEnabled(false);
        updateZoomControls();
    }

    @Subscribe
    public void onEvent(CutResult event) {
        // Ignored until the timeline exists.
        if (timelineAdapter == null) return;
        if (event != null && event.items != null && !event.items.isEmpty()) {
            // event.position indexes the adapter's items; a position with no item ends the
            // handler.
            AudioItem orignalItem = timelineAdapter.getItem(event.position);
            if (orignalItem == null) return;
            long currentTime = audioPlayer.getPosition();
            // Only the source start and end of the first result are copied back; volume, fades,
            // speed and track position stay as set here, since the cut page got a neutralised
            // copy.
            orignalItem.setStartTime(((AudioItem) event.items.get(0)).getStartTime());
            orignalItem.setEndTime(((AudioItem) event.items.get(0)).getEndTime());
            TimeUtils.refreshTrackLayout(localContext, audioItems);
            timelineAdapter.setItems(audioItems);
            refreshSelectionUi();
            // A full reload at the previous player time, clamped to the new total.
            reloadPlayer(Math.min(getTotalDuration2(), currentTime));
        }
    }

    /**
     * Total width of the track in pixels, with half a screen of padding on each side.
     */
    @Override
    public final int getViewWidth() {
        RecyclerView.Adapter<?> adapter = rvMerge.getAdapter();
        if (adapter == null) return 0;
        BaseListAdapter<?> listAdapter = (BaseListAdapter<?>) adapter;
        long ms = 0;
        // Walks the adapter's items rather than audioItems; non-AudioItem and invalid entries add
        // nothing. If 8 s of clips maps to 800 px on a 1080 px screen, the width is 800 + 1080 =
        // 1880 px.
        for (int i = 0; i < listAdapter.getItemCount(); i++) {
            Object obj = listAdapter.getItem(i);
            if (!(obj instanceof AudioItem)) continue;
            AudioItem it = ((AudioItem) obj);
            if (!it.isValid()) continue;
            ms = ms + it.getCutDuration();
        }
        return TimeUtils.timeToPixels(ms) + TimeUtils.getHalfScreenWidth(getContext()) * 2;
    }

    /**
     * Pixel position of the view's centre line within the whole track.
     */
    @Override
    public final int getScrollOffset() {
        if (rvMerge == null) return 0;
        LinearLayoutManager layoutManager = (LinearLayoutManager) rvMerge.getLayoutManager();
        if (layoutManager == null) return 0;
        int first = layoutManager.findFirstVisibleItemPosition();
        int centerX = rvMerge.getMeasuredWidth() / 2;
        RecyclerView.Adapter<?> adapter = rvMerge.getAdapter();
        if (adapter == null) return 0;
        int baseIndex = -1;
        int deltaPx = 0;
        // Scans the attached children from the first visible position for the one whose
        // left..right span contains the view's centre x; its Integer tag is used as the index into
        // the adapter, and deltaPx is the centre's distance into it.
        for (int i = first; i < adapter.getItemCount(); i++) {
            // getChildAt takes an index among the attached children, hence i - first; past the
            // last child it yields null and the loop moves on.
            View child = layoutManager.getChildAt(i - first);
            if (child == null) continue;
            Object tag = child.getTag();
            if (!(tag instanceof Integer)) continue;
            int left = child.getLeft();
            int right = child.getRight();
            // The right edge is exclusive, so a centre on a boundary belongs to the item on the
            // right.
            if (centerX < left || centerX >= right) continue;
            baseIndex = (Integer) tag;
            deltaPx = centerX - left;
            break;
        }
        // With no child under the centre, the offset is 0.
        if (baseIndex < 0) return 0;
        BaseListAdapter<?> listAdapter = (BaseListAdapter<?>) adapter;
        Object obj = listAdapter.getItem(baseIndex);
        if (!(obj instanceof AudioItem)) return 0;
        AudioItem base = (AudioItem) obj;
        if (!base.isValid()) {
            // the centre is on a padding item: measure from the end of the previous clip
            base = (AudioItem) listAdapter.getItem(baseIndex - 1);
            if (base != null && base.isValid()) {
                // A previous clip starting at 10 s and lasting 5 s, with the centre 40 px into the
                // padding, gives the pixels of 15 s plus 40.
                return TimeUtils.timeToPixels(base.getStartTimeInTrack() + base.getCutDuration()) + deltaPx;
            }
        }
        // Otherwise returns the clip's start in track pixels plus the distance into it.
        return base == null ? 0 : TimeUtils.timeToPixels(base.getStartTimeInTrack()) + deltaPx;
    }
}
