/*
 * Mixes several audio items into one track on the shared player, one row per item, with the mix
 * length set to the shortest or the longest item depending on the radio buttons. View setup, the
 * radio clicks, item events and adapter actions run updateDuration before rebuildTrack, because
 * rebuildTrack reads the totalDuration field that updateDuration stores. Items flagged to repeat
 * are tiled back to back until they reach that length, both on the player and in the copies
 * getAudioItems returns for saving. One seek-bar step equals 100,000 duration units, and the
 * conversion is done in both directions.
 */
package com.android.ralletia.musicedit.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.adapter.AudioMixAdapter;
import app.adapter.ItemActionListener;
import app.audioutil.AudioSaveUtil;
import app.audioutil.TimeFormats;
import app.audioutil.ToastUtils;
import com.android.ralletia.musicedit.AudioItem;
import com.android.ralletia.musicedit.AudioPlayer;
import com.android.ralletia.musicedit.AudioSaveParam;
import com.android.ralletia.musicedit.curtomView.VerticalRecyclerView;
import com.android.ralletia.musicedit.manager.AudioSelectManager;
import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;
import event.AudioItemEvent;
import event.AudioSelectedEvent;
import com.android.ralletia.musicedit.util.FragmentRoute;

import java.util.ArrayList;
import java.util.List;
import org.greenrobot.eventbus.Subscribe;
import com.google.gson.Gson;

public class AudioMixFragment extends MultiItemEditFragment implements SeekBar.OnSeekBarChangeListener, ItemActionListener {
    @BindView(R.id.tvTitle)
    public AppCompatTextView tvTitle;
    @BindView(R.id.ivTitleBack)
    public AppCompatImageView ivTitleBack;
    @BindView(R.id.rvMix)
    public VerticalRecyclerView rvMix;
    @BindView(R.id.ivPlayPause)
    public AppCompatImageView ivPlayPause;
    @BindView(R.id.seekBarPos)
    public SeekBar seekBarPos;
    @BindView(R.id.tvCurPos)
    public AppCompatTextView tvCurPos;
    @BindView(R.id.tvTotalDuration)
    public AppCompatTextView tvTotalDuration;
    @BindView(R.id.rbShort)
    public RadioButton rbShort;
    @BindView(R.id.rbLongest)
    public RadioButton rbLongest;

    /**
     * Mix length chosen by updateDuration; rebuildTrack and getAudioItems stop tiling at it, so it
     * must be refreshed before either runs.
     */
    public long totalDuration;

    /**
     * Its listener is this fragment, so row clicks and row actions come back to onItemClick2 and
     * onItemAction.
     */
    public AudioMixAdapter adapter;

    /**
     * The shared player of the screen, under the name this screen uses.
     */
    public final AudioPlayer playerController = audioPlayer;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout attributes are not resolved against
        // container.
        return inflater.inflate(R.layout.fragment_audio_mix, null);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Empties the selection manager so that onEvent(AudioSelectedEvent), which appends
        // everything the manager holds, adds only items picked from this screen.
        AudioSelectManager.getInstance().clear();
        adapter = new AudioMixAdapter(localContext, audioItems);
        adapter.listener = this;
        rvMix.setLayoutManager(new LinearLayoutManager(localContext, RecyclerView.VERTICAL, false));
        rvMix.setAdapter(adapter);


        tvTitle.setText(localContext.getString(R.string.mix_audio));
        seekBarPos.setOnSeekBarChangeListener(this);

        // Duration first: rebuildTrack tiles against totalDuration.
        updateDuration();
        rebuildTrack();
    }

    @Override
    public final void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // On a first creation nothing is restored and the radio buttons keep their layout state.
        if (savedInstanceState == null) return;
        // The flag written in onSaveInstanceState; the length and track are rebuilt because the
        // restored mode may differ from the layout default.
        boolean useShortest = savedInstanceState.getBoolean("useShortest");
        rbShort.setChecked(useShortest);
        rbLongest.setChecked(!useShortest);

        updateDuration();
        rebuildTrack();
        playerController.pause();
    }


    /**
     * Sends the item as JSON to the edit screen after pausing playback; edits come back as an
     * AudioItemEvent, matched by path in onEvent.
     */
    public final void openEditor(int index) {
        final AudioItem item = adapter.getItem(index);
        if (item == null) return;

        playerController.pause();

        Gson parser = new Gson();
        final String json = parser.toJson(item);

        Bundle bundle = new Bundle();
        bundle.putString("KEY_AUDIO_ITEM", json);
        FragmentRoute.openFragment(getActivity(), AudioMixEditFragment.class, bundle);

    }

    @Override
    public final void onStateChanged(int state) {
        // The null check covers callbacks that arrive after unbind has cleared the views; the icon
        // follows isPlaying, not the state argument.
        if (ivPlayPause != null) {
            if (playerController.isPlaying()) {
                ivPlayPause.setImageResource(R.mipmap.bar_ic_stop);
            } else {
                ivPlayPause.setImageResource(R.mipmap.bar_ic_play);
            }
        }
    }

    @Override
    public final void onProgress(long time) {
        updatePosition(time);
    }

    public final void updatePosition(final long posUs) {
        // Skipped while the user drags the bar so the thumb does not jump under the finger;
        // onStopTrackingTouch seeks instead.
        if (seekBarPos == null || seekBarPos.isPressed()) return;

        //更新进度
        tvCurPos.setText(TimeFormats.formatDuration(posUs));
        // Example: 2,500,000 / 1000 / 100 gives progress 25.
        seekBarPos.setProgress((int) (posUs / 1000 / 100));
    }

    @Override
    public final void onItemClick2(RecyclerView.Adapter<?> adapter, View view, int index) {
        openEditor(index);
    }

    /**
     * True only when KEY_MIX_REPEAT holds a Boolean true; a missing value or any other type counts
     * as not repeating.
     */
    public final boolean isRepeat(AudioItem item) {
        if (item == null) return false;
        final Object obj = item.getValue("KEY_MIX_REPEAT");
        if (!(obj instanceof Boolean)) {
            return false;
        }

        return (boolean) obj;
    }

    /**
     * Rebuilds the player from audioItems, placing each item on the row equal to its list index.
     * For a repeating item the same object is passed on every pass with its start and column
     * overwritten, so afterwards it holds the values of the last copy.
     */
    public final void rebuildTrack() {
        List<AudioItem> items = audioItems;
        playerController.pause();
        playerController.clear();

        // row ==> itemIndex!
        for (int itemIndex = 0; itemIndex < items.size(); itemIndex++) {
            final AudioItem item = items.get(itemIndex);
            if (isRepeat(item)) {
                // Example: a 30-unit item in a 70-unit mix is added at starts 0, 30 and 60 with
                // columns 0, 1 and 2; the next start, 90, reaches 70 and ends the loop. With
                // totalDuration 0, one copy is added.
                long startTime = 0;
                int columnIndex = 0;
                while (true) {
                    item.setStartTimeInTrack(startTime);
                    item.setRow(itemIndex);
                    item.setColumn(columnIndex++);
                    playerController.addAudioItem(item.getRow(), item.getPath(), item);

                    startTime += item.getTotalDuration();

                    if (startTime >= totalDuration) {
                        break;
                    }
                }
            } else {
                item.setStartTimeInTrack(0);
                item.setRow(itemIndex);
                item.setColumn(0);
                playerController.addAudioItem(item.getRow(), item.getPath(), item);
            }
        }

        // Seeks to the start and pauses again, then resets the position label and bar to zero.
        playerController.setTotalDuration(totalDuration);
        playerController.seek(-1, 0, true);
        playerController.pause();
        updatePosition(0);
    }

    public final void updateDuration() {
        // Stores the length in the field, then gives the bar, the label and the player the same
        // value, the bar in steps of 100,000.
        long micros = totalDuration = getTotalDuration();
        seekBarPos.setMax((int) (micros / 1000 / 100));
        tvTotalDuration.setText(TimeFormats.formatDuration(micros));
        playerController.setTotalDuration(micros);
    }

    /**
     * Takes the minimum of the item lengths when rbShort is checked, otherwise the maximum, seeded
     * with the first item. Example: 30, 50 and 20 give 20 or 50; an empty list gives 0.
     */
    public final long getTotalDuration() {
        List<AudioItem> items = audioItems;
        boolean useShortest = rbShort.isChecked();
        long target = 0;
        for (int i = 0; i < items.size(); i++) {
            if (i == 0) {
                target = items.get(i).getTotalDuration();
            }

            if (useShortest) {
                if (items.get(i).getTotalDuration() < target) {
                    target = items.get(i).getTotalDuration();
                }
            } else {
                if (items.get(i).getTotalDuration() > target) {
                    target = items.get(i).getTotalDuration();
                }
            }
        }
        return target;
    }


    @OnClick({R.id.rbShort, R.id.rbLongest, R.id.ivPlayPause, R.id.tvSave, R.id.ivTitleBack, R.id.tvAddAudio})
    public void onClick(View v) {
        // Both radio buttons run the same steps because getTotalDuration reads rbShort at call
        // time.
        if (v.getId() == R.id.rbShort) {
            updateDuration();
            rebuildTrack();
        } else if (v.getId() == R.id.rbLongest) {
            updateDuration();
            rebuildTrack();
        } else if (v.getId() == R.id.ivPlayPause) {
            if (playerController.isPlaying()) {
                playerController.pause();
            } else {
                playerController.play();
            }
        } else if (v.getId() == R.id.tvSave) {
            List<AudioItem> items = getAudioItems();
            // Counts the expanded list from getAudioItems, so each repeated copy counts towards
            // the limit of 8.
            if (items.size() > 8) {
                String s = String.format(localContext.getString(R.string.toast_max_audio), 8);
                ToastUtils.showToast(localContext, s);
                return;
            }
            openSaveSelect();
        } else if (v.getId() == R.id.ivTitleBack) {
            FragmentRoute.popFragment(getActivity(), this);
        } else if (v.getId() == R.id.tvAddAudio) {
            // The picked items come back as an AudioSelectedEvent.
            playerController.pause();
            final Bundle bundle = new Bundle();
            bundle.putBoolean("KEY_NEED_SEND_EVENT", true);
            bundle.putInt("KEY_HOME_CLICK_INDEX", 2);
            FragmentRoute.addFragment(getActivity(), AudioSelectFragment.class, bundle);
        }
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        // Playback stays paused during the drag; updatePosition ignores progress while the bar is
        // pressed.
        playerController.pause();
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        // Progress back to time: 25 becomes 2,500,000. The 100L makes the product long, so large
        // progress values cannot overflow int.
        long micros = seekBar.getProgress() * 100L * 1000L;
        playerController.pause();
        playerController.seek(-1, micros, true);
    }

    @Subscribe
    public void onEvent(AudioSelectedEvent event) {
        // Appends what the selection manager currently holds, then refreshes the list, the length
        // and the track.
        audioItems.addAll(AudioSelectManager.getInstance().getItems());
        adapter.setItems(audioItems);
        updateDuration();
        rebuildTrack();
    }

    @Subscribe
    public void onEvent(AudioItemEvent event) {
        // Events without an item are ignored.
        if (event == null || event.item == null) return;
        for (AudioItem item : audioItems) {
            // Matching is by path, ignoring case, so every item with that path takes the edited
            // fade, volume and repeat settings.
            if (item.getPath().equalsIgnoreCase(event.item.getPath())) {
                item.setFadeInDuration(event.item.getFadeInDuration());
                item.setFadeOutDuration(event.item.getFadeOutDuration());
                item.setVolume(event.item.getVolume());
                item.putValue("KEY_MIX_REPEAT", event.item.getValue("KEY_MIX_REPEAT"));
            }
        }

        adapter.notifyDataSetChanged();
        updateDuration();
        rebuildTrack();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final long getTotalDuration3() {
        // Recomputed from the current radio state rather than read from the stored field.
        return getTotalDuration();
    }

    @Override
    public final AudioSaveParam getSaveParam() {
        return AudioSaveUtil.createMixParam(localContext);
    }

    /**
     * Returns new AudioItem copies laid out the same way as rebuildTrack, one per tiled pass, for
     * saving. It also rewrites start, row and column on the originals, and it tiles against the
     * stored totalDuration, so updateDuration must have run since the last change.
     */
    @Override
    public final List<AudioItem> getAudioItems() {
        List<AudioItem> items = new ArrayList<>();

        for (int i = 0; i < audioItems.size(); i++) {
            final AudioItem item = audioItems.get(i);
            if (isRepeat(item)) {
                long startTime = 0;
                int columnIndex = 0;
                while (true) {
                    item.setStartTimeInTrack(startTime);
                    item.setRow(i);
                    item.setColumn(columnIndex++);

                    final AudioItem mix = new AudioItem();
                    mix.copy(item);
                    items.add(mix);

                    startTime += item.getTotalDuration();

                    if (startTime >= totalDuration) {
                        break;
                    }
                }
            } else {
                item.setStartTimeInTrack(0);
                item.setRow(i);
                item.setColumn(0);

                final AudioItem mix = new AudioItem();
                mix.copy(item);
                items.add(mix);
            }
        }
        return items;
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in onViewStateRestored.
        outState.putBoolean("useShortest", rbShort.isChecked());
    }

    /**
     * Handles row actions by code: 300 removes the row and recomputes the length and track, 100
     * only rebuilds the track, 400 opens the editor. It returns false in every case.
     */
    @Override
    public final boolean onItemAction(RecyclerView.Adapter<?> adapter, View view, int index, int action) {

        // action codes sent by the mix adapter
        if (action == 300) {
            final AudioMixAdapter mixAdapter = this.adapter;
            final List<AudioItem> items = mixAdapter.items;
            // The bounds check keeps a stale index from throwing; the length and track are rebuilt
            // even when nothing was removed.
            if (items != null && index >= 0 && index < items.size()) {
                mixAdapter.items.remove(index);
                mixAdapter.notifyDataSetChanged();
            }
            updateDuration();
            rebuildTrack();
        } else if (action == 100) {
            rebuildTrack();
        } else if (action == 400) {
            openEditor(index);
        }
        return false;
    }
}
