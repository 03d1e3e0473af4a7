/*
 * Connects the views of the pitch screen to AudioPitchFragment's fields and routes their clicks
 * and touches to the fragment. The constructor looks up each view by id, casts it to the field's
 * type and, for clickable views, installs a listener wrapper. Views that get listeners are also
 * kept in fields here so that unbind can detach them. unbind works once: it clears the fragment's
 * view fields and every listener set here, and a second call throws.
 */
package com.android.ralletia.musicedit.ui;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;

public class AudioPitchFragment_ViewBinding implements Unbinder {
    /**
     * Fragment being bound. It becomes null in unbind, which is how a repeated unbind is detected.
     */
    public AudioPitchFragment target;

    /**
     * These view fields exist only so unbind can remove the listeners set on them.
     */
    public View playPauseView;

    public View titleBackView;

    public View cancelRetryView;

    public View cancelView;

    public View saveView;

    public View layoutView;

    public View resetSpeedView;

    public View resetPitchView;

    @SuppressLint("ClickableViewAccessibility")
    public AudioPitchFragment_ViewBinding(final AudioPitchFragment target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.castView(Utils.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'"), R.id.tvTitle, "field 'tvTitle'", AppCompatTextView.class);
        target.ivAudio = Utils.castView(Utils.findRequiredView(source, R.id.ivAudio, "field 'ivAudio'"), R.id.ivAudio, "field 'ivAudio'", AppCompatImageView.class);
        target.tvAudioName = Utils.castView(Utils.findRequiredView(source, R.id.tvAudioName, "field 'tvAudioName'"), R.id.tvAudioName, "field 'tvAudioName'", AppCompatTextView.class);
        target.tvSpeed = Utils.castView(Utils.findRequiredView(source, R.id.tvSpeed, "field 'tvSpeed'"), R.id.tvSpeed, "field 'tvSpeed'", AppCompatTextView.class);
        target.seekBarSpeed = Utils.castView(Utils.findRequiredView(source, R.id.seekBarSpeed, "field 'seekBarSpeed'"), R.id.seekBarSpeed, "field 'seekBarSpeed'", SeekBar.class);
        target.tvPitch = Utils.castView(Utils.findRequiredView(source, R.id.tvPitch, "field 'tvPitch'"), R.id.tvPitch, "field 'tvPitch'", AppCompatTextView.class);
        target.seekBarPitch = Utils.castView(Utils.findRequiredView(source, R.id.seekBarPitch, "field 'seekBarPitch'"), R.id.seekBarPitch, "field 'seekBarPitch'", SeekBar.class);
        // Each clickable field is looked up once into view, then cast, stored for unbind and given
        // a listener.
        view = Utils.findRequiredView(source, R.id.ivPlayPause, "field 'ivPlayPause' and method 'onClick'");
        target.ivPlayPause = Utils.castView(view, R.id.ivPlayPause, "field 'ivPlayPause'", AppCompatImageView.class);
        playPauseView = view;
        // The wrapper receives a method reference to onClick, so all click handling stays in the
        // fragment's id switch.
        view.setOnClickListener(new PlayPauseClickListener(target::onClick));
        target.tvCurPos = Utils.castView(Utils.findRequiredView(source, R.id.tvCurPos, "field 'tvCurPos'"), R.id.tvCurPos, "field 'tvCurPos'", AppCompatTextView.class);
        target.seekBarPos = Utils.castView(Utils.findRequiredView(source, R.id.seekBarPos, "field 'seekBarPos'"), R.id.seekBarPos, "field 'seekBarPos'", SeekBar.class);
        target.tvTotalDuration = Utils.castView(Utils.findRequiredView(source, R.id.tvTotalDuration, "field 'tvTotalDuration'"), R.id.tvTotalDuration, "field 'tvTotalDuration'", AppCompatTextView.class);
        target.layout_retry = Utils.castView(Utils.findRequiredView(source, R.id.layout_retry, "field 'layout_retry'"), R.id.layout_retry, "field 'layout_retry'", ViewGroup.class);
        target.tvError = Utils.castView(Utils.findRequiredView(source, R.id.tvError, "field 'tvError'"), R.id.tvError, "field 'tvError'", AppCompatTextView.class);
        target.tvRetry = Utils.castView(Utils.findRequiredView(source, R.id.tvRetry, "field 'tvRetry'"), R.id.tvRetry, "field 'tvRetry'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.tvCancelRetry, "field 'tvCancelRetry' and method 'onClick'");
        target.tvCancelRetry = Utils.castView(view, R.id.tvCancelRetry, "field 'tvCancelRetry'", AppCompatTextView.class);
        cancelRetryView = view;
        view.setOnClickListener(new CancelRetryClickListener(target::onClick));
        view = Utils.findRequiredView(source, R.id.tvSave, "field 'tvSave' and method 'onClick'");
        target.tvSave = Utils.castView(view, R.id.tvSave, "field 'tvSave'", AppCompatTextView.class);
        saveView = view;
        view.setOnClickListener(new SaveClickListener(target::onClick));
        target.progressBar = Utils.castView(Utils.findRequiredView(source, R.id.progressBar, "field 'progressBar'"), R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        view = Utils.findRequiredView(source, R.id.tvCancel, "field 'tvCancel' and method 'onClick'");
        target.tvCancel = Utils.castView(view, R.id.tvCancel, "field 'tvCancel'", AppCompatTextView.class);
        cancelView = view;
        view.setOnClickListener(new CancelClickListener(target::onClick));
        target.tvProgress = Utils.castView(Utils.findRequiredView(source, R.id.tvProgress, "field 'tvProgress'"), R.id.tvProgress, "field 'tvProgress'", AppCompatTextView.class);
        target.rlSave = Utils.castView(Utils.findRequiredView(source, R.id.rlSave, "field 'rlSave'"), R.id.rlSave, "field 'rlSave'", ViewGroup.class);
        // The back, reset-speed and reset-pitch views have no field in the fragment; they are only
        // wired to onClick.
        view = Utils.findRequiredView(source, R.id.ivTitleBack, "method 'onClick'");
        titleBackView = view;
        view.setOnClickListener(new TitleBackClickListener(target::onClick));
        // The root layout id comes from DialogX's R class. That view gets both a click and a touch
        // listener, each built around the fragment itself rather than a method reference.
        view = Utils.findRequiredView(source, com.kongzue.dialogx.R.id.layout, "method 'onClick' and method 'onTouch'");
        layoutView = view;
        view.setOnClickListener(new RootClickListener(target));
        view.setOnTouchListener(new RootTouchListener(target));
        view = Utils.findRequiredView(source, R.id.ivResetSpeed, "method 'onClick'");
        resetSpeedView = view;
        view.setOnClickListener(new ResetSpeedClickListener(target::onClick));
        view = Utils.findRequiredView(source, R.id.ivResetPitch, "method 'onClick'");
        resetPitchView = view;
        view.setOnClickListener(new ResetPitchClickListener(target::onClick));
    }

    @Override
    public final void unbind() {
        AudioPitchFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls each bound field so the fragment keeps no references to these views after unbind.
        target.tvTitle = null;
        target.ivAudio = null;
        target.tvAudioName = null;
        target.tvSpeed = null;
        target.seekBarSpeed = null;
        target.tvPitch = null;
        target.seekBarPitch = null;
        target.ivPlayPause = null;
        target.tvCurPos = null;
        target.seekBarPos = null;
        target.tvTotalDuration = null;
        target.layout_retry = null;
        target.tvError = null;
        target.tvRetry = null;
        target.tvCancelRetry = null;
        target.tvSave = null;
        target.progressBar = null;
        target.tvCancel = null;
        target.tvProgress = null;
        target.rlSave = null;

        // Each stored view loses its listener, and the root view loses both, before the reference
        // is dropped.
        playPauseView.setOnClickListener(null);
        playPauseView = null;
        cancelRetryView.setOnClickListener(null);
        cancelRetryView = null;
        saveView.setOnClickListener(null);
        saveView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
        titleBackView.setOnClickListener(null);
        titleBackView = null;
        layoutView.setOnClickListener(null);
        layoutView.setOnTouchListener(null);
        layoutView = null;
        resetSpeedView.setOnClickListener(null);
        resetSpeedView = null;
        resetPitchView.setOnClickListener(null);
        resetPitchView = null;
    }
}
