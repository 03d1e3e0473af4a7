/*
 * Drives a voice-effect preview screen for one audio item, with a play/pause button, a seek bar
 * and two grids of effects. Tapping an effect in either grid selects it, clears the selection in
 * the other grid, and rebuilds the player from a copy of the item tagged with the effect id.
 * Playback length is the cut duration divided by the selected effect's speed, so the seek bar, the
 * duration label and the player all use that value. Positions are in microseconds, while the seek
 * bar counts whole seconds. Saving builds an output path that ends in "_effect".
 */
package com.android.ralletia.musicedit.ui;

import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.ralletia.musicedit.AudioItem;
import com.android.ralletia.musicedit.AudioSaveParam;
import com.android.ralletia.musicedit.loader.ImageCache;
import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;

import app.adapter.ItemActionListener;
import app.adapter.VoiceChangerAdapter;
import app.adapter.VoiceChangerAdapter2;
import decoration.GridItemDecoration;
import com.android.ralletia.musicedit.util.FragmentRoute;
import app.ipc.ActionRunnable;
import app.util.StringUtil;
import app.audioutil.AppPrefs;
import app.audioutil.AudioSaveUtil;
import app.audioutil.BitmapUtils;
import app.audioutil.FileUtils;
import app.audioutil.TimeFormats;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class AudioEffectFragment extends AudioItemBaseFragment implements ItemActionListener, SeekBar.OnSeekBarChangeListener {
    @BindView(R.id.tvCurPos)
    public AppCompatTextView tvCurPos;
    @BindView(R.id.tvTotalDuration)
    public AppCompatTextView tvTotalDuration;
    @BindView(R.id.tvTitle)
    public AppCompatTextView tvTitle;
    @BindView(R.id.tvAudioName)
    public AppCompatTextView tvAudioName;
    @BindView(R.id.seekBarPos)
    public AppCompatSeekBar seekBarPos;
    @BindView(R.id.ivTitleBack)
    public AppCompatImageView ivTitleBack;
    @BindView(R.id.ivAudio)
    public AppCompatImageView ivAudio;
    @BindView(R.id.ivPlayPause)
    public AppCompatImageView ivPlayPause;
    @BindView(R.id.rvVoice)
    public RecyclerView rvVoice;
    @BindView(R.id.rvMoreEffect)
    public RecyclerView rvMoreEffect;
    /**
     * Adapter for the first, three-column grid of basic voices; its selectedIndex is set to -1
     * whenever the other grid takes the selection.
     */
    public VoiceChangerAdapter voiceAdapter;
    /**
     * Adapter for the four-column grid of extra effects; its selected position is kept exclusive
     * with voiceAdapter's selectedIndex.
     */
    public VoiceChangerAdapter2 effectAdapter;
    /**
     * Id of the current effect, copied into each item that getAudioItems returns; it keeps its
     * default of 0 until the first tap, which matches the id of the first basic voice.
     */
    public int voiceEffectId;

    public static final int DEFAULT_POSITION = 0;
    /**
     * Current effect, whose speed scales the total duration; getTotalDuration3 returns 0 while
     * this is null.
     */
    public VoiceChangerAdapter.VoiceEffect selectedItem = null;

    @Override
    public final boolean onItemAction(RecyclerView.Adapter<?> adapter, View view, int i, int i2) {
        return false;
    }

    @Override
    public final void onItemClick2(RecyclerView.Adapter<?> adapter, View view, int i) {
        VoiceChangerAdapter.VoiceEffect voiceEffect = null;
        if (adapter instanceof VoiceChangerAdapter) {
            voiceEffect = ((VoiceChangerAdapter) adapter).getItem(i);
            voiceAdapter.selectedIndex = i;
            effectAdapter.setSelectedPosition(-1);
        } else if (adapter instanceof VoiceChangerAdapter2) {
            voiceEffect = ((VoiceChangerAdapter2) adapter).getItem(i);
            effectAdapter.setSelectedPosition(i);
            voiceAdapter.selectedIndex = -1;
        }
        if (voiceEffect == null) {
            return;
        }
        VoiceChangerAdapter.VoiceEffect previousItem = selectedItem;
        selectedItem = voiceEffect;
        voiceEffectId = voiceEffect.id;
        voiceAdapter.notifyDataSetChanged();
        effectAdapter.notifyDataSetChanged();
        long position = audioPlayer.getPosition();
        // Modified effects, and leaving a modified effect, restart at 0. Others resume at the
        // player's current position.
        if (voiceEffect.isModified() || (previousItem != null && previousItem.isModified() && !voiceEffect.isModified())) {
            position = 0;
        }
        updateAudioInfo();
        playFrom(position);
    }

    @Override
    public final List<AudioItem> getAudioItems() {
        List<AudioItem> audioItems = new ArrayList<>();
        if (audioItem == null) {
            return audioItems;
        }
        AudioItem audioItem2 = new AudioItem();
        audioItem2.copy(audioItem);
        audioItem2.setRow(0);
        audioItem2.setStartTimeInTrack(0L);
        audioItem2.setVoiceEffectId(voiceEffectId);
        audioItems.add(audioItem2);
        return audioItems;
    }

    @Override
    public final long getTotalDuration3() {
        if (audioItem != null && selectedItem != null) {
            return (long) ((audioItem.getCutDuration() * 1.0f) / selectedItem.speed);
        }
        return 0;
    }

    @OnClick
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tvSave) {
            openSaveSelect();
        } else if (id == R.id.ivTitleBack) {
            FragmentRoute.goBack(getActivity(), this);
        } else if (id == R.id.ivPlayPause) {
            if (audioPlayer.isPlaying()) {
                pauseAudio();
            } else {
                togglePlayback();
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_audio_effect, null);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
        pauseAudio();
    }

    /**
     * Loads the current item into an emptied player and starts it, used once the view exists. A
     * null audioItem leaves the player untouched.
     */
    public final void preparePlayer() {
        if (audioItem == null) {
            return;
        }
        audioPlayer.clear();
        audioPlayer.clear();
        List<AudioItem> audioItems = getAudioItems();
        for (AudioItem audioItem : audioItems) {
            audioPlayer.addAudioItem(0, audioItem.getPath(), audioItem);
        }
        audioPlayer.seek(-1, 0L, false);
        audioPlayer.changeVolume(1.0f);
        audioPlayer.play();
    }

    /**
     * Rebuilds the player's item list in list order, then sets the speed-scaled total before
     * seeking to j microseconds on item 0 and playing. The total is set before the seek, so the
     * player works with the new effect's length when it positions.
     */
    public final void playFrom(long j) {
        if (audioItem == null) {
            return;
        }
        audioPlayer.clear();
        List<AudioItem> audioItems = getAudioItems();
        for (int i = 0; i < audioItems.size(); i++) {
            audioPlayer.addAudioItem(i, audioItems.get(i));
        }
        audioPlayer.setTotalDuration(getTotalDuration3());
        audioPlayer.seek(0, j, false);
        audioPlayer.play();
    }

    /**
     * Refreshes the artwork, name and duration for the current effect. It falls back to a fixed
     * icon scaled with FIT_CENTER when the cached bitmap is not valid.
     */
    public final void updateAudioInfo() {
        if (audioItem == null) {
            return;
        }
        Bitmap bitmapLoadBitmap = ImageCache.getInstance().loadBitmap(audioItem.getPath());
        if (!BitmapUtils.isValid(bitmapLoadBitmap)) {
            ivAudio.setScaleType(ImageView.ScaleType.FIT_CENTER);
            ivAudio.setImageResource(R.mipmap.audio_shiting);
        } else {
            ivAudio.setImageBitmap(bitmapLoadBitmap);
        }
        // Converts microseconds to whole seconds by two integer divisions, so 5,999,999 µs gives a
        // maximum of 5.
        seekBarPos.setMax((int) ((getTotalDuration3() / 1000) / 1000));
        tvAudioName.setText(FileUtils.getFileNameWithoutExtension(new File(audioItem.getPath())));
        tvTotalDuration.setText(TimeFormats.formatDuration(getTotalDuration3()));
    }

    @Override
    public final void onProgress(long j) {
        if (audioItem != null) {
            View view = seekBarPos;
            if (view != null && !view.isPressed()) {
                tvCurPos.setText(TimeFormats.formatDuration(j));
                seekBarPos.setProgress((int) ((j / 1000) / 1000));
            }
        }
    }

    @Override
    public final void onStateChanged(int i) {
        AppCompatImageView appCompatImageView = ivPlayPause;
        if (appCompatImageView != null) {
            mainHandler.post(new ActionRunnable(this, 5));
        }
    }

    @Override
    public final AudioSaveParam getSaveParam() {
        ContextWrapper context = localContext;
        String path = audioItem.getPath();
        SimpleDateFormat simpleDateFormat = AudioSaveUtil.dateFormat;
        String savePath = AppPrefs.getSavePath(context);
        String fileNameWithoutExtension = FileUtils.getFileNameWithoutExtension(new File(path));
        String string = savePath + File.separator + fileNameWithoutExtension;
        if (!fileNameWithoutExtension.endsWith("_effect")) {
            string = StringUtil.appendSuffix(string, "_effect");
        }
        return AudioSaveUtil.createDefaultParam(AudioSaveUtil.getUniqueOutputPath(string, ""));
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        if (audioItem == null) {
            return;
        }
        if (seekBar == seekBarPos) {
            tvCurPos.setText(TimeFormats.formatDuration(i * 1000L * 1000L));
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        if (seekBar == seekBarPos && audioItem != null && selectedItem != null) {
            long position = TimeFormats.secondsToMicros(seekBar.getProgress());
            playFrom(position);
            tvCurPos.setText(TimeFormats.formatDuration(position));
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        tvTitle.setText(localContext.getString(R.string.voice_changer));
        VoiceChangerAdapter adapter = new VoiceChangerAdapter(localContext, createVoiceEffects());
        voiceAdapter = adapter;
        adapter.listener = this;
        // Starts with the first basic voice (id 0) as the selection so that getTotalDuration3 has
        // a speed before any tap. This object comes from a second call and is not the one inside
        // the adapter's list.
        selectedItem = createVoiceEffects().get(0);
        rvVoice.setLayoutManager(new GridLayoutManager(localContext, 3));
        // Removing an existing decoration first keeps the grid spacing from being applied twice if
        // this runs again on the same RecyclerView.
        if (rvVoice.getItemDecorationCount() > 0) {
            rvVoice.removeItemDecorationAt(0);
        }
        GridItemDecoration dividerItemDecoration = new GridItemDecoration(localContext, 3);
        rvVoice.addItemDecoration(dividerItemDecoration);
        rvVoice.setAdapter(voiceAdapter);
        // Sixteen extra effects with ids 10, 12 and 14 to 27; only ids 10 (0.85), 16 (2.0) and 18
        // (0.7) set a speed, and the others keep the VoiceEffect default.
        ArrayList<VoiceChangerAdapter.VoiceEffect> more = new ArrayList<>();
        VoiceChangerAdapter.VoiceEffect e = new VoiceChangerAdapter.VoiceEffect();
        e.id = 10;
        e.name = localContext.getString(R.string.baby);
        e.iconRes = R.mipmap.c4i;
        e.speed = 0.85f;
        more.add(e);
        VoiceChangerAdapter.VoiceEffect e2 = new VoiceChangerAdapter.VoiceEffect();
        e2.id = 12;
        e2.name = localContext.getString(R.string.ghost);
        e2.iconRes = R.mipmap.c4i;
        more.add(e2);
        VoiceChangerAdapter.VoiceEffect e3 = new VoiceChangerAdapter.VoiceEffect();
        e3.id = 14;
        e3.name = localContext.getString(R.string.echo);
        e3.iconRes = R.mipmap.c4i;
        more.add(e3);
        VoiceChangerAdapter.VoiceEffect e4 = new VoiceChangerAdapter.VoiceEffect();
        e4.id = 15;
        e4.name = localContext.getString(R.string.hall);
        e4.iconRes = R.mipmap.c4i;
        more.add(e4);
        VoiceChangerAdapter.VoiceEffect e5 = new VoiceChangerAdapter.VoiceEffect();
        e5.id = 16;
        e5.name = localContext.getString(R.string.flash);
        e5.iconRes = R.mipmap.c4i;
        e5.speed = 2.0f;
        more.add(e5);
        VoiceChangerAdapter.VoiceEffect e6 = new VoiceChangerAdapter.VoiceEffect();
        e6.id = 17;
        e6.name = localContext.getString(R.string.golem);
        e6.iconRes = R.mipmap.c4i;
        more.add(e6);
        VoiceChangerAdapter.VoiceEffect e7 = new VoiceChangerAdapter.VoiceEffect();
        e7.id = 18;
        e7.name = localContext.getString(R.string.slow_motion);
        e7.iconRes = R.mipmap.c4i;
        e7.speed = 0.7f;
        more.add(e7);
        VoiceChangerAdapter.VoiceEffect e8 = new VoiceChangerAdapter.VoiceEffect();
        e8.id = 19;
        e8.name = localContext.getString(R.string.robot);
        e8.iconRes = R.mipmap.c4i;
        more.add(e8);
        VoiceChangerAdapter.VoiceEffect e9 = new VoiceChangerAdapter.VoiceEffect();
        e9.id = 20;
        e9.name = localContext.getString(R.string.doubler);
        e9.iconRes = R.mipmap.c4i;
        more.add(e9);
        VoiceChangerAdapter.VoiceEffect e10 = new VoiceChangerAdapter.VoiceEffect();
        e10.id = 21;
        e10.name = localContext.getString(R.string.sci_fi);
        e10.iconRes = R.mipmap.c4i;
        more.add(e10);
        VoiceChangerAdapter.VoiceEffect e11 = new VoiceChangerAdapter.VoiceEffect();
        e11.id = 22;
        e11.name = localContext.getString(R.string.alien);
        e11.iconRes = R.mipmap.c4i;
        more.add(e11);
        VoiceChangerAdapter.VoiceEffect e12 = new VoiceChangerAdapter.VoiceEffect();
        e12.id = 23;
        e12.name = localContext.getString(R.string.chaos);
        e12.iconRes = R.mipmap.c4i;
        more.add(e12);
        VoiceChangerAdapter.VoiceEffect e13 = new VoiceChangerAdapter.VoiceEffect();
        e13.id = 24;
        e13.name = localContext.getString(R.string.interrupt);
        e13.iconRes = R.mipmap.c4i;
        more.add(e13);
        VoiceChangerAdapter.VoiceEffect e14 = new VoiceChangerAdapter.VoiceEffect();
        e14.id = 25;
        e14.name = localContext.getString(R.string.distortion);
        e14.iconRes = R.mipmap.c4i;
        more.add(e14);
        VoiceChangerAdapter.VoiceEffect e15 = new VoiceChangerAdapter.VoiceEffect();
        e15.id = 26;
        e15.name = localContext.getString(R.string.afraid);
        e15.iconRes = R.mipmap.c4i;
        more.add(e15);
        VoiceChangerAdapter.VoiceEffect e16 = new VoiceChangerAdapter.VoiceEffect();
        e16.id = 27;
        e16.name = localContext.getString(R.string.vibrate);
        e16.iconRes = R.mipmap.c4i;
        more.add(e16);
        VoiceChangerAdapter2 voiceChangerAdapter2 = new VoiceChangerAdapter2(localContext, more);
        effectAdapter = voiceChangerAdapter2;
        voiceChangerAdapter2.listener = this;
        rvMoreEffect.setLayoutManager(new GridLayoutManager(localContext, 4));
        if (rvMoreEffect.getItemDecorationCount() > 0) {
            rvMoreEffect.removeItemDecorationAt(0);
        }
        GridItemDecoration dividerItemDecoration2 = new GridItemDecoration(localContext, 4);
        rvMoreEffect.addItemDecoration(dividerItemDecoration2);
        rvMoreEffect.setAdapter(effectAdapter);
        seekBarPos.setOnSeekBarChangeListener(this);
        preparePlayer();
        updateAudioInfo();
    }

    /**
     * Returns a new list on each call with six basic voices, ids 0 to 5. Only id 4 sets a speed
     * (1.6).
     */
    public final List<VoiceChangerAdapter.VoiceEffect> createVoiceEffects() {
        ArrayList<VoiceChangerAdapter.VoiceEffect> voiceEffects = new ArrayList<>();
        VoiceChangerAdapter.VoiceEffect e = new VoiceChangerAdapter.VoiceEffect();
        e.id = 0;
        e.name = localContext.getString(R.string.origin);
        e.iconRes = R.mipmap.aio_voicechange_img_normal;
        voiceEffects.add(e);
        VoiceChangerAdapter.VoiceEffect e2 = new VoiceChangerAdapter.VoiceEffect();
        e2.id = 1;
        e2.name = localContext.getString(R.string.little_girl);
        e2.iconRes = R.mipmap.c4k;
        voiceEffects.add(e2);
        VoiceChangerAdapter.VoiceEffect e3 = new VoiceChangerAdapter.VoiceEffect();
        e3.id = 2;
        e3.name = localContext.getString(R.string.uncle);
        e3.iconRes = R.mipmap.c4n;
        voiceEffects.add(e3);
        VoiceChangerAdapter.VoiceEffect e4 = new VoiceChangerAdapter.VoiceEffect();
        e4.id = 3;
        e4.name = localContext.getString(R.string.thrill);
        e4.iconRes = R.mipmap.c4m;
        voiceEffects.add(e4);
        VoiceChangerAdapter.VoiceEffect e5 = new VoiceChangerAdapter.VoiceEffect();
        e5.id = 4;
        e5.name = localContext.getString(R.string.funny);
        e5.iconRes = R.mipmap.c4j;
        e5.speed = 1.6f;
        voiceEffects.add(e5);
        VoiceChangerAdapter.VoiceEffect e6 = new VoiceChangerAdapter.VoiceEffect();
        e6.id = 5;
        e6.name = localContext.getString(R.string.vacant);
        e6.iconRes = R.mipmap.c4i;
        voiceEffects.add(e6);
        return voiceEffects;
    }
}
