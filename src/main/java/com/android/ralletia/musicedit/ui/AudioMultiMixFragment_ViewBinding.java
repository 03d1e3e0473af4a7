/*
 * Connects a multi-mix fragment's fields to views in its inflated layout and routes clicks on
 * seven views to the fragment's onClick. The constructor looks up each required view by id in the
 * source view, casts it to the declared widget type and stores it in the target. For clickable
 * views it also attaches a listener wrapping target::onClick and keeps the view here. unbind may
 * run only once: it nulls the target's fields, detaches every listener through the kept views and
 * then drops those references.
 */
package com.android.ralletia.musicedit.ui;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.ralletia.musicedit.view.SingleTrackView;
import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;

public class AudioMultiMixFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; a null value marks the binding as already
     * released.
     */
    public AudioMultiMixFragment target;

    /**
     * Kept so unbind can still detach the click listener after the target's own field is nulled.
     */
    public View titleBackView;

    public View zoomInView;

    public View zoomOutView;

    public View playPauseView;

    /**
     * Save, previous and next have no field on the target, so these references are the only way
     * unbind can reach them.
     */
    public View saveView;

    public View preView;

    public View nextView;

    public AudioMultiMixFragment_ViewBinding(final AudioMultiMixFragment target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.castView(Utils.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'"),
                R.id.tvTitle, "field 'tvTitle'", AppCompatTextView.class);
        // The description names both the field and the method, so a missing view is reported for
        // both uses; the same view object is then cast for the field and given the listener.
        view = Utils.findRequiredView(source, R.id.ivTitleBack, "field 'ivTitleBack' and method 'onClick'");
        target.ivTitleBack = Utils.castView(view, R.id.ivTitleBack, "field 'ivTitleBack'", AppCompatImageView.class);
        titleBackView = view;
        view.setOnClickListener(new TitleBackClickListener(target::onClick));
        target.rvMix = Utils.castView(Utils.findRequiredView(source, R.id.rvMix, "field 'rvMix'"),
                R.id.rvMix, "field 'rvMix'", SingleTrackView.class);
        target.rvOperation = Utils.castView(Utils.findRequiredView(source, R.id.rvOperation, "field 'rvOperation'"),
                R.id.rvOperation, "field 'rvOperation'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.ivZoomIn, "field 'ivZoomIn' and method 'onClick'");
        target.ivZoomIn = Utils.castView(view, R.id.ivZoomIn, "field 'ivZoomIn'", AppCompatImageView.class);
        zoomInView = view;
        view.setOnClickListener(new ZoomInClickListener(target::onClick));
        view = Utils.findRequiredView(source, R.id.ivZoomOut, "field 'ivZoomOut' and method 'onClick'");
        target.ivZoomOut = Utils.castView(view, R.id.ivZoomOut, "field 'ivZoomOut'", AppCompatImageView.class);
        zoomOutView = view;
        view.setOnClickListener(new ZoomOutClickListener(target::onClick));
        target.tvTime = Utils.castView(Utils.findRequiredView(source, R.id.tvTime, "field 'tvTime'"),
                R.id.tvTime, "field 'tvTime'", AppCompatTextView.class);
        target.tvTotalDuration = Utils.castView(Utils.findRequiredView(source, R.id.tvTotalDuration, "field 'tvTotalDuration'"),
                R.id.tvTotalDuration, "field 'tvTotalDuration'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.ivPlayPause, "field 'ivPlayPause' and method 'onClick'");
        target.ivPlayPause = Utils.castView(view, R.id.ivPlayPause, "field 'ivPlayPause'", AppCompatImageView.class);
        playPauseView = view;
        view.setOnClickListener(new PlayPauseClickListener(target::onClick));
        // Only the click handler is bound here, so this view is never cast to a widget type.
        view = Utils.findRequiredView(source, R.id.tvSave, "method 'onClick'");
        saveView = view;
        view.setOnClickListener(new SaveClickListener(target::onClick));
        view = Utils.findRequiredView(source, R.id.ivPre, "method 'onClick'");
        preView = view;
        view.setOnClickListener(new PreClickListener(target::onClick));
        view = Utils.findRequiredView(source, R.id.ivNext, "method 'onClick'");
        nextView = view;
        view.setOnClickListener(new NextClickListener(target::onClick));
    }

    @Override
    public final void unbind() {
        AudioMultiMixFragment target = this.target;
        // A second call fails here because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.ivTitleBack = null;
        target.rvMix = null;
        target.rvOperation = null;
        target.ivZoomIn = null;
        target.ivZoomOut = null;
        target.tvTime = null;
        target.tvTotalDuration = null;
        target.ivPlayPause = null;

        // Each listener is detached before its reference is dropped; nulling first would leave no
        // way to reach the view.
        titleBackView.setOnClickListener(null);
        titleBackView = null;
        zoomInView.setOnClickListener(null);
        zoomInView = null;
        zoomOutView.setOnClickListener(null);
        zoomOutView = null;
        playPauseView.setOnClickListener(null);
        playPauseView = null;
        saveView.setOnClickListener(null);
        saveView = null;
        preView.setOnClickListener(null);
        preView = null;
        nextView.setOnClickListener(null);
        nextView = null;
    }
}
