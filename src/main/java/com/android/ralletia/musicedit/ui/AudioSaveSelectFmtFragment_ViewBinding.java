/*
 * Connects the save-format fragment to its inflated layout. The constructor looks up each required
 * view in source, casts it to the field's widget type and stores it on the target. It then routes
 * clicks on the OK and Cancel views to target.onClick. unbind reverses this only once: it clears
 * the fields and listeners, and throws if called again.
 */
package com.android.ralletia.musicedit.ui;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;

import butterknife.internal.Utils;

public class AudioSaveSelectFmtFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the bindings as cleared.
     */
    public AudioSaveSelectFmtFragment target;

    /**
     * Kept so unbind can remove the click listeners set in the constructor.
     */
    public View okView;
    public View cancelView;

    public AudioSaveSelectFmtFragment_ViewBinding(final AudioSaveSelectFmtFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView and castView throw with the quoted description when the id is missing
        // or the view has another type, so the layout must contain every one of these ids.
        view = Utils.findRequiredView(source, R.id.etAudioName, "field 'etAudioName'");
        target.etAudioName = Utils.castView(view, R.id.etAudioName, "field 'etAudioName'", AppCompatEditText.class);
        view = Utils.findRequiredView(source, R.id.spinnerFormat, "field 'spinnerFormat'");
        target.spinnerFormat = Utils.castView(view, R.id.spinnerFormat, "field 'spinnerFormat'", AppCompatSpinner.class);
        view = Utils.findRequiredView(source, R.id.spinnerSampleRate, "field 'spinnerSampleRate'");
        target.spinnerSampleRate = Utils.castView(view, R.id.spinnerSampleRate, "field 'spinnerSampleRate'", AppCompatSpinner.class);
        view = Utils.findRequiredView(source, R.id.spinnerChannel, "field 'spinnerChannel'");
        target.spinnerChannel = Utils.castView(view, R.id.spinnerChannel, "field 'spinnerChannel'", AppCompatSpinner.class);
        view = Utils.findRequiredView(source, R.id.spinnerBitRate, "field 'spinnerBitRate'");
        target.spinnerBitRate = Utils.castView(view, R.id.spinnerBitRate, "field 'spinnerBitRate'", AppCompatSpinner.class);
        view = Utils.findRequiredView(source, R.id.tvAudioBitRate, "field 'tvAudioBitRate'");
        target.tvAudioBitRate = Utils.castView(view, R.id.tvAudioBitRate, "field 'tvAudioBitRate'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.tvBitRateDesc, "field 'tvBitRateDesc'");
        target.tvBitRateDesc = Utils.castView(view, R.id.tvBitRateDesc, "field 'tvBitRateDesc'", AppCompatTextView.class);

        view = Utils.findRequiredView(source, R.id.tvOk, "method 'onClick'");
        okView = view;
        // Both views forward to the same onClick, which tells OK from Cancel by the view id.
        view.setOnClickListener(new OkClickListener(target::onClick));
        view = Utils.findRequiredView(source, R.id.tvCancel, "method 'onClick'");
        cancelView = view;
        view.setOnClickListener(new CancelClickListener(target::onClick));
    }

    @Override
    public final void unbind() {
        // Read into a local first so the field can be cleared before the fragment's views are
        // released.
        AudioSaveSelectFmtFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etAudioName = null;
        target.spinnerFormat = null;
        target.spinnerSampleRate = null;
        target.spinnerChannel = null;
        target.spinnerBitRate = null;
        target.tvAudioBitRate = null;
        target.tvBitRateDesc = null;

        // Listeners are removed before the references are dropped, so the views no longer call
        // back into the fragment.
        okView.setOnClickListener(null);
        okView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
