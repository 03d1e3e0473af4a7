/*
 * Shows an equalizer for one audio item, with a grid of gain presets, a horizontal list of five
 * band sliders, a playback preview and saving. Picking a preset (onItemClick2, then applyPreset)
 * or moving a slider (onItemAction) writes the gains into audioItem with setEq. reloadTracks then
 * resumes the player at the position read just before, so the change is heard at once.
 * reloadTracks replaces tracks by index and does not add them, so loadTracks must run first. The
 * bands field is shared with the type 0 preset entry, so slider edits become that entry's gains.
 */
package com.android.ralletia.musicedit.ui;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.ralletia.musicedit.AudioItem;
import com.android.ralletia.musicedit.AudioSaveParam;
import com.android.ralletia.musicedit.EqBandLevel;
import com.android.ralletia.musicedit.loader.ImageCache;
import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;

import app.util.StringUtil;
import app.adapter.EqBandAdapter;
import app.adapter.EqPresetAdapter;
import app.adapter.ItemActionListener;
import app.audioutil.AppPrefs;
import app.audioutil.AudioSaveUtil;
import app.audioutil.BitmapUtils;
import app.audioutil.FileUtils;
import app.audioutil.TimeFormats;
import app.ipc.DispatchRunnable;
import decoration.GridItemDecoration;
import equalizer.EqualizerDefaults;
import com.android.ralletia.musicedit.util.FragmentRoute;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 均衡器 Fragment：支持预设与手动调整 5 段参数，实时预览并支持保存。
 */
public class AudioEqFragment extends AudioItemBaseFragment implements ItemActionListener, SeekBar.OnSeekBarChangeListener {
    /**
     * Set by the generated view binding after inflation and set back to null by its unbind, which
     * is why later callbacks such as onProgress and onStateChanged check views for null.
     */
    @BindView(R.id.rvVoice)
    public RecyclerView rvVoice;
    @BindView(R.id.rvMoreEffect)
    public RecyclerView rvMoreEffect;
    @BindView(R.id.tvTitle)
    public AppCompatTextView tvTitle;
    @BindView(R.id.ivTitleBack)
    public AppCompatImageView ivTitleBack;
    @BindView(R.id.ivAudio)
    public AppCompatImageView ivAudio;
    @BindView(R.id.tvAudioName)
    public AppCompatTextView tvAudioName;
    @BindView(R.id.ivPlayPause)
    public AppCompatImageView ivPlayPause;
    @BindView(R.id.tvCurPos)
    public AppCompatTextView tvCurPos;
    @BindView(R.id.seekBarPos)
    public AppCompatSeekBar seekBarPos;
    @BindView(R.id.tvTotalDuration)
    public AppCompatTextView tvTotalDuration;

    /** 预设适配器 */
    public EqPresetAdapter presetAdapter;
    /** 五段频率编辑适配器 */
    public EqBandAdapter effectAdapter;

    /** 当前选中的预设 */
    public EqPresetAdapter.EqPreset selectedPreset = null;
    /**
     * Track index given to addAudioItem in loadTracks and to seek in reloadTracks.
     */
    public static final int DEFAULT_INDEX = 0;

    /** 自定义预设的 5 个频段 */
    public final EqBandLevel[] bands = EqualizerDefaults.createDefaultBands();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View pageView = inflater.inflate(R.layout.fragment_audio_eq, null);
        return pageView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tvTitle.setText(localContext.getString(R.string.equalizer));
        // 预设
        presetAdapter = new EqPresetAdapter(localContext, buildPresets());
        presetAdapter.listener = this;
        rvVoice.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        // Removes at most one existing decoration before adding the three-column grid decoration,
        // so running this setup again on the same list does not stack spacing.
        int itemDecorationCount = rvVoice.getItemDecorationCount();
        if (itemDecorationCount > 0) {
            rvVoice.removeItemDecorationAt(0);
        }
        GridItemDecoration decoration = new GridItemDecoration(localContext, 3);
        rvVoice.addItemDecoration(decoration);
        rvVoice.setAdapter(presetAdapter);

        // 频率
        effectAdapter = new EqBandAdapter(localContext, rvMoreEffect, Arrays.asList(EqualizerDefaults.createDefaultBands()));
        // The band list starts from its own default levels; applyPreset later replaces them with
        // copies of the chosen preset's bands.
        effectAdapter.listener = this;
        rvMoreEffect.setLayoutManager(new LinearLayoutManager(localContext, RecyclerView.HORIZONTAL, false));
        rvMoreEffect.setAdapter(effectAdapter);

        seekBarPos.setOnSeekBarChangeListener(this);

        // 装载音轨播放
        loadTracks();
        // 信息刷新
        updateTrackInfo();

        // buildPresets makes a new list here, so index 2 is a new entry with type 1 and the pop
        // gains, not the object held by presetAdapter.
        selectedPreset = buildPresets().get(2);
        presetAdapter.setSelectedPosition(1);
        applyPreset();
    }

    /**
     * 构建默认预设集合。
     */
    public List<EqPresetAdapter.EqPreset> buildPresets() {
        // Returns eleven entries whose position equals type + 1: two custom entries (type -1 with
        // default bands, type 0 sharing the bands field), then nine fixed curves. Each curve is
        // written in hundredths and divided by 100f, so 500 becomes 5.0 and -200 becomes -2.0. The
        // loops set indices 0 to 4, so createDefaultBands must return at least five levels.
        List<EqPresetAdapter.EqPreset> list = new ArrayList<>();
        {
            EqPresetAdapter.EqPreset flat = new EqPresetAdapter.EqPreset();
            flat.type = -1;
            flat.label = localContext.getString(R.string.equalizer_custom);
            flat.bands = EqualizerDefaults.createDefaultBands();
            list.add(flat);
        }
        {
            EqPresetAdapter.EqPreset flat = new EqPresetAdapter.EqPreset();
            flat.type = 0;
            flat.label = localContext.getString(R.string.equalizer_custom);
            // Not a copy: edits made through onItemAction show up in this entry's bands.
            flat.bands = bands;
            list.add(flat);
        }
        {
            // 流行
            EqPresetAdapter.EqPreset pop = new EqPresetAdapter.EqPreset();
            pop.type = 1;
            pop.label = localContext.getString(R.string.equalizer_pop);
            EqBandLevel[] bandLevels = EqualizerDefaults.createDefaultBands();
            int[] gainValues = new int[]{-100, 200, 500, 100, -200};
            // Pop: -100, 200, 500, 100, -200 become gains -1.0, 2.0, 5.0, 1.0, -2.0 for bands 0 to
            // 4.
            for (int i = 0; i < 5; i++) {
                bandLevels[i].gain = gainValues[i] / 100f;
            }
            pop.bands = bandLevels;
            list.add(pop);
        }

        {
            // 摇滚
            EqPresetAdapter.EqPreset rock = new EqPresetAdapter.EqPreset();
            rock.type = 2;
            rock.label = localContext.getString(R.string.equalizer_rock);
            EqBandLevel[] bandLevels = EqualizerDefaults.createDefaultBands();
            int[] gainValues = new int[]{500, 300, -100, 300, 500};
            for (int i = 0; i < 5; i++) {
                bandLevels[i].gain = gainValues[i] / 100f;
            }
            rock.bands = bandLevels;
            list.add(rock);
        }
        {
            // 民乐
            EqPresetAdapter.EqPreset folk = new EqPresetAdapter.EqPreset();
            folk.type = 3;
            folk.label = localContext.getString(R.string.equalizer_folk);
            EqBandLevel[] bandLevels = EqualizerDefaults.createDefaultBands();
            int[] gainValues = new int[]{300, 0, 0, 200, -100};
            for (int i = 0; i < 5; i++) {
                bandLevels[i].gain = gainValues[i] / 100f;
            }
            folk.bands = bandLevels;
            list.add(folk);
        }
        {
            // 重金属
            EqPresetAdapter.EqPreset heavy = new EqPresetAdapter.EqPreset();
            heavy.type = 4;
            heavy.label = localContext.getString(R.string.equalizer_heavy_metal);
            EqBandLevel[] bandLevels = EqualizerDefaults.createDefaultBands();
            int[] gainValues = new int[]{400, 100, 900, 300, 0};
            for (int i = 0; i < 5; i++) {
                bandLevels[i].gain = gainValues[i] / 100f;
            }
            heavy.bands = bandLevels;
            list.add(heavy);
        }
        {
            // 古典乐
            EqPresetAdapter.EqPreset classic = new EqPresetAdapter.EqPreset();
            classic.type = 5;
            classic.label = localContext.getString(R.string.equalizer_classical);
            EqBandLevel[] bandLevels = EqualizerDefaults.createDefaultBands();
            int[] gainValues = new int[]{500, 300, -200, 400, 400};
            for (int i = 0; i < 5; i++) {
                bandLevels[i].gain = gainValues[i] / 100f;
            }
            classic.bands = bandLevels;
            list.add(classic);
        }
        {
            // 爵士乐
            EqPresetAdapter.EqPreset classic = new EqPresetAdapter.EqPreset();
            classic.type = 6;
            classic.label = localContext.getString(R.string.equalizer_jazz);
            EqBandLevel[] bandLevels = EqualizerDefaults.createDefaultBands();
            int[] gainValues = new int[]{400, 200, -200, 200, 500};
            for (int i = 0; i < 5; i++) {
                bandLevels[i].gain = gainValues[i] / 100f;
            }
            classic.bands = bandLevels;
            list.add(classic);
        }
        {
            // 舞曲
            EqPresetAdapter.EqPreset classic = new EqPresetAdapter.EqPreset();
            classic.type = 7;
            classic.label = localContext.getString(R.string.equalizer_dacnce);
            EqBandLevel[] bandLevels = EqualizerDefaults.createDefaultBands();
            int[] gainValues = new int[]{600, 0, 200, 400, 100};
            for (int i = 0; i < 5; i++) {
                bandLevels[i].gain = gainValues[i] / 100f;
            }
            classic.bands = bandLevels;
            list.add(classic);
        }
        {
            // 水平
            EqPresetAdapter.EqPreset classic = new EqPresetAdapter.EqPreset();
            classic.type = 8;
            classic.label = localContext.getString(R.string.equalizer_flat);
            EqBandLevel[] bandLevels = EqualizerDefaults.createDefaultBands();
            int[] gainValues = new int[]{0, 0, 0, 0, 0};
            for (int i = 0; i < 5; i++) {
                bandLevels[i].gain = gainValues[i] / 100f;
            }
            classic.bands = bandLevels;
            list.add(classic);
        }
        {
            // 嘻哈/说唱
            EqPresetAdapter.EqPreset classic = new EqPresetAdapter.EqPreset();
            classic.type = 9;
            classic.label = localContext.getString(R.string.equalizer_hip_hop);
            EqBandLevel[] bandLevels = EqualizerDefaults.createDefaultBands();
            int[] gainValues = new int[]{500, 300, 0, 100, 300};
            for (int i = 0; i < 5; i++) {
                bandLevels[i].gain = gainValues[i] / 100f;
            }
            classic.bands = bandLevels;
            list.add(classic);
        }
        return list;
    }

    @Override
    public void onItemClick2(RecyclerView.Adapter<?> adapter, View view, int position) {
        EqPresetAdapter.EqPreset preset = null;
        // Only clicks from the preset adapter select a preset; for any other adapter, or a null
        // item, the method returns. selectedIndex is set directly and the whole grid is redrawn to
        // move the highlight.
        if (adapter instanceof EqPresetAdapter) {
            preset = ((EqPresetAdapter) adapter).getItem(position);
            presetAdapter.selectedIndex = position;
            presetAdapter.notifyDataSetChanged();
        }
        if (null == preset) return;
        selectedPreset = preset;
        applyPreset();
    }

    /**
     * 应用预设到当前 EQ，并刷新频段列表与预览。
     */
    @SuppressLint("NotifyDataSetChanged")
    public void applyPreset() {
        // Returns without changes until both a preset and an audio item exist.
        if (selectedPreset == null || audioItem == null) return;
        // 更新 Preset 列表选中态
        if (presetAdapter != null) presetAdapter.notifyDataSetChanged();
        // The player's EQ is given the preset's own array, while the slider list gets per-band
        // copies made with copyFrom, so dragging a slider does not change the preset's stored
        // gains.
        audioItem.setEq(selectedPreset.bands);
        // 频段列表使用预设的副本
        ArrayList<EqBandLevel> copies = new ArrayList<>();
        for (int i = 0; i < selectedPreset.bands.length; i++) {
            EqBandLevel level = new EqBandLevel();
            level.copyFrom(selectedPreset.bands[i]);
            copies.add(level);
        }
        effectAdapter.setItems(copies);
        // The position is read before the reload so that playback resumes where it was and does
        // not restart at the beginning.
        long cur = audioPlayer.getPosition();
        updateTrackInfo();
        // 重新装载音轨
        reloadTracks(cur);
    }

    /**
     * 播放器装载工程音轨并准备预览。
     */
    public void loadTracks() {
        // Fully rebuilds the player: it pauses, clears all tracks, adds each item from
        // getAudioItems under DEFAULT_INDEX, then plays from time 0 at full volume.
        if (null == audioItem) return;
        audioPlayer.pause();
        audioPlayer.clear();
        List<AudioItem> list = getAudioItems();
        for (AudioItem audioItem : list) {
            audioPlayer.addAudioItem(DEFAULT_INDEX, audioItem.getPath(), audioItem);
        }
        audioPlayer.seek(-1, 0L, false);
        audioPlayer.changeVolume(1.0f);
        audioPlayer.play();
    }

    /**
     * Applies changed settings without clearing the player: each item replaces the track at the
     * same list index, so the order must match what loadTracks added. seekUs is in microseconds,
     * as produced by secondsToMicros in onStopTrackingTouch.
     */
    public void reloadTracks(long seekUs) {
        if (null == audioItem) return;
        audioPlayer.pause();
        List<AudioItem> list = getAudioItems();
        for (int i = 0; i < list.size(); i++) {
            audioPlayer.updateAudioItem(i, list.get(i));
        }
        audioPlayer.setTotalDuration(getTotalDuration3());
        audioPlayer.seek(DEFAULT_INDEX, seekUs, false);
        audioPlayer.play();
    }

    /**
     * A missing or invalid cover falls back to a default image scaled to fit.
     */
    public void updateTrackInfo() {
        if (audioItem == null) return;
        Bitmap cover = ImageCache.getInstance().loadCover(audioItem.getPath());
        if (BitmapUtils.isValid(cover)) {
            ivAudio.setImageBitmap(cover);
        } else {
            ivAudio.setScaleType(ImageView.ScaleType.FIT_CENTER);
            ivAudio.setImageResource(R.mipmap.audio_shiting);
        }
        ProgressBar progressBar = seekBarPos;
        long totalDuration3 = getTotalDuration3();
        // Durations are in microseconds and the bar uses whole seconds: 185,400,000 becomes 185
        // and the remainder is dropped.
        progressBar.setMax((int) (totalDuration3 / 1000L / 1000L));
        String fileNameWithoutExtension = FileUtils.getFileNameWithoutExtension(new File(audioItem.getPath()));
        tvAudioName.setText(fileNameWithoutExtension);
        tvTotalDuration.setText(TimeFormats.formatDuration(getTotalDuration3()));
    }

    @Override
    public void onProgress(long time) {
        if (null == audioItem || null == seekBarPos) return;
        // While the user holds the seek bar, progress updates are ignored so the thumb and label
        // follow the finger.
        if (seekBarPos.isPressed()) return;
        tvCurPos.setText(TimeFormats.formatDuration(time));
        seekBarPos.setProgress((int) (time / 1000L / 1000L));
    }

    @Override
    public void onStateChanged(int state) {
        // ivPlayPause is null once the binding is cleared; otherwise the refresh is posted to
        // mainHandler as a DispatchRunnable and does not touch the view here.
        if (null == ivPlayPause) return;
        mainHandler.post(new DispatchRunnable(this, 4));
    }

    @Override
    public boolean onItemAction(RecyclerView.Adapter<?> adapter, View view, int position, int item) {
        if (null == audioItem) return false;
        // 五段频率编辑
        if (adapter == effectAdapter) {
            // 手动调整后写入自定义频段
            EqBandLevel[] clone = EqualizerDefaults.clone(effectAdapter.items);
            // Copies the edited levels into the shared bands array in place, updating the type 0
            // entry; the loop runs over clone.length, so the slider list must not hold more levels
            // than bands.
            for (int i = 0; i < clone.length; i++) {
                bands[i].copyFrom(clone[i]);
            }
            presetAdapter.setSelectedPosition(0);
            // A second clone goes to audioItem, so audioItem and bands receive different arrays.
            audioItem.setEq(EqualizerDefaults.clone(effectAdapter.items));
            long cur = audioPlayer.getPosition();
            updateTrackInfo();
            // 重新装载
            reloadTracks(cur);
        }
        return false;
    }

    @Override
    public List<AudioItem> getAudioItems() {
        // Returns an empty list when there is no item; otherwise it returns one copy moved to row
        // 0 and starting at time 0, which leaves the fragment's own audioItem unchanged.
        List<AudioItem> result = new ArrayList<>();
        if (null == audioItem) return result;
        AudioItem audioItem = new AudioItem();
        audioItem.copy(this.audioItem);
        audioItem.setRow(0);
        audioItem.setStartTimeInTrack(0L);
        result.add(audioItem);
        return result;
    }

    @Override
    public AudioSaveParam getSaveParam() {
        // Requires audioItem to be non-null. With source song.mp3 the base is saveDir/song_eq;
        // with song_eq.mp3 no second suffix is added. getUniqueOutputPath then picks the final
        // path.
        String path = audioItem.getPath();
        String saveDir = AppPrefs.getSaveDir(localContext);
        String fileName = FileUtils.getFileNameWithoutExtension(new File(path));
        String basePath = saveDir + File.separator + fileName;
        // 文件名已带 _eq 后缀时不再追加
        String outPath = AudioSaveUtil.getUniqueOutputPath(!fileName.endsWith("_eq") ? StringUtil.concat(basePath, "_eq") : basePath, "");
        return AudioSaveUtil.createDefaultParam(outPath);
    }

    @Override
    public long getTotalDuration3() {
        // Length of the cut range, or 0 when there is no item; used for the seek bar maximum, the
        // total label and the player's total duration.
        if (null == audioItem) return 0;
        return audioItem.getCutDuration();
    }

    @OnClick({R.id.tvSave, R.id.ivTitleBack, R.id.ivPlayPause})
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tvSave) {
            openSaveSelect();
        } else if (id == R.id.ivTitleBack) {
            FragmentRoute.removeFragment(getActivity(), this);
        } else if (id == R.id.ivPlayPause) {
            // Pauses while playing and otherwise calls togglePlayback.
            if (audioPlayer.isPlaying()) pauseAudio();
            else togglePlayback();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Playback stops whenever the fragment leaves the foreground.
        pauseAudio();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (audioItem == null) return;
        if (seekBar == seekBarPos) {
            // Progress is in whole seconds, so 42 becomes 42,000,000 microseconds; only the label
            // changes here, and the seek waits for onStopTrackingTouch.
            long position = progress * 1000L * 1000L;
            tvCurPos.setText(TimeFormats.formatDuration(position));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (seekBar != seekBarPos) return;
        if (audioItem == null) return;
        // Seeking is ignored until a preset is set; reloadTracks reapplies the current item before
        // jumping to the new position.
        if (null == selectedPreset) return;
        long position = TimeFormats.secondsToMicros(seekBar.getProgress());
        reloadTracks(position);
        tvCurPos.setText(TimeFormats.formatDuration(position));
    }

}
