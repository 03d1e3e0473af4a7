/*
 * Lets the user pick a whole-second interval from 0 to 10 on a seek bar and shows it as text. OK
 * posts the value over EventBus as an IntervalEvent and then removes the fragment; Cancel removes
 * it without posting anything.
 */
package com.android.ralletia.musicedit.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;

import event.IntervalEvent;
import org.greenrobot.eventbus.EventBus;
import com.android.ralletia.musicedit.util.FragmentRoute;

public class TTSIntervalFragment extends BaseAudioFragment implements SeekBar.OnSeekBarChangeListener {
    @BindView(R.id.seekBar)
    public SeekBar seekBar;
    @BindView(R.id.tvInterval)
    public AppCompatTextView tvInterval;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_tts_interval, null);

        return root;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The listener is attached before setProgress, so the change to 2 fires onProgressChanged
        // and the label reads "2s" from the start. 2 already fits under the seek bar's default
        // maximum of 100, so setting the maximum afterwards does not clamp it.
        seekBar.setOnSeekBarChangeListener(this);
        seekBar.setProgress(2);
        seekBar.setMax(10);
    }

    @OnClick
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvCancel:
                FragmentRoute.popFragment(getActivity(), this);
                break;

            case R.id.tvOk:
                IntervalEvent intervalEvent = new IntervalEvent();
                // Progress is used directly as seconds: a thumb at 7 posts seconds = 7.
                intervalEvent.seconds = seekBar.getProgress();
                EventBus.getDefault().post(intervalEvent);
                FragmentRoute.popFragment(getActivity(), this);
                break;
        }
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Fires for both user drags and programmatic changes, so the label always matches the bar.
        tvInterval.setText(progress + "s");
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {

    }
}
