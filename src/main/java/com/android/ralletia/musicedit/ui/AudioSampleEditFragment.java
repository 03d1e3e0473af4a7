/*
 * Lets the user adjust the volume, playback speed and fade-in and fade-out lengths of a single
 * audio item with four sliders, each paired with a label. A slider move writes the new value into
 * the working audioItem and then copies that item into originalItem. refreshUi rebuilds every
 * slider and label from originalItem, so after any change the two items hold the same values. The
 * fade slider limits depend on the item's length divided by its speed, which is why releasing the
 * speed slider triggers a refresh. Ok posts a copy of the item on the event bus and closes the
 * fragment; Cancel closes it without posting.
 */
package com.android.ralletia.musicedit.ui;

import android.os.Bundle;
import android.util.Range;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.ralletia.musicedit.AudioItem;
import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import result.EditResult;
import com.android.ralletia.musicedit.util.FragmentRoute;
import app.audioutil.TimeFormats;

public class AudioSampleEditFragment extends AudioItemBaseFragment implements SeekBar.OnSeekBarChangeListener {

    @BindView(R.id.tvVolume)
    public AppCompatTextView tvVolume;
    @BindView(R.id.tvSpeed)
    public AppCompatTextView tvSpeed;
    @BindView(R.id.tvFadeIn)
    public AppCompatTextView tvFadeIn;
    @BindView(R.id.tvFadeOut)
    public AppCompatTextView tvFadeOut;
    @BindView(R.id.seekBarVolume)
    public AppCompatSeekBar seekBarVolume;
    @BindView(R.id.seekBarSpeed)
    public AppCompatSeekBar seekBarSpeed;
    @BindView(R.id.seekBarFadeIn)
    public AppCompatSeekBar seekBarFadeIn;
    @BindView(R.id.seekBarFadeOut)
    public AppCompatSeekBar seekBarFadeOut;
    /**
     * Speed slider positions count tenths of the speed factor. Values 1..50 map to x0.1..x5.0, and
     * slider progress 0 stands for the lower bound.
     */
    public final Range<Integer> speedRange = new Range<>(1, 50);

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_audio_sample_edit, null);
    }

    @Override
    public final void onProgress(long position) {

    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // refreshUi runs before the listeners are attached, so filling the sliders here does not
        // feed back through onProgressChanged. Later refreshes do feed back.
        refreshUi();
        seekBarVolume.setOnSeekBarChangeListener(this);
        seekBarSpeed.setOnSeekBarChangeListener(this);
        seekBarFadeIn.setOnSeekBarChangeListener(this);
        seekBarFadeOut.setOnSeekBarChangeListener(this);
    }

    public final void refreshUi() {
        // Without an item there is nothing to show, and the sliders keep their layout defaults.
        if (originalItem == null) return;
        // Volume progress is a percentage of the item's volume factor, so 0..500 covers 0x..5x.
        // For example, a volume of 1.2 shows as 120%.
        seekBarVolume.setMax(500);
        seekBarSpeed.setMax(speedRange.getUpper() - speedRange.getLower());

        String volume =
                context.getString(R.string.general_volume) + " " + (int) (originalItem.getVolume() * 100) + "%";
        tvVolume.setText(volume);
        seekBarVolume.setProgress((int) (originalItem.getVolume() * 100));

        String speed = context.getString(R.string.speed) + " x" + originalItem.getSpeed();
        tvSpeed.setText(speed);
        // Example: speed 1.5 gives 15 - 1 = 14, and onProgressChanged turns 14 back into (14 + 1)
        // / 10 = 1.5. The int cast truncates, so a speed that is not an exact tenth is rounded
        // down.
        seekBarSpeed.setProgress((int) (originalItem.getSpeed() * 10) - speedRange.getLower());

        // The playing length is the trimmed span divided by the speed, or zero when there is no
        // working item. For example, a span of 30,000,000 at speed 1.5 gives 20,000,000.
        long totalDuration = audioItem != null ?
                (long) ((audioItem.getEndTime() - audioItem.getStartTime()) * 1.0f /
                        audioItem.getSpeed()) :
                0L;
        
        // Dividing by one million gives whole seconds, the unit the fade sliders count in and the
        // unit secondsToMicros converts from.
        int durationSeconds = (int) (totalDuration / 1000 / 1000);
        // Each fade may take at most half the length and never more than 10 s. A 20 s length
        // allows 10, 7 s allows 3 because of integer halving, and anything under 2 s allows 0.
        int maxTime = (int) Math.min(durationSeconds / 2, 10L);

        seekBarFadeIn.setMax(maxTime);
        seekBarFadeOut.setMax(maxTime);

        // SeekBar clamps progress to the new max. Once the listeners are attached, a clamped value
        // fires onProgressChanged and is written back to the item's fade duration.
        seekBarFadeIn.setProgress((int) (originalItem.getFadeInDuration() / 1000 / 1000));
        seekBarFadeOut.setProgress((int) (originalItem.getFadeOutDuration() / 1000 / 1000));

        String fadeIn = String.format(Locale.getDefault(),
        		"%s %ds",
                context.getString(R.string.fade_in),
                (int) (originalItem.getFadeInDuration() / 1000 / 1000));
        
        tvFadeIn.setText(fadeIn);
        String fadeOut = String.format(Locale.getDefault(),
        		"%s %ds",
                context.getString(R.string.fade_out),
                (int) (originalItem.getFadeOutDuration() / 1000 / 1000)
                );
        
        tvFadeOut.setText(fadeOut);
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Every change passes through here, whether it comes from the user or from setProgress in
        // refreshUi, because fromUser is not checked.
        if (audioItem == null) return;
        if (seekBar == seekBarVolume) {
            audioItem.setVolume((float) progress / 100);
            String volume = context.getString(R.string.general_volume) + " " + progress + "%";
            tvVolume.setText(volume);
        } else if (seekBar == seekBarSpeed) {
            // progress is offset by the range's lower bound and counts tenths of the speed factor
            float speed =
                    (progress + (float) (speedRange.getLower())) / 10;
            audioItem.setSpeed(speed);
            String tvSpeedString = context.getString(R.string.speed) + " x" + speed;
            tvSpeed.setText(tvSpeedString);
        } else if (seekBar == seekBarFadeIn) {
            audioItem.setFadeInDuration(TimeFormats.secondsToMicros(progress));
            String fade = context.getString(R.string.fade_in) + " " + progress + "s";
            tvFadeIn.setText(fade);
        } else if (seekBar == seekBarFadeOut) {
            audioItem.setFadeOutDuration(TimeFormats.secondsToMicros(progress));
            String fade = context.getString(R.string.fade_out) + " " + progress + "s";
            tvFadeOut.setText(fade);
        }
        // Copying the working item into originalItem makes the next refreshUi show the value just
        // set.
        originalItem.copy(audioItem);
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        if (audioItem == null) return;
        if (seekBar == seekBarVolume) {

        } else if (seekBar == seekBarSpeed) {
            // Only speed changes the playing length, so only releasing the speed slider recomputes
            // the fade limits. Refreshing on release avoids rebuilding on every drag step.
            refreshUi();
        }
    }

    @OnClick
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.tvCancel:
            FragmentRoute.removeFragment(getActivity(), AudioSampleEditFragment.class);
            break;
        case R.id.tvOk:
        	EditResult event = new EditResult();
        	// The cast holds because getAudioItems always builds an ArrayList.
        	event.items = (ArrayList<AudioItem>) getAudioItems();
        	// The event carries copies, so subscribers cannot change the item this fragment is
        	// still editing.
        	eventBus.post(event);
        	FragmentRoute.removeFragment(getActivity(), AudioSampleEditFragment.class);
            break;
        default:
            break;
        }
        // refreshUi still runs after removal is requested, reading the same originalItem.
        refreshUi();
    }

    @Override
    public final void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public final List<AudioItem> getAudioItems() {
        // Returns an empty list when there is no item. Otherwise it returns a one-element list
        // holding a fresh copy instead of the live object.
        ArrayList<AudioItem> audioItems = new ArrayList<>();
        if (audioItem == null) return audioItems;
        AudioItem audioItem = new AudioItem();
        audioItem.copy(AudioSampleEditFragment.this.audioItem);
        audioItems.add(audioItem);
        return audioItems;
    }
}
