/*
 * Connects the split fragment to its inflated layout: the constructor looks up each required view,
 * casts it into the matching fragment field and routes clicks on six views to the fragment's
 * onClick, and unbind reverses all of it. The click source views are kept in fields so unbind can
 * detach their listeners. Construction must come first, and unbind may run only once; a second
 * call throws IllegalStateException.
 */
package com.android.ralletia.musicedit.ui;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.android.ralletia.musicedit.curtomView.SplitSeekBar;
import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;

public class AudioSplitFragment_ViewBinding implements Unbinder {

    /**
     * Set by the constructor and cleared first in unbind; null marks the bindings as already
     * released.
     */
    public AudioSplitFragment target;

    public View layoutView;

    public View playPauseView;

    public View zoomInView;

    public View zoomOutView;

    public View titleBackView;

    public View saveView;

    public AudioSplitFragment_ViewBinding(final AudioSplitFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent from source, using the description string
        // to name the field or method; castView then checks the view against the field's type.
        target.rvSplit = Utils.castView(Utils.findRequiredView(source, R.id.rvSplit, "field 'rvSplit'"), R.id.rvSplit, "field 'rvSplit'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.ivPlayPause, "field 'ivPlayPause' and method 'onClick'");
        target.ivPlayPause = Utils.castView(view, R.id.ivPlayPause, "field 'ivPlayPause'", AppCompatImageView.class);
        playPauseView = view;
        // Each listener wraps a reference to target.onClick, which tells the views apart by their
        // id.
        view.setOnClickListener(new PlayPauseClickListener(target::onClick));
        target.tvAudioName = Utils.castView(Utils.findRequiredView(source, R.id.tvAudioName, "field 'tvAudioName'"), R.id.tvAudioName, "field 'tvAudioName'", AppCompatTextView.class);
        target.tvTitle = Utils.castView(Utils.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'"), R.id.tvTitle, "field 'tvTitle'", AppCompatTextView.class);
        target.tvCurPos = Utils.castView(Utils.findRequiredView(source, R.id.tvCurPos, "field 'tvCurPos'"), R.id.tvCurPos, "field 'tvCurPos'", AppCompatTextView.class);
        target.seekBarPos = Utils.castView(Utils.findRequiredView(source, R.id.seekBarPos, "field 'seekBarPos'"), R.id.seekBarPos, "field 'seekBarPos'", AppCompatSeekBar.class);
        target.tvTotalDuration = Utils.castView(Utils.findRequiredView(source, R.id.tvTotalDuration, "field 'tvTotalDuration'"), R.id.tvTotalDuration, "field 'tvTotalDuration'", AppCompatTextView.class);
        target.viewWaveform = Utils.castView(Utils.findRequiredView(source, R.id.viewWaveform, "field 'viewWaveform'"), R.id.viewWaveform, "field 'viewWaveform'", SplitSeekBar.class);
        target.timeAdjustView = Utils.castView(Utils.findRequiredView(source, R.id.timeAdjustView, "field 'timeAdjustView'"), R.id.timeAdjustView, "field 'timeAdjustView'", TimeAdjustView.class);
        view = Utils.findRequiredView(source, R.id.ivZoomIn, "field 'ivZoomIn' and method 'onClick'");
        target.ivZoomIn = Utils.castView(view, R.id.ivZoomIn, "field 'ivZoomIn'", AppCompatImageView.class);
        zoomInView = view;
        view.setOnClickListener(new ZoomInClickListener(target::onClick));
        view = Utils.findRequiredView(source, R.id.ivZoomOut, "field 'ivZoomOut' and method 'onClick'");
        target.ivZoomOut = Utils.castView(view, R.id.ivZoomOut, "field 'ivZoomOut'", AppCompatImageView.class);
        this.zoomOutView = view;
        view.setOnClickListener(new ZoomOutClickListener(target::onClick));
        // ivTitleBack, the layout view and tvSave get no fragment field; they are looked up only
        // to receive clicks.
        view = Utils.findRequiredView(source, R.id.ivTitleBack, "method 'onClick'");
        titleBackView = view;
        view.setOnClickListener(new BackClickListener(target::onClick));
        // This id is taken from the dialog library's R class rather than the app's.
        view = Utils.findRequiredView(source, com.kongzue.dialogx.R.id.layout, "method 'onClick'");
        layoutView = view;
        view.setOnClickListener(new LayoutClickListener(target::onClick));
        view = Utils.findRequiredView(source, R.id.tvSave, "method 'onClick'");
        saveView = view;
        view.setOnClickListener(new SaveClickListener(target::onClick));
    }

    @Override
    public final void unbind() {
        final AudioSplitFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target before clearing the fields makes any repeated call hit the exception
        // above.
        this.target = null;

        target.rvSplit = null;
        target.ivPlayPause = null;
        target.tvAudioName = null;
        target.tvTitle = null;
        target.tvCurPos = null;
        target.seekBarPos = null;
        target.tvTotalDuration = null;
        target.viewWaveform = null;
        target.timeAdjustView = null;
        target.ivZoomIn = null;
        target.ivZoomOut = null;
        // Each stored view drops its listener so it no longer holds the fragment through the
        // method reference.
        playPauseView.setOnClickListener(null);
        playPauseView = null;
        zoomInView.setOnClickListener(null);
        zoomInView = null;
        this.zoomOutView.setOnClickListener(null);
        this.zoomOutView = null;
        titleBackView.setOnClickListener(null);
        titleBackView = null;
        layoutView.setOnClickListener(null);
        layoutView = null;
        saveView.setOnClickListener(null);
        saveView = null;
    }
}
