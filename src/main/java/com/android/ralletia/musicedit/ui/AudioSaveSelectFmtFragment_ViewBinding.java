package com.android.ralletia.musicedit.ui;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;

import binding.ViewBindingUtils;

/**
 * Binds the fragment's views by id and casts each one to its field type. It also wires the OK and
 * Cancel views to the fragment's onClick.
 */
public class AudioSaveSelectFmtFragment_ViewBinding implements Unbinder {
    public AudioSaveSelectFmtFragment target;

    public View okView;
    public View cancelView;

    public AudioSaveSelectFmtFragment_ViewBinding(final AudioSaveSelectFmtFragment target, View source) {
        this.target = target;

        View view;
        view = ViewBindingUtils.findRequiredView(source, R.id.etAudioName, "field 'etAudioName'");
        target.etAudioName = ViewBindingUtils.castView(view, R.id.etAudioName, "field 'etAudioName'", AppCompatEditText.class);
        view = ViewBindingUtils.findRequiredView(source, R.id.spinnerFormat, "field 'spinnerFormat'");
        target.spinnerFormat = ViewBindingUtils.castView(view, R.id.spinnerFormat, "field 'spinnerFormat'", AppCompatSpinner.class);
        view = ViewBindingUtils.findRequiredView(source, R.id.spinnerSampleRate, "field 'spinnerSampleRate'");
        target.spinnerSampleRate = ViewBindingUtils.castView(view, R.id.spinnerSampleRate, "field 'spinnerSampleRate'", AppCompatSpinner.class);
        view = ViewBindingUtils.findRequiredView(source, R.id.spinnerChannel, "field 'spinnerChannel'");
        target.spinnerChannel = ViewBindingUtils.castView(view, R.id.spinnerChannel, "field 'spinnerChannel'", AppCompatSpinner.class);
        view = ViewBindingUtils.findRequiredView(source, R.id.spinnerBitRate, "field 'spinnerBitRate'");
        target.spinnerBitRate = ViewBindingUtils.castView(view, R.id.spinnerBitRate, "field 'spinnerBitRate'", AppCompatSpinner.class);
        view = ViewBindingUtils.findRequiredView(source, R.id.tvAudioBitRate, "field 'tvAudioBitRate'");
        target.tvAudioBitRate = ViewBindingUtils.castView(view, R.id.tvAudioBitRate, "field 'tvAudioBitRate'", AppCompatTextView.class);
        view = ViewBindingUtils.findRequiredView(source, R.id.tvBitRateDesc, "field 'tvBitRateDesc'");
        target.tvBitRateDesc = ViewBindingUtils.castView(view, R.id.tvBitRateDesc, "field 'tvBitRateDesc'", AppCompatTextView.class);

        // Both buttons reach the same onClick, which tells them apart by view id.
        view = ViewBindingUtils.findRequiredView(source, R.id.tvOk, "method 'onClick'");
        okView = view;
        view.setOnClickListener(new OkClickListener(target));
        view = ViewBindingUtils.findRequiredView(source, R.id.tvCancel, "method 'onClick'");
        cancelView = view;
        view.setOnClickListener(new CancelClickListener(target));
    }

    @Override
    public final void unbind() {
        // A second call throws IllegalStateException. The fields and click listeners are cleared
        // so that neither the views nor the fragment stay referenced after unbinding.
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

        okView.setOnClickListener(null);
        okView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
