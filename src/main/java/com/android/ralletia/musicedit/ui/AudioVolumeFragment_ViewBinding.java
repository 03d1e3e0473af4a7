/*
 * Wires an AudioVolumeFragment to its inflated layout. The constructor looks up each required view
 * under source, casts it into the fragment's fields, and attaches click and touch listeners that
 * forward to the fragment's onClick and onTouch. Four listener-bearing views are also kept here so
 * unbind can detach their listeners later. The constructor must run after the layout is inflated,
 * and unbind may be called only once; a second call throws because target has already been
 * cleared.
 */
package com.android.ralletia.musicedit.ui;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;

public class AudioVolumeFragment_ViewBinding implements Unbinder {
    /**
     * Non-null between construction and the first unbind; unbind uses it as the already-cleared
     * flag.
     */
    public AudioVolumeFragment target;

    public View titleBackView;

    public View playPauseView;

    public View saveView;

    public View layoutView;

    @SuppressLint("ClickableViewAccessibility")
    public AudioVolumeFragment_ViewBinding(final AudioVolumeFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup throws an exception naming the field if the id is absent or the view is of
        // another class, so a layout change surfaces at bind time rather than as a later null.
        target.tvTitle = Utils.castView(Utils.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'"), R.id.tvTitle, "field 'tvTitle'", AppCompatTextView.class);
        target.ivAudio = Utils.castView(Utils.findRequiredView(source, R.id.ivAudio, "field 'ivAudio'"), R.id.ivAudio, "field 'ivAudio'", AppCompatImageView.class);
        target.tvAudioName = Utils.castView(Utils.findRequiredView(source, R.id.tvAudioName, "field 'tvAudioName'"), R.id.tvAudioName, "field 'tvAudioName'", AppCompatTextView.class);
        target.tvVolume = Utils.castView(Utils.findRequiredView(source, R.id.tvVolume, "field 'tvVolume'"), R.id.tvVolume, "field 'tvVolume'", AppCompatTextView.class);
        target.seekBarVolume = Utils.castView(Utils.findRequiredView(source, R.id.seekBarVolume, "field 'seekBarVolume'"), R.id.seekBarVolume, "field 'seekBarVolume'", AppCompatSeekBar.class);
        // ivPlayPause is both a bound field and a click source, so the same view is also kept in
        // playPauseView for unbind.
        view = Utils.findRequiredView(source, R.id.ivPlayPause, "field 'ivPlayPause' and method 'onClick'");
        target.ivPlayPause = Utils.castView(view, R.id.ivPlayPause, "field 'ivPlayPause'", AppCompatImageView.class);
        playPauseView = view;
        view.setOnClickListener(new PlayPauseClickListener(target::onClick));
        target.tvCurPos = Utils.castView(Utils.findRequiredView(source, R.id.tvCurPos, "field 'tvCurPos'"), R.id.tvCurPos, "field 'tvCurPos'", AppCompatTextView.class);
        target.seekBarPos = Utils.castView(Utils.findRequiredView(source, R.id.seekBarPos, "field 'seekBarPos'"), R.id.seekBarPos, "field 'seekBarPos'", AppCompatSeekBar.class);
        target.tvTotalDuration = Utils.castView(Utils.findRequiredView(source, R.id.tvTotalDuration, "field 'tvTotalDuration'"), R.id.tvTotalDuration, "field 'tvTotalDuration'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.ivTitleBack, "method 'onClick'");
        titleBackView = view;
        view.setOnClickListener(new TitleBackClickListener(target::onClick));
        // This id comes from the DialogX library's R class, not the app's. The view gets both a
        // click and a touch listener, each forwarding to the fragment.
        view = Utils.findRequiredView(source, com.kongzue.dialogx.R.id.layout, "method 'onClick' and method 'onTouch'");
        layoutView = view;
        view.setOnClickListener(new LayoutClickListener(target::onClick));
        view.setOnTouchListener(new LayoutTouchListener(target::onTouch));
        view = Utils.findRequiredView(source, R.id.tvSave, "method 'onClick'");
        saveView = view;
        view.setOnClickListener(new SaveClickListener(target::onClick));
    }

    @Override
    public final void unbind() {
        AudioVolumeFragment target = this.target;
        // Clearing target before anything else makes a repeated unbind fail fast instead of
        // touching views that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.ivAudio = null;
        target.tvAudioName = null;
        target.tvVolume = null;
        target.seekBarVolume = null;
        target.ivPlayPause = null;
        target.tvCurPos = null;
        target.seekBarPos = null;
        target.tvTotalDuration = null;

        // Listeners are removed before the view references are dropped, so the views no longer
        // hold callbacks into the fragment.
        playPauseView.setOnClickListener(null);
        playPauseView = null;
        titleBackView.setOnClickListener(null);
        titleBackView = null;
        layoutView.setOnClickListener(null);
        layoutView.setOnTouchListener(null);
        layoutView = null;
        saveView.setOnClickListener(null);
        saveView = null;
    }
}
