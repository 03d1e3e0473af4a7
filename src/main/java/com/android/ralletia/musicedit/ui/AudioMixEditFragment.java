/*
 * Edits one audio item's mix settings: volume, fade-in, fade-out and a repeat flag. onViewCreated
 * fills the checkbox, three seek bars and their labels from the item, and only then registers this
 * fragment as the bars' listener. Each bar move then writes its value straight into the item and
 * refreshes its label. OK writes all four values again and posts an AudioItemEvent carrying the
 * item, and both OK and Cancel navigate back.
 */
package com.android.ralletia.musicedit.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.ralletia.musicedit.AudioItem;
import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;

import java.text.SimpleDateFormat;
import java.util.Locale;

import event.AudioItemEvent;
import com.android.ralletia.musicedit.util.FragmentRoute;
import app.audioutil.TimeFormats;

/**
 * Each use of audioItem here is guarded by a null check; with no item, the controls are neither
 * filled nor applied.
 */
public class AudioMixEditFragment extends AudioItemBaseFragment implements SeekBar.OnSeekBarChangeListener {
    @BindView(R.id.seekBarVolume)
    public AppCompatSeekBar seekBarVolume;
    @BindView(R.id.seekBarFadeIn)
    public AppCompatSeekBar seekBarFadeIn;
    @BindView(R.id.seekBarFadeOut)
    public AppCompatSeekBar seekBarFadeOut;
    @BindView(R.id.tvVolume)
    public AppCompatTextView tvVolume;
    @BindView(R.id.tvFadeIn)
    public AppCompatTextView tvFadeIn;
    @BindView(R.id.tvFadeOut)
    public AppCompatTextView tvFadeOut;
    @BindView(R.id.checkboxRepeat)
    public CheckBox checkboxRepeat;

    /**
     * Reads the bars rather than the item, so the item ends with what the controls show. For
     * example, a volume bar at 75 stores 0.75. The repeat flag goes under KEY_MIX_REPEAT, the key
     * onViewCreated reads back.
     */
    @OnClick({R.id.tvCancel, R.id.tvOk})
    public void onClick(View v) {
        if (v.getId() == R.id.tvOk) {
            if (audioItem != null) {
                audioItem.setVolume(seekBarVolume.getProgress() / 100f);
                audioItem.setFadeInDuration(TimeFormats.secondsToMicros(seekBarFadeIn.getProgress()));
                audioItem.setFadeOutDuration(TimeFormats.secondsToMicros(seekBarFadeOut.getProgress()));
                audioItem.putValue("KEY_MIX_REPEAT", checkboxRepeat.isChecked());
                AudioItemEvent event = new AudioItemEvent();
                event.item = audioItem;
                eventBus.post(event);
            }
        }
        // Runs for both buttons, and also when audioItem is null, so the screen always closes.
        FragmentRoute.navigateBack(getActivity(), this);
    }

    /**
     * Required by the listener interface; all work happens per step in onProgressChanged.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    /**
     * Applies the change whether it came from the user or from code, because the boolean is
     * ignored. Any setProgress after the listeners are attached therefore also writes into the
     * item.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        if (audioItem == null) {
            return;
        }
        if (seekBar == seekBarVolume) {
            audioItem.setVolume(i / 100f);

            String vol = localContext.getString(R.string.general_volume) + " " + i + "%";
            tvVolume.setText(vol);
        } else if (seekBar == seekBarFadeIn) {
            audioItem.setFadeInDuration(TimeFormats.secondsToMicros(i));
            String fade = localContext.getString(R.string.fade_in) + " " + i + "s";
            tvFadeIn.setText(fade);
        } else if (seekBar == seekBarFadeOut) {
            audioItem.setFadeOutDuration(TimeFormats.secondsToMicros(i));
            String fade = localContext.getString(R.string.fade_out) + " " + i + "s";
            tvFadeOut.setText(fade);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_audio_mix_edit, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (audioItem != null) {
            Object repeat = audioItem.getValue("KEY_MIX_REPEAT");
            checkboxRepeat.setChecked(repeat instanceof Boolean && (Boolean) repeat);
            seekBarVolume.setMax(100);
            String volume = localContext.getString(R.string.general_volume) + " " + (int) (audioItem.getVolume() * 100) + "%";
            tvVolume.setText(volume);
            seekBarVolume.setProgress((int) (audioItem.getVolume() * 100));

            long totalDuration = audioItem.getTotalDuration();
            // Unused; reading the field initializes TimeFormats.
            SimpleDateFormat dateFormat = TimeFormats.dateFormat;
            // Dividing by one million gives whole seconds, the same unit the fade bars use below.
            // The result is halved and capped at 10: 30 s gives 15 then 10, 7 s gives 3, and under
            // 2 s gives 0.
            int maxProgress = (int) (totalDuration / 1000L / 1000L);
            maxProgress = (int) Math.min(maxProgress / 2, 10L);
            seekBarFadeIn.setMax(maxProgress);
            seekBarFadeOut.setMax(maxProgress);
            // A stored fade above the new maximum is clamped on the bar, while the labels below
            // are built from the item and still show the stored seconds.
            seekBarFadeIn.setProgress((int) (audioItem.getFadeInDuration() / 1000L / 1000L));
            seekBarFadeOut.setProgress((int) (audioItem.getFadeOutDuration() / 1000L / 1000L));

            String fade = String.format(Locale.getDefault(), "%s %ds", localContext.getString(R.string.fade_in), (int) (audioItem.getFadeInDuration() / 1000L / 1000L));
            tvFadeIn.setText(fade);
            fade = String.format(Locale.getDefault(), "%s %ds", localContext.getString(R.string.fade_out), (int) (audioItem.getFadeOutDuration() / 1000L / 1000L));
            tvFadeOut.setText(fade);
        }
        // Listeners are attached last so the setProgress calls above do not run onProgressChanged.
        // Otherwise they would write truncated values back, for example volume 0.755 becoming
        // 0.75.
        seekBarVolume.setOnSeekBarChangeListener(this);
        seekBarFadeIn.setOnSeekBarChangeListener(this);
        seekBarFadeOut.setOnSeekBarChangeListener(this);
    }
}
