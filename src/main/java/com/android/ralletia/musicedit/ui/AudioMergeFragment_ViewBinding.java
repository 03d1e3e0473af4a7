/*
 * Wires AudioMergeFragment's layout into the fragment. The constructor looks up each required view
 * in the inflated source, casts it to the field's type and stores it on the target. It also
 * attaches click listeners that forward to the fragment's single onClick(View) handler. Views that
 * get a listener are also kept in this object's own fields, so unbind can detach them even when
 * the fragment has no field for them. Construct the binding once the view exists and call unbind
 * once when the view goes away; a second unbind throws.
 */
package com.android.ralletia.musicedit.ui;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;
import butterknife.Unbinder;

import com.android.ralletia.musicedit.view.SingleTrackView;
import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;

/**
 * Implements Unbinder so that one unbind call reverses everything the constructor set on the
 * fragment and its views.
 */
public class AudioMergeFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null here to mark the bindings as
     * already cleared.
     */
    public AudioMergeFragment target;

    /**
     * These nine views get click listeners in the constructor, and keeping them lets unbind remove
     * exactly those listeners. Six of them are bound only for clicks and have no field on the
     * fragment, so these fields are the only references to them.
     */
    public View zoomInView;
    public View zoomOutView;
    public View playPauseView;
    public View titleBackView;
    public View saveView;
    public View preView;
    public View nextView;
    public View resetSpeedView;
    public View resetVolumeView;

    public AudioMergeFragment_ViewBinding(final AudioMergeFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException naming the quoted field when the id is
        // absent from source. castView fails the same way when the view is not of the given class.
        // A layout that drops or retypes a view therefore fails here at bind time, not later as a
        // null or cast error.
        target.tvTitle = Utils.castView(Utils.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'"), R.id.tvTitle, "field 'tvTitle'", AppCompatTextView.class);
        target.rvMerge = Utils.castView(Utils.findRequiredView(source, R.id.rvMerge, "field 'rvMerge'"), R.id.rvMerge, "field 'rvMerge'", SingleTrackView.class);
        target.tvVolume = Utils.castView(Utils.findRequiredView(source, R.id.tvVolume, "field 'tvVolume'"), R.id.tvVolume, "field 'tvVolume'", AppCompatTextView.class);
        target.tvSpeed = Utils.castView(Utils.findRequiredView(source, R.id.tvSpeed, "field 'tvSpeed'"), R.id.tvSpeed, "field 'tvSpeed'", AppCompatTextView.class);
        target.tvFadeIn = Utils.castView(Utils.findRequiredView(source, R.id.tvFadeIn, "field 'tvFadeIn'"), R.id.tvFadeIn, "field 'tvFadeIn'", AppCompatTextView.class);
        target.tvFadeOut = Utils.castView(Utils.findRequiredView(source, R.id.tvFadeOut, "field 'tvFadeOut'"), R.id.tvFadeOut, "field 'tvFadeOut'", AppCompatTextView.class);
        target.seekBarVolume = Utils.castView(Utils.findRequiredView(source, R.id.seekBarVolume, "field 'seekBarVolume'"), R.id.seekBarVolume, "field 'seekBarVolume'", AppCompatSeekBar.class);
        target.seekBarSpeed = Utils.castView(Utils.findRequiredView(source, R.id.seekBarSpeed, "field 'seekBarSpeed'"), R.id.seekBarSpeed, "field 'seekBarSpeed'", AppCompatSeekBar.class);
        target.seekBarFadeIn = Utils.castView(Utils.findRequiredView(source, R.id.seekBarFadeIn, "field 'seekBarFadeIn'"), R.id.seekBarFadeIn, "field 'seekBarFadeIn'", AppCompatSeekBar.class);
        target.seekBarFadeOut = Utils.castView(Utils.findRequiredView(source, R.id.seekBarFadeOut, "field 'seekBarFadeOut'"), R.id.seekBarFadeOut, "field 'seekBarFadeOut'", AppCompatSeekBar.class);
        // A view that is both a field and a click target is looked up once. The same View is cast
        // into the field, remembered for unbind and given a listener, and the description names
        // both uses so a failure message covers both.
        view = Utils.findRequiredView(source, R.id.ivZoomIn, "field 'ivZoomIn' and method 'onClick'");
        target.ivZoomIn = Utils.castView(view, R.id.ivZoomIn, "field 'ivZoomIn'", AppCompatImageView.class);
        zoomInView = view;
        // The listener wraps a method reference to target.onClick, so every clickable view reaches
        // the same handler, which must tell them apart by view id.
        view.setOnClickListener(new ZoomInClickListener(target::onClick));
        view = Utils.findRequiredView(source, R.id.ivZoomOut, "field 'ivZoomOut' and method 'onClick'");
        target.ivZoomOut = Utils.castView(view, R.id.ivZoomOut, "field 'ivZoomOut'", AppCompatImageView.class);
        zoomOutView = view;
        view.setOnClickListener(new ZoomOutClickListener(target::onClick));
        target.tvTime = Utils.castView(Utils.findRequiredView(source, R.id.tvTime, "field 'tvTime'"), R.id.tvTime, "field 'tvTime'", AppCompatTextView.class);
        target.tvTotalDuration = Utils.castView(Utils.findRequiredView(source, R.id.tvTotalDuration, "field 'tvTotalDuration'"), R.id.tvTotalDuration, "field 'tvTotalDuration'", AppCompatTextView.class);
        target.layoutVolumeSpeed = Utils.castView(Utils.findRequiredView(source, R.id.layoutVolumeSpeed, "field 'layoutVolumeSpeed'"), R.id.layoutVolumeSpeed, "field 'layoutVolumeSpeed'", ViewGroup.class);
        target.rvOperation = Utils.castView(Utils.findRequiredView(source, R.id.rvOperation, "field 'rvOperation'"), R.id.rvOperation, "field 'rvOperation'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.ivPlayPause, "field 'ivPlayPause' and method 'onClick'");
        target.ivPlayPause = Utils.castView(view, R.id.ivPlayPause, "field 'ivPlayPause'", AppCompatImageView.class);
        playPauseView = view;
        view.setOnClickListener(new PlayPauseClickListener(target::onClick));
        // From here on, views are looked up only to receive a click listener; nothing is assigned
        // on the fragment.
        view = Utils.findRequiredView(source, R.id.ivTitleBack, "method 'onClick'");
        titleBackView = view;
        view.setOnClickListener(new TitleBackClickListener(target::onClick));
        view = Utils.findRequiredView(source, R.id.tvSave, "method 'onClick'");
        saveView = view;
        view.setOnClickListener(new SaveClickListener(target::onClick));
        view = Utils.findRequiredView(source, R.id.ivPre, "method 'onClick'");
        preView = view;
        view.setOnClickListener(new PreClickListener(target::onClick));
        view = Utils.findRequiredView(source, R.id.ivNext, "method 'onClick'");
        nextView = view;
        view.setOnClickListener(new NextClickListener(target::onClick));
        view = Utils.findRequiredView(source, R.id.ivResetSpeed, "method 'onClick'");
        resetSpeedView = view;
        view.setOnClickListener(new ResetSpeedClickListener(target::onClick));
        view = Utils.findRequiredView(source, R.id.ivResetVolume, "method 'onClick'");
        resetVolumeView = view;
        view.setOnClickListener(new ResetVolumeClickListener(target::onClick));
    }

    /**
     * Run once, when the fragment's view goes away. Afterwards the fragment's view fields are
     * null, so fragment code that touches them after unbind gets null.
     */
    @Override
    public final void unbind() {
        AudioMergeFragment target = this.target;
        // Reading target into a local and clearing the field before any other work makes a
        // repeated unbind fail here instead of nulling fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.rvMerge = null;
        target.tvVolume = null;
        target.tvSpeed = null;
        target.tvFadeIn = null;
        target.tvFadeOut = null;
        target.seekBarVolume = null;
        target.seekBarSpeed = null;
        target.seekBarFadeIn = null;
        target.seekBarFadeOut = null;
        target.ivZoomIn = null;
        target.ivZoomOut = null;
        target.tvTime = null;
        target.tvTotalDuration = null;
        target.layoutVolumeSpeed = null;
        target.rvOperation = null;
        target.ivPlayPause = null;

        // Clearing each listener drops the method reference back to the fragment that the view
        // held. The view reference kept by this object is then released too.
        zoomInView.setOnClickListener(null);
        zoomInView = null;
        zoomOutView.setOnClickListener(null);
        zoomOutView = null;
        playPauseView.setOnClickListener(null);
        playPauseView = null;
        titleBackView.setOnClickListener(null);
        titleBackView = null;
        saveView.setOnClickListener(null);
        saveView = null;
        preView.setOnClickListener(null);
        preView = null;
        nextView.setOnClickListener(null);
        nextView = null;
        resetSpeedView.setOnClickListener(null);
        resetSpeedView = null;
        resetVolumeView.setOnClickListener(null);
        resetVolumeView = null;
    }
}
