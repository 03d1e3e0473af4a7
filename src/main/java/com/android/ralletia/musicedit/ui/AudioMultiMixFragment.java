/*
 * Drives a multi-track mixing screen: each row of a vertical list holds one track's audio items,
 * and an operation bar adds, trims, edits, splits, copies or deletes the selected item. After a
 * fresh onViewCreated, rows is the same list object as the static TrackLayouter.tracks, so each
 * edit changes that list in place. Each edit then calls TrackLayouter.layoutTracks, notifies the
 * adapter and reloads the player from fresh copies returned by getAudioItems. The time used for
 * splitting and by onProgress2 is read from the horizontal scroll of the longest track through
 * getScrollOffset and currentTime, not from the player, and scrollToTime moves the tracks back to
 * a time. Trim and edit results arrive as event-bus events and are clamped against the valid
 * neighbours in the same row.
 */
package com.android.ralletia.musicedit.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.adapter.ItemActionListener;
import app.adapter.MixOperationAdapter;
import app.adapter.MultiMixAdapter;
import app.adapter.WaveformAdapter;
import app.audio.edit.OutputSettings;
import event.AudioEvent;
import event.CutResult;
import result.EditResult;
import app.audioutil.AudioSaveUtil;
import app.audioutil.DensityUtils;
import app.audioutil.TimeFormats;
import app.audioutil.ToastUtils;
import org.greenrobot.eventbus.Subscribe;
import json.JsonParser;
import com.android.ralletia.musicedit.util.FragmentRoute;
import compat.ResourceUtil;
import timeline.PlaybackListener;
import timeline.TimeRulerDecoration;
import timeline.TimelineMetrics;
import timeline.TimeUtils;
import timeline.TrackLayouter;

import com.android.ralletia.musicedit.AudioItem;
import com.android.ralletia.musicedit.AudioSaveParam;
import com.android.ralletia.musicedit.manager.AudioSelectManager;
import com.android.ralletia.musicedit.manager.AudioSelectManager2;
import com.android.ralletia.musicedit.view.SingleTrackView;
import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * onViewCreated wires this class as the mix adapter's listener, callback and mixListener, as the
 * operation adapter's listener, as the ruler's metrics and as the track view's calc delegate, so
 * those objects call back into the methods below.
 */
public class AudioMultiMixFragment extends BaseAudioFragment implements ItemActionListener, SeekBar.OnSeekBarChangeListener, PlaybackListener, MultiMixAdapter.MixCallback,
        TimelineMetrics {

    @BindView(R.id.rvMix)
    public SingleTrackView rvMix;
    @BindView(R.id.rvOperation)
    public RecyclerView rvOperation;
    @BindView(R.id.tvTotalDuration)
    public AppCompatTextView tvTitle, tvTime, tvTotalDuration;
    @BindView(R.id.ivTitleBack)
    public AppCompatImageView ivPlayPause, ivZoomIn, ivZoomOut, ivTitleBack;
    /**
     * Created in onViewCreated; many methods check it for null and then do nothing, return null or
     * report an offset of 0.
     */
    public MultiMixAdapter multiMixAdapter;
    /**
     * Draws the time ruler over rvMix and reads its measurements from this class through
     * TimelineMetrics.
     */
    public TimeRulerDecoration rulerDecoration;
    /**
     * Holds the OutputSettings built in onViewCreated; it is raw-typed, so setNormalize and
     * onProgress2 cast it back to ArrayList<OutputSettings> before iterating.
     */
    public ArrayList operationItems;
    public MixOperationAdapter operationAdapter;
    /**
     * Track rows, each a list of items in column order; after a fresh onViewCreated this is the
     * same list object as TrackLayouter.tracks, so edits made through either name are seen through
     * both.
     */
    public ArrayList<List<AudioItem>> rows = new ArrayList<>();


    /**
     * Applies an edit-screen result to the selected item: volume, fades and speed come from the
     * first result item. A speed change that would make the item run into the next valid item in
     * its row is lowered so the item ends one before that neighbour.
     */
    @Subscribe
    @SuppressLint("NotifyDataSetChanged")
    public void onEvent(EditResult result) {
        if (null != multiMixAdapter && null != result) {
            ArrayList<AudioItem> items = result.items;
            if (items != null && !items.isEmpty()) {
                AudioItem item = items.get(0);
                AudioItem selectedItem = getSelectedItem();
                if (item != null && selectedItem != null) {
                    List<List<AudioItem>> tracks = TrackLayouter.tracks;
                    Log.i("MultiTrackManager", "edit item 11 getStartTimeInTrack = " + selectedItem.getStartTimeInTrack() + ", startTime = " + selectedItem.getStartTime() + ", endTime = " + selectedItem.getEndTime());
                    float oldSpeed = selectedItem.getSpeed();
                    float newSpeed = item.getSpeed();
                    int row = selectedItem.getRow();
                    int nextColumn = selectedItem.getColumn() + 1;
                    // Projected end of the item in track time at the new speed, with the source
                    // length divided by the speed. E.g. start in track 1000, source 0 to 4000 and
                    // new speed 0.5 give 1000 + 8000 = 9000.
                    long oldEndTimeInTrack = selectedItem.getStartTimeInTrack() + (long) ((selectedItem.getEndTime() - selectedItem.getStartTime()) / newSpeed);
                    // Only a changed speed with a following column is checked; an edit that keeps
                    // the speed is applied without probing the neighbour.
                    if (oldSpeed != newSpeed && nextColumn < tracks.get(row).size()) {
                        try {
                            AudioItem nextItem = tracks.get(row).get(nextColumn);
                            if (null != nextItem && nextItem.isValid()) {
                                if (oldEndTimeInTrack >= nextItem.getStartTimeInTrack()) {
                                    // Continuing the example, a next item at 6000 caps the end at
                                    // 5999, and the speed becomes 4000 / 4999, about 0.80, so the
                                    // whole source span still fits; the toast tells the user the
                                    // speed was adjusted.
                                    oldEndTimeInTrack = Math.min(oldEndTimeInTrack, nextItem.getStartTimeInTrack() - 1);
                                    newSpeed = 1.0f * (selectedItem.getEndTime() - selectedItem.getStartTime())
                                            / (oldEndTimeInTrack - selectedItem.getStartTimeInTrack());
                                    Context context = TrackLayouter.context;
                                    ToastUtils.showToast(context, context.getString(R.string.auto_adjust_speed));
                                }
                            }
                        } catch (Throwable throwable) {
                            // A failure while probing the neighbour is only logged, and the edit
                            // still goes ahead with whatever speed was reached.
                            throwable.printStackTrace();
                        }
                    }
                    selectedItem.setVolume(item.getVolume());
                    selectedItem.setSpeed(newSpeed);
                    selectedItem.setFadeInDuration(item.getFadeInDuration());
                    selectedItem.setFadeOutDuration(item.getFadeOutDuration());
                    // The row is laid out again only after all four setters have run, so the
                    // layout sees the final speed and fades.
                    TrackLayouter.layoutTracks(TrackLayouter.context);
                    Log.i("MultiTrackManager", "edit item 22 getStartTimeInTrack = " + selectedItem.getStartTimeInTrack() + ", startTime = " + selectedItem.getStartTime() + ", endTime = " + selectedItem.getEndTime());
                    multiMixAdapter.notifyDataSetChanged();
                    // The player is rebuilt at its old position, clamped to the new total so that
                    // a shortened mix is not sought past its end; the label and the scroll still
                    // use the unclamped position.
                    long currentTime = audioPlayer.getPosition();
                    long totalDuration = computeTotalDuration();
                    long min = Math.min(totalDuration, currentTime);
                    reloadAudioItems(min);
                    updateTimeLabel(currentTime);
                    scrollToTime(currentTime);
                } else {
                    // Reached when the result's first item is null or no valid item is selected;
                    // nothing is changed.
                    ToastUtils.showToast(localContext, localContext.getString(R.string.please_select_one_audio));
                }
            }
        }
    }


    /**
     * Applies a trim result: the selected item takes the trimmed source start and end from the
     * first result item, clamped so it stays between its valid neighbours. Its start in the track
     * moves by as much as its source start moved.
     */
    @Subscribe
    @SuppressLint("NotifyDataSetChanged")
    public void onEvent(CutResult cutResult) {
        if (null != multiMixAdapter && null != cutResult) {
            ArrayList<AudioItem> items = cutResult.items;
            if (items != null && !items.isEmpty()) {
                AudioItem item = cutResult.items.get(0);
                AudioItem selectedItem = getSelectedItem();
                if (item != null && selectedItem != null) {
                    long splitHeadPos;
                    long startTime;
                    long zzzStart;
                    List<List<AudioItem>> tracks = TrackLayouter.tracks;
                    int row = selectedItem.getRow();
                    int column = selectedItem.getColumn();
                    // startTime is the item's source start before the trim; neighbour positions in
                    // track time are turned into source time as trackTime − startTimeInTrack +
                    // startTime.
                    startTime = selectedItem.getStartTime();

                    zzzStart = item.getStartTime();
                    long zzzEnd = item.getEndTime();

                    Log.i("MultiTrackManager", "trim item 11 getStartTimeInTrack = " + selectedItem.getStartTimeInTrack() + ", startTime = " + selectedItem.getStartTime() + ", endTime = " + selectedItem.getEndTime());
                    int prevColumn = column - 1;
                    int nextColumn = column + 1;
                    if (prevColumn >= 0) {
                        try {
                            AudioItem prevItem = tracks.get(row).get(prevColumn);
                            if (null != prevItem && prevItem.isValid()) {
                                // The trimmed start is raised so the item begins at least one past
                                // the previous valid item's end, which is its start in the track
                                // plus its cut duration.
                                zzzStart = Math.max(zzzStart, prevItem.getStartTimeInTrack() + prevItem.getCutDuration() + 1 - selectedItem.getStartTimeInTrack() + startTime);
                            }
                        } catch (Throwable throwable) {
                            throwable.printStackTrace();
                        }
                    }
                    // With a next item at 9000 in the example below, the end is capped at 9000 − 1
                    // − 5000 + 2000 = 5999.
                    if (nextColumn < tracks.get(row).size()) {
                        try {
                            AudioItem nextItem = tracks.get(row).get(nextColumn);
                            if (null != nextItem && nextItem.isValid()) {
                                // The trimmed end is lowered so the item ends one before the next
                                // valid item's start in the track, and never below 0.
                                zzzEnd = Math.min(zzzEnd, nextItem.getStartTimeInTrack() - 1 - selectedItem.getStartTimeInTrack() + startTime);
                                zzzEnd = Math.max(0, zzzEnd);
                            }
                        } catch (Throwable throwable) {
                            throwable.printStackTrace();
                        }
                    }
                    // Example: the item sits at 5000 in the track with source start 2000, and the
                    // previous item sits at 1000 with cut duration 3000. A requested start of 500
                    // is raised to 4000 + 1 − 5000 + 2000 = 1001, so splitHeadPos is −999 and the
                    // item now begins at 4001 in the track.
                    splitHeadPos = zzzStart - startTime;
                    long startTimeInTrack = selectedItem.getStartTimeInTrack();
                    // Clamped at 0 so that a start moved earlier than the track origin does not go
                    // negative.
                    selectedItem.setStartTimeInTrack(Math.max(0, startTimeInTrack + splitHeadPos));
                    selectedItem.setStartTime(zzzStart);
                    selectedItem.setEndTime(zzzEnd);

                    TrackLayouter.layoutTracks(TrackLayouter.context);
                    Log.i("MultiTrackManager", "trim splitItem 22 getStartTimeInTrack = " + selectedItem.getStartTimeInTrack() + ", startTime = " + selectedItem.getStartTime() + ", endTime = " + selectedItem.getEndTime());
                    multiMixAdapter.notifyDataSetChanged();
                    long currentTime = audioPlayer.getPosition();
                    long totalDuration = computeTotalDuration();
                    long min = Math.min(totalDuration, currentTime);
                    reloadAudioItems(min);
                    updateTimeLabel(currentTime);
                    scrollToTime(currentTime);
                } else {
                    ToastUtils.showToast(localContext, localContext.getString(R.string.please_select_one_audio));
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the root's layout params in the layout file are not resolved
        // against the container.
        return inflater.inflate(R.layout.fragment_multi_mix, null);
    }

    /**
     * Builds the tracks on a fresh start, wires the adapters and the ruler, fills the operation
     * bar and starts playback.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only a fresh creation rebuilds the tracks from AudioSelectManager; on restore, rows
        // keeps whatever list it already holds.
        if (null == savedInstanceState) {
            Context context = localContext;
            List<AudioItem> audioItems = AudioSelectManager.getInstance().getItems();
            ArrayList<List<AudioItem>> arrayList2 = TrackLayouter.tracks;
            arrayList2.clear();
            if (!audioItems.isEmpty()) {
                // These one-item rows exist only to feed computeMaxEndTime; the rows actually
                // shown are rebuilt below from copies.
                List<List<AudioItem>> arrayList = new ArrayList<>();
                for (AudioItem item : audioItems) {
                    List<AudioItem> list = new ArrayList<>();
                    list.add(item);
                    arrayList.add(list);
                }
                //得到最长时间
                long zzzEndTime = TrackLayouter.computeMaxEndTime(arrayList);
                // Each selected item gets its own row as a copy placed at column 0 and time 0 in
                // the track, so all the selected clips start together at the origin.
                for (int i = 0; i < audioItems.size(); i++) {
                    AudioItem audioItem = audioItems.get(i);
                    List<AudioItem> arrayList1 = new ArrayList<>();
                    AudioItem audioItem1 = new AudioItem();
                    audioItem1.copy(audioItem);
                    audioItem1.setRow(i);
                    audioItem1.setColumn(0);
                    audioItem1.setStartTimeInTrack(0);
                    arrayList1.add(audioItem1);
                    TrackLayouter.tracks.add(arrayList1);
                }

                // Pads the list to 8 rows with placeholder items that have an empty path, start at
                // 0 and end one screen width of time past the longest selected item. With 3
                // selections, 5 placeholders are added; with 8 or more, none are.
                int maxItemSize = 8;
                if (TrackLayouter.tracks.size() < maxItemSize) {
                    // 用空轨道补齐到 maxItemSize 行
                    int emptyCount = maxItemSize - TrackLayouter.tracks.size();
                    for (int i = 0; i < emptyCount; i++) {
                        List<AudioItem> arrayList1 = new ArrayList<>();
                        AudioItem audioItem1 = new AudioItem();
                        audioItem1.setStartTime(0);
                        audioItem1.setEndTime(TimeUtils.pixelsToTime(DensityUtils.getScreenWidth(localContext)) / 2);
                        audioItem1.setPath("");
                        audioItem1.setEndTime(TimeUtils.pixelsToTime(DensityUtils.getScreenWidth(localContext)) + zzzEndTime);
                        arrayList1.add(audioItem1);
                        arrayList2.add(arrayList1);
                    }
                }
                arrayList2 = TrackLayouter.tracks;
            }
            // When nothing was selected, rows becomes the cleared shared list and no padding is
            // added.
            rows = arrayList2;
        }

        // The selection manager is emptied after its items have been copied, on restore as well.
        AudioSelectManager.getInstance().clear();

        rulerDecoration = new TimeRulerDecoration(rvMix);
        rulerDecoration.metrics = this;

        multiMixAdapter = new MultiMixAdapter(localContext, rows);
        multiMixAdapter.listener = this;
        multiMixAdapter.callback = this;
        multiMixAdapter.mixListener = this;

        androidx.recyclerview.widget.LinearLayoutManager layoutManager =
                new androidx.recyclerview.widget.LinearLayoutManager(localContext, RecyclerView.VERTICAL, false);

        rvMix.setLayoutManager(layoutManager);
        rvMix.setAdapter(multiMixAdapter);
        // The track view also takes this class as its calc delegate, giving it access to the
        // TimelineMetrics methods below.
        rvMix.setCalcDelegate(this);
        rvMix.addItemDecoration(rulerDecoration);

        tvTitle.setText(localContext.getString(R.string.main_mix));

        // The operation bar reuses OutputSettings: sampleRate is the action code dispatched in
        // onItemClick2, channels is the icon resource, format is the label and normalize is a
        // per-button flag. The codes are 0 add, 2 trim, 1 edit, 5 split, 6 copy and 3 delete,
        // shown in that order.
        ArrayList<OutputSettings> outputSettings = new ArrayList<>();
        OutputSettings outputSetting = new OutputSettings();
        outputSetting.sampleRate = 0;
        outputSetting.channels = R.mipmap.ic_add;
        outputSetting.format = localContext.getString(R.string.add_audio);
        outputSettings.add(outputSetting);
        OutputSettings outputSetting2 = new OutputSettings();
        outputSetting2.sampleRate = 2;
        outputSetting2.channels = R.mipmap.ic_cut;
        outputSetting2.format = localContext.getString(R.string.trim);
        outputSettings.add(outputSetting2);
        OutputSettings outputSetting3 = new OutputSettings();
        outputSetting3.sampleRate = 1;
        outputSetting3.channels = R.mipmap.ic_tag_editor;
        outputSetting3.format = localContext.getString(R.string.edit);
        outputSettings.add(outputSetting3);
        OutputSettings outputSetting4 = new OutputSettings();
        outputSetting4.sampleRate = 5;
        outputSetting4.channels = R.mipmap.ic_split;
        outputSetting4.format = localContext.getString(R.string.general_split);
        outputSettings.add(outputSetting4);
        OutputSettings outputSetting5 = new OutputSettings();
        outputSetting5.sampleRate = 6;
        outputSetting5.channels = R.mipmap.ic_copy;
        outputSetting5.format = localContext.getString(R.string.copy);
        outputSettings.add(outputSetting5);
        OutputSettings outputSetting6 = new OutputSettings();
        outputSetting6.sampleRate = 3;
        outputSetting6.channels = R.mipmap.ic_delete;
        outputSetting6.format = localContext.getString(R.string.general_delete);
        outputSettings.add(outputSetting6);

        operationItems = outputSettings;
        operationAdapter = new MixOperationAdapter(localContext, outputSettings);
        operationAdapter.listener = this;
        rvOperation.setLayoutManager(new LinearLayoutManager(localContext, RecyclerView.HORIZONTAL, false));
        rvOperation.setAdapter(operationAdapter);
        // Clears normalize on every button except add.
        setNormalize(false);

        // Loads all valid items into the player and starts playback from 0; the zoom buttons then
        // reflect the current static scale.
        rebuildPlayerItems();

        updateZoomButtons();
    }


    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // TimeUtils.scale is static, so it is reset to 1 here; otherwise the next timeline screen
        // would open at this screen's zoom.
        TimeUtils.scale = 1.0f;
    }

    @Subscribe
    public void onEvent(AudioEvent event) {
        if (!event.items.isEmpty()) {
            pauseAudio();
            currentTime();
        }

    }

    /**
     * 暂停后按时间跳到 position。
     *
     * @param pos 目标时间
     */
    public void pauseAndSeek(long pos) {
        // Unlike seekClamped, it does not clamp pos, so callers clamp first where needed.
        audioPlayer.pause();
        audioPlayer.seek(0, pos, false);
    }

    /**
     * Pauses only if the player is ready, then seeks to the position held within 0 to total. E.g.
     * −50 goes to 0, and 99999 with a 60000 total goes to 60000.
     */
    public void seekClamped(long position) {
        // 边界保护
        if (audioPlayer.isReady()) {
            audioPlayer.pause();
        }
        long totalDuration = computeTotalDuration();
        long result2 = Math.max(0, position);
        long result3 = Math.min(totalDuration, result2);
        audioPlayer.seek(0, result3, false);
    }

    /**
     * Full reload used on first show: invalid items are skipped, the total is set, the player
     * seeks to 0 and playback starts, whereas reloadAudioItems leaves the player paused at a given
     * position.
     */
    public void rebuildPlayerItems() {
        audioPlayer.pause();
        audioPlayer.clear();

        List<AudioItem> audioItems = getAudioItems();
        for (AudioItem it : audioItems) {
            if (!it.isValid()) continue;
            audioPlayer.addAudioItem(it.getRow(), it.getPath(), it);
        }

        audioPlayer.setTotalDuration(computeTotalDuration());
        audioPlayer.seek(-1, 0, false);
        audioPlayer.changeVolume(1f);
        audioPlayer.play();
    }

    // 计算总时长：跨所有轨道
    public long computeTotalDuration() {
        // Each row's end is its largest getEndTimeInTrack among valid items, and the mix length is
        // the largest row end; a row with no valid item counts as 0. E.g. rows ending at 12000 and
        // 30000 give 30000.
        long total = 0;
        for (List<AudioItem> track : rows) {
            long trackMax = 0;
            for (int j = 0; j < track.size(); j++) {
                AudioItem it = track.get(j);
                if (it.isValid() && trackMax < it.getEndTimeInTrack()) {
                    trackMax = it.getEndTimeInTrack();
                }
            }
            if (trackMax > total) total = trackMax;
        }
        return total;
    }

    public void updateTimeLabel(long current) {
        // 更新显示：当前/总时长
        if (tvTime != null && tvTotalDuration != null) {
            tvTime.setText(TimeFormats.formatDuration(current) + "/");
            tvTotalDuration.setText(TimeFormats.formatDuration(computeTotalDuration()));
        }
    }

    /**
     * Zoom, the play toggle, the jumps to start and end, save and back all go through this
     * handler, matched by view id.
     */
    @OnClick
    public void onClick(View v) {
        int vId = v.getId();
        if (vId == R.id.ivTitleBack) {
            FragmentRoute.popFragment(getActivity(), this);
        } else if (vId == R.id.ivZoomIn) {
            // The position is read before pausing, the scale changes by 1, the tracks are laid out
            // again at the new scale, and the player and view are moved back to that position so
            // that zooming keeps the playhead in place. Zoom in lowers the scale and zoom out
            // raises it.
            long currentTime = audioPlayer.getPosition();
            pauseAudio();
            TimeUtils.setScale(TimeUtils.scale - 1.0f);
            TrackLayouter.layoutTracks(localContext);
            updateZoomButtons();
            refreshMixView();
            pauseAndSeek(currentTime);
            updateTimeLabel(currentTime);
            scrollToTime(currentTime);
        } else if (vId == R.id.ivZoomOut) {
            long currentTime = audioPlayer.getPosition();
            pauseAudio();
            TimeUtils.setScale(TimeUtils.scale + 1.0f);
            TrackLayouter.layoutTracks(localContext);
            updateZoomButtons();
            refreshMixView();
            pauseAndSeek(currentTime);
            updateTimeLabel(currentTime);
            scrollToTime(currentTime);
        } else if (vId == R.id.tvSave) {
            openSaveSelect();
        } else if (vId == R.id.ivPlayPause) {
            if (audioPlayer.isPlaying()) {
                audioPlayer.pause();
            } else {
                audioPlayer.play();
            }
        } else if (vId == R.id.ivPre) {
            seekClamped(0);
        } else if (vId == R.id.ivNext) {
            // Jumps to 100 before the end; with a 60000 total that is 59900, and an empty mix
            // gives −100, which seekClamped turns into 0.
            seekClamped(computeTotalDuration() - 100);
        }
    }

    public void updateZoomButtons() {
        // Zoom in is allowed only above scale 1 and zoom out only below TimeUtils.maxScale; a
        // disabled button is also tinted gray.
        boolean canZoomIn = (TimeUtils.scale > 1.0f);
        boolean canZoomOut = (TimeUtils.scale < TimeUtils.maxScale);
        ivZoomIn.setColorFilter(canZoomIn ? ResourceUtil.getColor(localContext, R.color.black) : ResourceUtil.getColor(localContext, R.color.gray));
        ivZoomIn.setEnabled(canZoomIn);
        ivZoomOut.setEnabled(canZoomOut);
        ivZoomOut.setColorFilter(canZoomOut ? ResourceUtil.getColor(localContext, R.color.black) : ResourceUtil.getColor(localContext, R.color.gray));
    }

    @SuppressLint("NotifyDataSetChanged")
    public void refreshMixView() {
        // RecyclerView throws if its adapter is notified while it computes layout, so the refresh
        // is posted to the main handler and tried again there.
        if (rvMix.isComputingLayout()) {
            mainHandler.post(this::refreshMixView);
            return;
        }
        if (null != multiMixAdapter) {
            multiMixAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Refills the player from getAudioItems, sets the new total and seeks to position; unlike
     * rebuildPlayerItems, it leaves the player paused.
     */
    public void reloadAudioItems(long position) {
        audioPlayer.pause();
        audioPlayer.clear();
        List<AudioItem> audioItems = getAudioItems();
        for (int i = 0; i < audioItems.size(); i++) {
            AudioItem item = audioItems.get(i);
            audioPlayer.addAudioItem(item.getRow(), item.getPath(), item);
        }
        audioPlayer.setTotalDuration(computeTotalDuration());
        audioPlayer.seek(0, position, false);
    }

    @Override
    public boolean onItemAction(RecyclerView.Adapter<?> adapter, View view, int viewId, int position) {
        return false;
    }

    /**
     * Dispatches an operation-bar tap by the sampleRate code set in onViewCreated; taps from any
     * other adapter are ignored.
     */
    @Override
    public void onItemClick2(RecyclerView.Adapter<?> adapter, View view, int position) {
        if (adapter instanceof MixOperationAdapter) {
            OutputSettings item = ((MixOperationAdapter) adapter).getItem(position);
            int sampleRate = item.sampleRate;
            if (sampleRate == 0) {
                pauseAudio();
                // The picker is opened with single selection, a flag asking it to send an event
                // and home click index 2.
                Bundle bundle = new Bundle();
                bundle.putBoolean("KEY_NEED_SEND_EVENT", true);
                bundle.putInt("KEY_HOME_CLICK_INDEX", 2);
                AudioSelectManager2.getInstance().multiSelectMode = false;
                FragmentRoute.openFragment(getActivity(), AudioSelectFragment.class, bundle);
            } else if (sampleRate == 3) {
                AudioItem selectedItem = getSelectedItem();
                if (null == selectedItem) {
                    ToastUtils.showToast(localContext, localContext.getString(R.string.please_select_one_audio));
                } else {
                    pauseAudio();
                    List<List<AudioItem>> tracks = TrackLayouter.tracks;
                    int row = selectedItem.getRow();
                    // The selected item is removed from its row with List.remove(Object), the row
                    // is laid out again and the selection is cleared. Playback reloads one before
                    // the removed item's start, held within 0 to total; e.g. an item at 0 in the
                    // track gives −1, which is held to 0.
                    List<AudioItem> track = tracks.get(row);
                    List<AudioItem> remove = track;
                    remove.remove(selectedItem);

                    TrackLayouter.layoutTracks(TrackLayouter.context);
                    multiMixAdapter.clearSelection();
                    multiMixAdapter.notifyDataSetChanged();

                    long totalDuration = computeTotalDuration();
                    long startTimeInTrack = selectedItem.getStartTimeInTrack() - 1;
                    long min = Math.min(totalDuration, startTimeInTrack);
                    long max = Math.max(0, min);
                    reloadAudioItems(max);
                    updateTimeLabel(max);
                    scrollToTime(max);
                }
            } else if (sampleRate == 2) {
                AudioItem selectedItem = getSelectedItem();
                if (null == selectedItem) {
                    ToastUtils.showToast(localContext, localContext.getString(R.string.please_select_one_audio));
                } else {
                    pauseAudio();
                    Bundle bundle = new Bundle();
                    // The cut screen receives a JSON copy with its track position, fades and
                    // volume reset, so it works on the raw source range; the selected item itself
                    // is left untouched.
                    AudioItem result = new AudioItem();
                    result.copy(selectedItem);
                    result.setStartTimeInTrack(0);
                    result.setFadeInDuration(0);
                    result.setFadeOutDuration(0);
                    result.setVolume(1.0f);
                    bundle.putString("KEY_AUDIO_ITEM", new JsonParser().toJson(result));
                    FragmentRoute.pushFragment(getActivity(), AudioSampleCutFragment.class, bundle);
                }
            } else if (sampleRate == 5) {
                pauseAudio();
                AudioItem selectedItem = getSelectedItem();
                if (null == selectedItem) {
                    ToastUtils.showToast(localContext, localContext.getString(R.string.please_select_one_audio));
                } else {
                    // A split needs the scroll-derived time to lie strictly inside the item's span
                    // in the track; at either edge or outside it, the can_not_split toast is
                    // shown.
                    long currentTime = currentTime();
                    if (currentTime <= selectedItem.getStartTimeInTrack() || currentTime >= selectedItem.getEndTimeInTrack()) {
                        ToastUtils.showToast(localContext, localContext.getString(R.string.can_not_split));
                    } else {
                        long currentTime1 = currentTime();
                        List<List<AudioItem>> tracks = TrackLayouter.tracks;
                        // max is the offset into the item in track time. Example: an item at 2000
                        // in the track with source 0 to 10000 and a playhead at 5000 give 3000, so
                        // the item keeps source 0 to 3000 and the copy takes 3000 to 10000, placed
                        // one past the shortened item's end and inserted right after it.
                        long max = Math.max(0, currentTime1 - selectedItem.getStartTimeInTrack());
                        int row = selectedItem.getRow();
                        int column = selectedItem.getColumn();
                        AudioItem clipWithoutFade = new AudioItem();
                        clipWithoutFade.copy(selectedItem);
                        long min = Math.min(selectedItem.getStartTime() + max, selectedItem.getEndTime());
                        selectedItem.setEndTime(min);
                        clipWithoutFade.setStartTimeInTrack(selectedItem.getEndTimeInTrack() + 1);
                        clipWithoutFade.setStartTime(selectedItem.getStartTime() + max);
                        tracks.get(row).add(column + 1, clipWithoutFade);
                        TrackLayouter.layoutTracks(TrackLayouter.context);
                        Log.i("MultiTrackManager", "split item setStartTimeInTrack = " + selectedItem.getStartTimeInTrack() + ", startTime = " + selectedItem.getStartTime() + ", endTime = " + selectedItem.getEndTime());
                        Log.i("MultiTrackManager", "split splitItem setStartTimeInTrack = " + clipWithoutFade.getStartTimeInTrack() + ", startTime = " + clipWithoutFade.getStartTime() + ", endTime = " + clipWithoutFade.getEndTime());
                        long currentTime2 = audioPlayer.getPosition();
                        multiMixAdapter.notifyDataSetChanged();
                        long min11 = Math.min(computeTotalDuration(), currentTime2);
                        reloadAudioItems(min11);
                        updateTimeLabel(currentTime2);
                        scrollToTime(currentTime2);
                    }
                }
            } else if (sampleRate == 1) {
                AudioItem selectedItem = getSelectedItem();
                if (null == selectedItem) {
                    ToastUtils.showToast(localContext, localContext.getString(R.string.please_select_one_audio));
                } else {
                    pauseAudio();
                    Bundle bundle = new Bundle();
                    // Unlike trim, the item is sent as is, with its track position, fades and
                    // volume, so the edit screen starts from the current settings.
                    bundle.putString("KEY_AUDIO_ITEM", new JsonParser().toJson(selectedItem));
                    AudioSelectManager2.getInstance().multiSelectMode = false;
                    FragmentRoute.pushFragment(getActivity(), AudioSampleEditFragment.class, bundle);
                }
            } else if (sampleRate == 6) {
                AudioItem selectedItem = getSelectedItem();
                if (null == selectedItem) {
                    ToastUtils.showToast(localContext, localContext.getString(R.string.please_select_one_audio));
                } else {
                    List<List<AudioItem>> tracks = TrackLayouter.tracks;
                    int row = selectedItem.getRow();
                    int column = selectedItem.getColumn();
                    // The copy is placed one past the selected item's end in the track, and
                    // sampleDuration is the copy's end bound: that start plus the cut duration.
                    // Example: an item ending at 9999 gives a start of 10000 and, with a cut
                    // duration of 5000, a bound of 15000.
                    long endTimeInTrack = selectedItem.getEndTimeInTrack() + 1;
                    long sampleDuration = selectedItem.getCutDuration() + endTimeInTrack;
                    int nextColumn = column + 1;
                    boolean containsNextTrack = false;
                    if (nextColumn < tracks.get(row).size()) {
                        try {
                            AudioItem nextItem = tracks.get(row).get(nextColumn);
                            if (null != nextItem && nextItem.isValid()) {
                                // A valid next item caps the bound at one before its start, never
                                // below 0; a next item at 12000 caps 15000 to 11999.
                                sampleDuration = Math.min(sampleDuration, nextItem.getStartTimeInTrack() - 1);
                                sampleDuration = Math.max(0, sampleDuration);
                                containsNextTrack = true;
                            }
                        } catch (Throwable throwable) {
                            throwable.printStackTrace();
                        }
                    }
                    boolean canPaste = false;
                    // Pasting needs a non-zero bound at or past the copy's start, so a next item
                    // that starts at or before the copy's start rejects the copy with
                    // can_not_copy.
                    if (sampleDuration != 0 && sampleDuration >= endTimeInTrack) {
                        canPaste = true;
                        AudioItem splitItem = new AudioItem();
                        splitItem.copy(selectedItem);
                        splitItem.setStartTimeInTrack(endTimeInTrack);
                        if (containsNextTrack) {
                            // Only when capped, the copy's end time is rescaled by speed over the
                            // span that is left. In the example above, at speed 1 this gives the
                            // source start plus 11999 − 10000 = 1999.
                            long zedItemEndTime = selectedItem.getStartTime() + (long) (selectedItem.getSpeed() * (sampleDuration - endTimeInTrack));
                            splitItem.setEndTime(zedItemEndTime);
                        }
                        List<List<AudioItem>> tracks2 = TrackLayouter.tracks;
                        int insertIndex = nextColumn;
                        // Inserted right after the selected item; the index is held to the row
                        // size so that List.add stays in range.
                        tracks2.get(row).add(Math.min(insertIndex, tracks2.get(row).size()), splitItem);
                        TrackLayouter.layoutTracks(TrackLayouter.context);
                        Log.i("MultiTrackManager", "copy item setStartTimeInTrack = " + selectedItem.getStartTimeInTrack() + ", startTime = " + selectedItem.getStartTime() + ", endTime = " + selectedItem.getEndTime());
                        Log.i("MultiTrackManager", "copy splitItem setStartTimeInTrack = " + splitItem.getStartTimeInTrack() + ", startTime = " + splitItem.getStartTime() + ", endTime = " + splitItem.getEndTime());
                    }
                    if (!canPaste) {
                        ToastUtils.showToast(localContext, localContext.getString(R.string.can_not_copy));
                    } else {
                        multiMixAdapter.notifyDataSetChanged();
                        long posStart = audioPlayer.getPosition();
                        long posEnd = Math.min(computeTotalDuration(), posStart);
                        reloadAudioItems(posEnd);
                        updateTimeLabel(posStart);
                        scrollToTime(posStart);
                    }

                }
            }
            // After any operation, every track's RecyclerView stops its scroll, so a running fling
            // does not keep moving the timeline away from the position just set.
            Iterator<Map.Entry<Integer, RecyclerView>> it = multiMixAdapter.trackViews.entrySet().iterator();
            while (it.hasNext()) {
                it.next().getValue().stopScroll();
            }
        }
    }

    @Override
    public void onPlayStart() {
        // Refreshes the label from the scroll-derived time and invalidates rvMix so that its
        // decorations, the ruler included, redraw.
        if (null != multiMixAdapter) {
            updateTimeLabel(currentTime());
        }
        rvMix.invalidate();
    }

    @Override
    public void onPlayStop() {
        pauseAudio();
    }

    @Override
    public boolean focusScroll() {
        return false;
    }

    @Override
    public void onProgress2(long current) {
        // Ignores current and uses the scroll-derived time, seeking the paused player there, held
        // within 0 to total − 10. E.g. a total of 60000 and a scroll time of 61000 seek to 59990;
        // a total under 10 seeks to 0.
        final long currentTime = currentTime();
        pauseAndSeek(Math.max(0, Math.min(computeTotalDuration() - 10, currentTime)));
        //静音
        boolean mute = false;
        // The add button's normalize flag is then set when that time falls inside any item whose
        // isValid is false; the outer loop ends at the first match.
        long checkTime = currentTime();
        for (int track = 0; track < rows.size() && !mute; track++) {
            List<AudioItem> audioItemList = rows.get(track);
            for (int item = 0; item < audioItemList.size(); item++) {
                AudioItem audioItem = audioItemList.get(item);
                if (!audioItem.isValid() && checkTime >= audioItem.getStartTimeInTrack() && checkTime < audioItem.getEndTimeInTrack()) {
                    mute = true;
                    break;
                }
            }
        }
        for (OutputSettings outputSettings : (ArrayList<OutputSettings>) operationItems) {
            if (outputSettings.sampleRate == 0)
                outputSettings.normalize = mute;
        }
        operationAdapter.notifyDataSetChanged();
        rvMix.invalidate();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setNormalize(boolean mute) {
        for (OutputSettings s : (ArrayList<OutputSettings>) operationItems) {
            if (s.sampleRate != 0)
                s.normalize = mute;
        }
        operationAdapter.notifyDataSetChanged();
    }

    /**
     * Enables every operation except add while a clip is selected.
     */
    public void setAudioActionEnabled(boolean enabled) {
        setNormalize(enabled);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    /**
     * Returns the adapter's selection only while it is valid, so callers treat an invalid
     * selection the same as none.
     */
    public AudioItem getSelectedItem() {
        if (null == multiMixAdapter) return null;
        AudioItem result = multiMixAdapter.selectedItem;
        if (result == null || !result.isValid()) return null;
        return result;
    }

    @Override
    public long getTotalDuration3() {
        return computeTotalDuration();
    }

    @Override
    public void onStateChanged(int playState) {
        // The icon follows audioPlayer.isPlaying() rather than the playState argument.
        if (ivPlayPause != null) {
            if (audioPlayer.isPlaying()) {
                ivPlayPause.setImageResource(R.mipmap.ap_icon_pause);
            } else {
                ivPlayPause.setImageResource(R.mipmap.ap_icon_play);
            }
        }
    }

    @Override
    public void onProgress(long playTime) {
        // On each progress callback, the label and the scroll position follow the player.
        updateTimeLabel(playTime);
        scrollToTime(playTime);
    }

    @Override
    public long currentTime() {
        // The current time is derived from the timeline scroll, not from the player: the center
        // pixel offset of the longest row is turned back into time.
        return TimeUtils.pixelsToTime(getScrollOffset());
    }

    /**
     * 在水平方向滚动 RecyclerView 使给定时间位于视图中心。
     * Scroll the RecyclerView horizontally so that the given time is centered.
     *
     * @param time 目标时间 / target time
     */
    public void scrollToTime(long time) {
        if (multiMixAdapter == null) return;
        // 当前视图中心对应的像素偏移
        // pixel offset currently at the view center
        int currentOffset = getScrollOffset();
        int targetOffset = TimeUtils.timeToPixels(time);
        // E.g. a current offset of 300 px and a target of 500 px give dx 200; syncScroll receives
        // no source view.
        int dx = targetOffset - currentOffset;
        multiMixAdapter.syncScroll(null, dx, 0);
        rvMix.invalidate();
    }

    @Override
    public int getViewWidth() {
        // The content width is the longest track end in pixels plus edge padding on both sides;
        // e.g. 2000 px of content with 180 px of padding per side gives 2360.
        List<List<AudioItem>> tracks = TrackLayouter.tracks;
        long maxEnd = TrackLayouter.computeMaxEndTime(tracks);
        int timeToPixels = TimeUtils.timeToPixels(maxEnd);
        int edgePadding = TimeUtils.getEdgePadding(localContext) * 2;
        return timeToPixels + edgePadding;
    }

    @Override
    public int getScrollOffset() {
        //得到最长一行的像素
        if (null == multiMixAdapter) return 0;
        // Measures the scroll on the row with the greatest valid end, taking the first such row on
        // a tie; with no valid items it returns 0.
        long max = 0;
        int row = -1;
        for (int i = 0; i < TrackLayouter.tracks.size(); i++) {
            List<AudioItem> audioItemList = TrackLayouter.tracks.get(i);
            long end = 0;
            for (int j = 0; j < audioItemList.size(); j++) {
                AudioItem audioItem = audioItemList.get(j);
                if (audioItem.isValid() && end < audioItem.getEndTimeInTrack()) {
                    end = audioItem.getEndTimeInTrack();
                }
            }
            if (end > max) {
                row = i;
                max = end;
            }
        }
        if (row < 0) return 0;
        // A missing view, layout manager or adapter yields 0 rather than an error.
        RecyclerView recyclerView = (RecyclerView) multiMixAdapter.trackViews.get(row);
        if (null == recyclerView) return 0;
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (null == layoutManager) return 0;
        int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
        int centerX = recyclerView.getMeasuredWidth() / 2;
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        if (null == adapter) return 0;
        int index = -1;
        int offset = 0;
        int xScroll = 0;
        // 找到中心位于哪个 ITEM
        int itemCount = adapter.getItemCount();
        // Visible children are scanned from the first visible position, and the child whose left
        // and right bounds contain the view's center is taken; its Integer tag is the adapter
        // index, and children without such a tag are skipped.
        for (int i = firstVisibleItem; i < itemCount; i++) {
            View child = layoutManager.getChildAt(i - firstVisibleItem);
            if (child != null) {
                Object tag = child.getTag();
                if (tag instanceof Integer) {
                    RecyclerView.LayoutParams lp =
                            (RecyclerView.LayoutParams) child.getLayoutParams();
                    int mLeftMargin = lp.leftMargin;
                    int marginStart = lp.getMarginStart();
                    int left = child.getLeft();
                    int right = child.getRight();
                    if (centerX >= left && centerX <= right) {
                        index = (int) tag;
                        offset = centerX - left;
                        break;
                    }
                }
            }
        }

        // The pixel base is the item's start in the track when it is valid. For an invalid item,
        // it is the previous item's end (start plus cut duration) if that item is valid, and
        // otherwise that item's start. Adding the center's offset into the child gives the result;
        // e.g. a child at left 400 with center 540, over an item whose start maps to 600 px,
        // returns 740.
        if (index >= 0) {
            AudioItem audioItem = ((WaveformAdapter) adapter).getItem(index);
            if (null == audioItem) return 0;
            int maxCentreLong = 0;
            if (audioItem.isValid()) {
                maxCentreLong = TimeUtils.timeToPixels(audioItem.getStartTimeInTrack());
            } else {
                audioItem = ((WaveformAdapter) adapter).getItem(index - 1);
                if (null == audioItem) return 0;
                if (audioItem.isValid()) {
                    long endTimeInTrack = audioItem.getStartTimeInTrack();
                    long zEndTime = endTimeInTrack + audioItem.getCutDuration();
                    maxCentreLong = TimeUtils.timeToPixels(zEndTime);
                } else {
                    maxCentreLong = TimeUtils.timeToPixels(audioItem.getStartTimeInTrack());
                }
            }
            xScroll = maxCentreLong + offset;
        }
        return xScroll;
    }

    @Override
    public List<AudioItem> getAudioItems() {
        // Returns fresh AudioItem objects for valid items only, with the row set to the row index
        // and the column renumbered over valid items, so a row holding valid, invalid, valid gives
        // columns 0 and 1. The player is fed from these, not from rows.
        ArrayList<AudioItem> arrayList = new ArrayList<>();
        for (int i = 0; i < rows.size(); i++) {
            List<AudioItem> audioItems = rows.get(i);
            if (audioItems.isEmpty()) continue;
            int column = 0;
            for (int j = 0; j < audioItems.size(); j++) {
                AudioItem audioItem = audioItems.get(j);
                if (audioItem.isValid()) {
                    AudioItem audioItem2 = new AudioItem();
                    audioItem2.copy(audioItem);
                    audioItem2.setRow(i);
                    audioItem2.setColumn(column);
                    arrayList.add(audioItem2);
                    column++;
                }
            }
        }
        return arrayList;
    }

    @Override
    public AudioSaveParam getSaveParam() {
        // An empty rows list yields null; otherwise the parameters come from AudioSaveUtil, which
        // receives only the context.
        if (rows.isEmpty()) return null;
        return AudioSaveUtil.createMixParam(localContext);
    }
}
