/*
 * Looks up each required child view of the fragment's layout by id, casts it to its widget type
 * and stores it in a fragment field, then routes seven views' clicks back to the fragment's
 * onClick. The constructor does all binding at once, and Utils.findRequiredView throws if an id is
 * absent from the source view, so a layout missing any of these ids fails here rather than later.
 * unbind undoes it: it clears target, nulls the fragment's view fields and detaches every
 * listener. It is meant to run once per binding; a second call finds target null and throws.
 */
package com.android.ralletia.musicedit.ui;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;

public class TTSFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which then also serves as the marker that bindings are already
     * cleared.
     */
    public TTSFragment target;
    /**
     * Kept only so unbind can detach their listeners; four of these views (title back, clear,
     * change speaker, interval) have no field on the fragment and are reachable only from here.
     */
    public View viewSave, viewPlayPause, viewListen, viewTitleBack, viewClear, viewChangeSpeaker, viewInterval;

    public TTSFragment_ViewBinding(final TTSFragment target, View source) {
        this.target = target;

        // Scratch reference reused for each view that gets both a field and a listener, so one
        // lookup serves both.
        View view;
        target.tvVolume = Utils.castView(Utils.findRequiredView(source, R.id.tvVolume, "field 'tvVolume'"), R.id.tvVolume, "field 'tvVolume'", AppCompatTextView.class);
        target.tvSpeed = Utils.castView(Utils.findRequiredView(source, R.id.tvSpeed, "field 'tvSpeed'"), R.id.tvSpeed, "field 'tvSpeed'", AppCompatTextView.class);
        target.tvTitle = Utils.castView(Utils.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'"), R.id.tvTitle, "field 'tvTitle'", AppCompatTextView.class);
        target.tvPitch = Utils.castView(Utils.findRequiredView(source, R.id.tvPitch, "field 'tvPitch'"), R.id.tvPitch, "field 'tvPitch'", AppCompatTextView.class);
        target.seekBarVolume = Utils.castView(Utils.findRequiredView(source, R.id.seekBarVolume, "field 'seekBarVolume'"), R.id.seekBarVolume, "field 'seekBarVolume'", AppCompatSeekBar.class);
        target.seekBarSpeed = Utils.castView(Utils.findRequiredView(source, R.id.seekBarSpeed, "field 'seekBarSpeed'"), R.id.seekBarSpeed, "field 'seekBarSpeed'", AppCompatSeekBar.class);
        target.seekBarPitch = Utils.castView(Utils.findRequiredView(source, R.id.seekBarPitch, "field 'seekBarPitch'"), R.id.seekBarPitch, "field 'seekBarPitch'", AppCompatSeekBar.class);
        target.etText = Utils.castView(Utils.findRequiredView(source, R.id.etText, "field 'etText'"), R.id.etText, "field 'etText'", AppCompatEditText.class);
        target.tvTextCount = Utils.castView(Utils.findRequiredView(source, R.id.tvTextCount, "field 'tvTextCount'"), R.id.tvTextCount, "field 'tvTextCount'", AppCompatTextView.class);
        target.rvMood = Utils.castView(Utils.findRequiredView(source, R.id.rvMood, "field 'rvMood'"), R.id.rvMood, "field 'rvMood'", RecyclerView.class);
        target.tvSpeakerName = Utils.castView(Utils.findRequiredView(source, R.id.tvSpeakerName, "field 'tvSpeakerName'"), R.id.tvSpeakerName, "field 'tvSpeakerName'", AppCompatTextView.class);
        target.ivSpeaker = Utils.castView(Utils.findRequiredView(source, R.id.ivSpeaker, "field 'ivSpeaker'"), R.id.ivSpeaker, "field 'ivSpeaker'", AppCompatImageView.class);
        // The description string only feeds the exception message when the id is missing; here it
        // names both the field and the click method.
        view = Utils.findRequiredView(source, R.id.tvSave, "field 'tvSave' and method 'onClick'");
        target.tvSave = Utils.castView(view, R.id.tvSave, "field 'tvSave'", AppCompatTextView.class);
        viewSave = view;
        // Save, play/pause, title back and clear get target::onClick as a callback, while listen,
        // change speaker and interval get listener classes holding the fragment itself; either way
        // the click ends in target.onClick.
        view.setOnClickListener(new SaveClickListener(target::onClick));
        view = Utils.findRequiredView(source, R.id.ivPlayPause, "field 'ivPlayPause' and method 'onClick'");
        target.ivPlayPause = Utils.castView(view, R.id.ivPlayPause, "field 'ivPlayPause'", AppCompatImageView.class);
        viewPlayPause = view;
        view.setOnClickListener(new PlayPauseClickListener(target::onClick));
        target.tvCurPos = Utils.castView(Utils.findRequiredView(source, R.id.tvCurPos, "field 'tvCurPos'"), R.id.tvCurPos, "field 'tvCurPos'", AppCompatTextView.class);
        target.seekBarPos = Utils.castView(Utils.findRequiredView(source, R.id.seekBarPos, "field 'seekBarPos'"), R.id.seekBarPos, "field 'seekBarPos'", AppCompatSeekBar.class);
        target.tvTotalDuration = Utils.castView(Utils.findRequiredView(source, R.id.tvTotalDuration, "field 'tvTotalDuration'"), R.id.tvTotalDuration, "field 'tvTotalDuration'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.tvListen, "field 'tvListen' and method 'onClick'");
        target.tvListen = Utils.castView(view, R.id.tvListen, "field 'tvListen'", AppCompatTextView.class);
        viewListen = view;
        view.setOnClickListener(new ListenClickListener(target));
        // Title back is looked up only for its click, not stored on the fragment, so no cast is
        // needed.
        view = Utils.findRequiredView(source, R.id.ivTitleBack, "method 'onClick'");
        viewTitleBack = view;
        view.setOnClickListener(new TitleBackClickListener(target::onClick));
        view = Utils.findRequiredView(source, R.id.layoutClear, "method 'onClick'");
        viewClear = view;
        view.setOnClickListener(new ClearClickListener(target::onClick));
        view = Utils.findRequiredView(source, R.id.tvChangeSpeaker, "method 'onClick'");
        viewChangeSpeaker = view;
        view.setOnClickListener(new ChangeSpeakerClickListener(target));
        view = Utils.findRequiredView(source, R.id.layoutInterval, "method 'onClick'");
        viewInterval = view;
        view.setOnClickListener(new IntervalClickListener(target));
    }

    @Override
    public void unbind() {
        TTSFragment target = this.target;
        // Guards against a second unbind; without it the view fields below would already be null
        // and setOnClickListener would fail.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the work below so that even a call that fails part-way counts as unbound.
        this.target = null;

        target.tvVolume = null;
        target.tvSpeed = null;
        target.tvTitle = null;
        target.tvPitch = null;
        target.seekBarVolume = null;
        target.seekBarSpeed = null;
        target.seekBarPitch = null;
        target.etText = null;
        target.tvTextCount = null;
        target.rvMood = null;
        target.tvSpeakerName = null;
        target.ivSpeaker = null;
        target.tvSave = null;
        target.ivPlayPause = null;
        target.tvCurPos = null;
        target.seekBarPos = null;
        target.tvTotalDuration = null;
        target.tvListen = null;

        // All seven view fields are set by the constructor, which either binds every view or
        // throws, so they are non-null here on the first unbind.
        viewSave.setOnClickListener(null);
        viewSave = null;
        viewPlayPause.setOnClickListener(null);
        viewPlayPause = null;
        viewListen.setOnClickListener(null);
        viewListen = null;
        viewTitleBack.setOnClickListener(null);
        viewTitleBack = null;
        viewClear.setOnClickListener(null);
        viewClear = null;
        viewChangeSpeaker.setOnClickListener(null);
        viewChangeSpeaker = null;
        viewInterval.setOnClickListener(null);
        viewInterval = null;
    }
}
