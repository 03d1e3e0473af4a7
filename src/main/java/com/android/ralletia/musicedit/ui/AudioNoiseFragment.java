/*
 * Shows a noise-removal screen for one audio item: two sliders set the item's low-pass and
 * high-pass frequencies in steps of 10 Hz, and a third slider scrubs playback. The player holds
 * one copy of the item in slot DEFAULT_POS. onViewCreated loads the item, and each slider release
 * either replays it from the start with new filter values or seeks to the chosen second. Player
 * callbacks to onProgress and onStateChanged update the position label and the play/pause control.
 * getAudioItems and getSaveParam pass the edited item and a "_noise" output path to the base
 * class's save flow.
 */
package com.android.ralletia.musicedit.ui;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.ralletia.musicedit.AudioItem;
import com.android.ralletia.musicedit.AudioSaveParam;
import com.android.ralletia.musicedit.loader.ImageCache;
import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;

import com.android.ralletia.musicedit.util.FragmentRoute;
import app.ipc.FragmentTaskRunnable;
import app.audioutil.AppPrefs;
import app.audioutil.AudioSaveUtil;
import app.audioutil.BitmapUtils;
import app.audioutil.FileUtils;
import app.audioutil.TimeFormats;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AudioNoiseFragment extends AudioItemBaseFragment implements SeekBar.OnSeekBarChangeListener {
    /**
     * The player slot that holds the single item; adding, updating and seeking all use it.
     */
    public static final int DEFAULT_POS = 0;
    
    /**
     * Filled by AudioNoiseFragment_ViewBinding and set to null again on unbind, which is why
     * player callbacks check views such as ivPlayPause and seekBarPos for null.
     */
    @BindView(R.id.tvTitle)
    public AppCompatTextView tvTitle;
    @BindView(R.id.ivAudio)
    public AppCompatImageView ivAudio;
    @BindView(R.id.tvAudioName)
    public AppCompatTextView tvAudioName;
    @BindView(R.id.tvLowPass)
    public AppCompatTextView tvLowPass;
    @BindView(R.id.tvHighPass)
    public AppCompatTextView tvHighPass;
    @BindView(R.id.seekBarLowPass)
    public AppCompatSeekBar seekBarLowPass;
    @BindView(R.id.seekBarHighPass)
    public AppCompatSeekBar seekBarHighPass;
    @BindView(R.id.tvNoiseDesc)
    public AppCompatTextView tvNoiseDesc;
    @BindView(R.id.ivPlayPause)
    public AppCompatImageView ivPlayPause;
    @BindView(R.id.tvCurPos)
    public AppCompatTextView tvCurPos;
    @BindView(R.id.seekBarPos)
    public AppCompatSeekBar seekBarPos;
    @BindView(R.id.tvTotalDuration)
    public AppCompatTextView tvTotalDuration;
    
    @Override
    public final void restoreState(Bundle savedInstanceState) {
        super.restoreState(savedInstanceState);
        if (audioItem != null) {
            audioItem.setLowPass(4000);
            audioItem.setHighPass(300);
        }
    }
    
    /**
     * Empties the player before adding the item, so it only ever holds this fragment's track.
     * After that it starts playback at half volume.
     */
    public final void initPlayer() {
        if (audioItem == null) {
            return;
        }
        audioPlayer.pause();
        audioPlayer.clear();
        audioPlayer.addAudioItem(DEFAULT_POS, audioItem.getPath(), audioItem);
        audioPlayer.seek(-1, 0, false);
        audioPlayer.play();
        audioPlayer.changeVolume(0.5F);
    }
    
    /**
     * Pushes the item's current filter values into the player's existing slot and restarts from 0,
     * so a filter change is heard from the beginning of the track.
     */
    public final void playPreview() {
        if (audioItem == null) {
            return;
        }
        Log.e("AudioNoiseFragment", "player startTime = " + audioItem.getStartTime()
                + ", endTime = " + audioItem.getEndTime() + ", lowPass = " + audioItem.getLowPass() + ", highPass = " + audioItem.getHighPass());
        audioPlayer.pause();
        audioPlayer.updateAudioItem(DEFAULT_POS, audioItem);
        audioPlayer.seek(DEFAULT_POS, 0, false);
        audioPlayer.play();
    }
    
    /**
     * The description string receives the high-pass value first and the low-pass value second, so
     * its format arguments must stay in that order.
     */
    public final void updateParamLabels() {
        if (audioItem == null) {
            return;
        }
        String lowPassParam = String.format(Locale.getDefault(), "%s\n%dhz",
                localContext.getString(R.string.low_pass), audioItem.getLowPass());
        tvLowPass.setText(lowPassParam);

        String highPassParam = String.format(Locale.getDefault(), "%s\n%dhz",
                localContext.getString(R.string.high_pass), audioItem.getHighPass());
        tvHighPass.setText(highPassParam);

        String noiseParam = String.format(localContext.getString(R.string.noise_param_desc),
                audioItem.getHighPass(), audioItem.getLowPass());
        tvNoiseDesc.setText(noiseParam);
    }
    
    @Override
    public final void onProgress(long pts) {
        if (audioItem == null || seekBarPos == null || seekBarPos.isPressed()) {
            return;
        }
        float speed = audioItem.getSpeed();
        long curPos = (long) (audioItem.getStartTime() + pts * speed);
        tvCurPos.setText(TimeFormats.formatDuration(curPos));
        // positions are in microseconds, the seek bar works in seconds
        seekBarPos.setProgress((int) (curPos / 1000L / 1000L));
    }
    
    @Override
    public final void onStateChanged(int state) {
        if (ivPlayPause != null) {
            mainHandler.post(new FragmentTaskRunnable(this, 3));
        }
    }
    
    @Override
    public final List<AudioItem> getAudioItems() {
        List<AudioItem> audioItems = new ArrayList<>();
        if (audioItem == null) {
            return audioItems;
        }
        AudioItem item = new AudioItem();
        item.copy(audioItem);
        item.setRow(0);
        audioItems.add(item);
        return audioItems;
    }
    
    @Override
    public final AudioSaveParam getSaveParam() {
        String path = audioItem.getPath();
        String saveDir = AppPrefs.getSavePath(localContext);
        String name = FileUtils.getFileNameWithoutExtension(new File(path));
        String savePath = saveDir + File.separator + name;
        return AudioSaveUtil.createSaveParam(
                AudioSaveUtil.buildOutputPath(!name.endsWith("_noise") ? savePath + "_noise" : savePath, ""));
    }
    
    @Override
    public final long getTotalDuration3() {
        return getPlayDuration();
    }

    /**
     * Duration in player time, so faster playback shortens it: 60,000,000 µs at speed 2.0 gives
     * 30,000,000. It returns 0 when no item is loaded.
     */
    public final long getPlayDuration() {
        if (audioItem == null) {
            return 0;
        }
        return (long) (audioItem.duration() / audioItem.getSpeed());
    }
    
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_audio_noise_remove, null);
    }
    
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initPlayer();
        // The views are only filled in when an item exists; without one the screen stays at its
        // layout defaults.
        if (audioItem != null) {
            Bitmap art = ImageCache.getInstance().load(audioItem.getPath());
            // Falls back to a bundled image, scaled to fit, when the cache has no usable bitmap
            // for the file.
            if (!BitmapUtils.isValid(art)) {
                ivAudio.setScaleType(ImageView.ScaleType.FIT_CENTER);
                ivAudio.setImageResource(R.mipmap.audio_shiting);
            }
            else {
                ivAudio.setImageBitmap(art);
            }
            seekBarPos.setMax((int) (audioItem.getTotalDuration() / 1000L / 1000L));
            tvAudioName.setText(FileUtils.getFileNameWithoutExtension(new File(audioItem.getPath())));
            tvTotalDuration.setText(TimeFormats.formatDuration(audioItem.getTotalDuration()));
            tvTitle.setText(localContext.getString(R.string.noise_remove));
            // 1000 steps of 10 Hz cover 0 to 10,000 Hz, so a stored value is divided by 10. For
            // example, a low-pass of 4000 shows as progress 400.
            seekBarLowPass.setMax(1000);
            seekBarLowPass.setProgress(audioItem.getLowPass() / 10);
            seekBarHighPass.setMax(1000);
            seekBarHighPass.setProgress(audioItem.getHighPass() / 10);
            // Listeners are attached only after the initial setProgress calls, so the initial
            // values do not trigger onProgressChanged and a relabel.
            seekBarLowPass.setOnSeekBarChangeListener(this);
            seekBarHighPass.setOnSeekBarChangeListener(this);
            seekBarPos.setOnSeekBarChangeListener(this);
            if (ivPlayPause != null) {
                mainHandler.post(new FragmentTaskRunnable(this, 3));
            }
            updateParamLabels();
        }
    }
    
    @OnClick
    public void onClick(View v) {
        final int id = v.getId();
        if (id == R.id.ivTitleBack) {
            // The fragment is popped only when onBackPressed() has not already handled the back
            // action.
            if (!onBackPressed()) {
                FragmentRoute.popFragment(getActivity(), AudioNoiseFragment.this);
            }
        }
        else if (id == R.id.ivPlayPause) {
            if (audioPlayer.isPlaying()) {
                audioPlayer.pause();
            }
            else {
                audioPlayer.play();
            }
        }
        else if (id == com.kongzue.dialogx.R.id.layout) {
        
        }
        else if (id == R.id.tvSave) {
            openSaveSelect();
        }
    }
    
    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (audioItem == null) {
            return;
        }
        if (seekBar == seekBarLowPass) {
            audioItem.setLowPass(progress * 10);
            updateParamLabels();
        }
        else if (seekBar == seekBarHighPass) {
            audioItem.setHighPass(progress * 10);
            updateParamLabels();
        }
        else if (seekBar == seekBarPos) {
            tvCurPos.setText(TimeFormats.formatDuration(progress * 1000L * 1000L));
        }
    }
    
    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    
    }
    
    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        if (seekBar == seekBarLowPass) {
            playPreview();
        }
        else if (seekBar == seekBarHighPass) {
            playPreview();
        }
        else if (seekBar == seekBarPos) {
            if (audioItem == null) {
                return;
            }
            float speed = audioItem.getSpeed();
            // Seconds are converted to microseconds, less the start time, and divided by speed to
            // get player time. For example, 30 with start 0 at speed 2.0 gives 15,000,000.
            long curPos = Math.max(0L, (long) ((TimeFormats.secondsToMicros(seekBar.getProgress()) - audioItem.getStartTime()) / speed));
            audioPlayer.seek(DEFAULT_POS, curPos, false);
            audioPlayer.play();
            tvCurPos.setText(TimeFormats.formatDuration(seekBar.getProgress() * 1000L * 1000L));
        }
    }
}
