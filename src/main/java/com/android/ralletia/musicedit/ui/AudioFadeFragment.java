/*
 * Edits the fade-in and fade-out lengths of one audio item and previews the result. onViewCreated
 * connects the three seek bars to this fragment, loads the item into the shared player through
 * preparePlayer, and fills in the cover, name, duration and fade labels. Dragging a fade bar
 * writes the new length onto audioItem. Releasing the bar restarts playback from the beginning so
 * the change can be heard. The position bar follows onProgress and seeks the player when released.
 * All bars count whole seconds, while the item and player work in microseconds.
 */
package com.android.ralletia.musicedit.ui;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;

import app.audioutil.AudioSaveUtil;
import app.audioutil.BitmapUtils;
import app.audioutil.FileUtils;
import app.audioutil.TimeFormats;
import app.ipc.DeferredTaskRunnable;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.android.ralletia.musicedit.AudioItem;
import com.android.ralletia.musicedit.AudioSaveParam;
import com.android.ralletia.musicedit.loader.ImageCache;
import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import com.android.ralletia.musicedit.util.FragmentRoute;

public class AudioFadeFragment extends AudioItemBaseFragment implements SeekBar.OnSeekBarChangeListener {

    @BindView(R.id.tvTitle)
    public AppCompatTextView tvTitle;
    @BindView(R.id.ivAudio)
    public AppCompatImageView ivAudio;
    @BindView(R.id.tvAudioName)
    public AppCompatTextView tvAudioName;
    @BindView(R.id.tvFadeIn)
    public AppCompatTextView tvFadeIn;
    @BindView(R.id.tvFadeOut)
    public AppCompatTextView tvFadeOut;
    @BindView(R.id.seekBarFadeIn)
    public AppCompatSeekBar seekBarFadeIn;
    @BindView(R.id.seekBarFadeOut)
    public AppCompatSeekBar seekBarFadeOut;
    @BindView(R.id.ivPlayPause)
    public AppCompatImageView ivPlayPause;
    @BindView(R.id.tvCurPos)
    public AppCompatTextView tvCurPos;
    @BindView(R.id.seekBarPos)
    public AppCompatSeekBar seekBarPos;
    @BindView(R.id.tvTotalDuration)
    public AppCompatTextView tvTotalDuration;

    public static final int UNSET_STATE = 0;

    /**
     * Pauses, hands the item back to the player as track 0 with any fade lengths the bars just
     * set, seeks that track to 0 and plays. Does nothing when no item is loaded.
     */
    public final void playFromStart() {
        if (audioItem == null) {
            return;
        }
        Log.e("AudioFadeFragment", "player startTime = " + audioItem.getStartTime() + ", endTime = "
                + audioItem.getEndTime() + ", duration = " + audioItem.duration());
        audioPlayer.pause();
        audioPlayer.updateAudioItem(0, audioItem);
        audioPlayer.seek(0, 0, false);
        audioPlayer.play();
    }

    @Override
    public final void onProgress(long currentPositionUs) {
        // Skipped while the position bar is held, so player callbacks do not move the thumb under
        // the user's finger.
        if (audioItem == null || seekBarPos == null || seekBarPos.isPressed()) return;
        // Player time counts from the item start and runs at the item speed, so source time is
        // start + position × speed. With start 5,000,000 µs, position 10,000,000 µs and speed 1.5
        // this gives 20,000,000 µs, shown as bar value 20.
        long position = (long) (audioItem.getStartTime() + currentPositionUs * audioItem.getSpeed());
        tvCurPos.setText(TimeFormats.formatDuration(position));
        // The bar holds whole seconds, so the two divisions by 1000 truncate microseconds to
        // seconds.
        seekBarPos.setProgress((int) (position / 1000 / 1000));
    }

    @Override
    public final void onStateChanged(int state) {
        if (ivPlayPause != null) {
            mainHandler.post(new DeferredTaskRunnable(this, 3));
        }
    }

    @Override
    public final List<AudioItem> getAudioItems() {
        List<AudioItem> sources = new ArrayList<>();

        if (audioItem == null) return sources;

        // The list gets a new AudioItem filled by copy, so setting its row leaves audioItem itself
        // untouched; with no item the list stays empty.
        AudioItem item = new AudioItem();
        item.copy(audioItem);
        item.setRow(0);
        sources.add(item);
        return sources;
    }

    @Override
    public final long getTotalDuration3() {
        return getPlaybackDuration();
    }

    /**
     * Playing time at the item speed: 60,000,000 µs of audio at speed 2 lasts 30,000,000 µs.
     * Returns 0 without an item.
     */
    public final long getPlaybackDuration() {
        if (audioItem == null) {
            return 0;
        }
        return (long) (audioItem.duration() / audioItem.getSpeed());
    }

    @OnClick
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivTitleBack:
                if (!onBackPressed()) {
                    FragmentRoute.navigateBack(getActivity(), this);
                }
                break;
            case R.id.ivPlayPause:
                // Toggles on the player's own current state rather than on a flag kept in this
                // fragment.
                if (audioPlayer.isPlaying()) {
                    audioPlayer.pause();
                } else {
                    audioPlayer.play();
                }
                break;
            case com.kongzue.dialogx.R.id.layout:
                break;
            case R.id.tvSave:
                openSaveSelect();
                break;
        }
    }

    @OnTouch
    public void onTouch(View view, MotionEvent event) {

    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (audioItem == null) return;
        if (seekBar == seekBarFadeIn) {
            // The length is applied on every change while dragging, so the item already holds it
            // when onStopTrackingTouch replays from the start.
            audioItem.setFadeInDuration(TimeFormats.secondsToMicros(progress));
            String s = localContext.getString(R.string.fade_in) + " " + progress + "s";
            tvFadeIn.setText(s);
        } else if (seekBar == seekBarFadeOut) {
            audioItem.setFadeOutDuration(TimeFormats.secondsToMicros(progress));
            String s = localContext.getString(R.string.fade_out) + " " + progress + "s";
            tvFadeOut.setText(s);
        }else if (seekBar == seekBarPos){
            // For the position bar only the label follows the drag; the player seeks once, on
            // release. The long literals keep progress × 1,000,000 from overflowing int beyond
            // about 2147 seconds.
            tvCurPos.setText(TimeFormats.formatDuration(progress * 1000L * 1000L));
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        // Releasing either fade bar replays from the start so the new fade can be heard.
        if (seekBar == seekBarFadeIn) {
            playFromStart();
        } else if (seekBar == seekBarFadeOut) {
            playFromStart();
        }else if (seekBar == seekBarPos){
            if (audioItem == null) return;

            // The bar holds source seconds. Subtracting the item start and dividing by speed gives
            // player time, the inverse of onProgress. For example, 30 s with start 0 at speed 1.5
            // seeks to 20,000,000 µs.
            long value = (long) ((TimeFormats.secondsToMicros(seekBar.getProgress()) - audioItem.getStartTime()) / audioItem.getSpeed());
            // Seeks track 0 and resumes playback, even if the player was paused before the drag.
            audioPlayer.seek(0, value, false);
            audioPlayer.play();
            // The label shows source time taken straight from the bar, the same scale onProgress
            // displays.
            tvCurPos.setText(TimeFormats.formatDuration(TimeFormats.secondsToMicros(seekBar.getProgress())));
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        seekBarFadeIn.setOnSeekBarChangeListener(this);
        seekBarFadeOut.setOnSeekBarChangeListener(this);
        seekBarPos.setOnSeekBarChangeListener(this);
        // Called before the null check below; preparePlayer returns early on its own when there is
        // no item.
        preparePlayer();
        if (audioItem != null) {
            Bitmap bitmap = ImageCache.getInstance().loadCover(audioItem.getPath());
            // Falls back to a centred placeholder image when the cover cache gives no usable
            // bitmap.
            if (!BitmapUtils.isValid(bitmap)) {
                ivAudio.setScaleType(ImageView.ScaleType.FIT_CENTER);
                ivAudio.setImageResource(R.mipmap.audio_shiting);
            } else {
                ivAudio.setImageBitmap(bitmap);
            }
            // Range is getTotalDuration in whole seconds, truncated: 125,600,000 µs gives a
            // maximum of 125.
            seekBarPos.setMax((int) (audioItem.getTotalDuration() / 1000 / 1000));
            tvAudioName.setText(FileUtils.getFileNameWithoutExtension(new File(audioItem.getPath())));
            tvTotalDuration.setText(TimeFormats.formatDuration(audioItem.getTotalDuration()));
            tvTitle.setText(localContext.getString(R.string.fade_in));

            // Fades last at most half of the audio and never more than 10 seconds
            int max = (int) (audioItem.getTotalDuration() / 1000 / 1000);
            // Integer halving, then a cap: 15 s gives 7, 90 s gives 10, and audio shorter than 2 s
            // gives 0, leaving both fade bars with no range.
            max = (int) Math.min(max / 2, 10);
            seekBarFadeIn.setMax(max);
            seekBarFadeOut.setMax(max);

            // Labels start from the fades already stored on the item, truncated to whole seconds.
            String str = String.format(Locale.getDefault(), "%s %ds",
                    localContext.getString(R.string.fade_in), (int) (audioItem.getFadeInDuration() / 1000 / 1000));
            tvFadeIn.setText(str);

            str = String.format(Locale.getDefault(), "%s %ds",
                    localContext.getString(R.string.fade_out), (int) (audioItem.getFadeOutDuration() / 1000 / 1000));
            tvFadeOut.setText(str);

            // Posts the same task that onStateChanged posts through mainHandler, so it runs after
            // this setup returns.
            if (ivPlayPause != null) {
                mainHandler.post(new DeferredTaskRunnable(this, 3));
            }
        }
    }

    /**
     * Replaces whatever the shared player held with this item as track 0, then starts playback at
     * full volume. Calling it again restarts the item.
     */
    public final void preparePlayer() {
        if (audioItem == null) return;

        audioPlayer.pause();
        audioPlayer.clear();
        audioPlayer.addAudioItem(0, audioItem.getPath(), audioItem);
        audioPlayer.seek(-1, 0, false);
        audioPlayer.play();
        audioPlayer.changeVolume(1.0f);
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater,
                             final ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without a parent; the fragment framework attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_audio_fade, null);
    }

    @Override
    public final AudioSaveParam getSaveParam() {
        return AudioSaveUtil.createFadeParam(localContext, audioItem.getPath());
    }
}
