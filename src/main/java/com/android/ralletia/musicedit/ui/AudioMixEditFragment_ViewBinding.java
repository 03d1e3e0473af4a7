/*
 * Binds AudioMixEditFragment's layout. Three labels, three seek bars and the repeat checkbox are
 * looked up, cast and stored on the fragment. Cancel and OK get click listeners that forward to
 * its onClick(View). unbind clears those fields and detaches both listeners, and throws if called
 * a second time.
 */
package com.android.ralletia.musicedit.ui;

import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.internal.Utils;
import butterknife.Unbinder;

import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;

public class AudioMixEditFragment_ViewBinding implements Unbinder {
    public AudioMixEditFragment target;

    /**
     * Cancel and OK have no field on the fragment, so these are the only references unbind can use
     * to detach their listeners.
     */
    public View cancelView;
    public View okView;

    public AudioMixEditFragment_ViewBinding(final AudioMixEditFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup throws IllegalStateException naming the quoted field if the id is missing
        // from source or the view is of another class.
        target.tvVolume = Utils.castView(Utils.findRequiredView(source, R.id.tvVolume, "field 'tvVolume'"), R.id.tvVolume, "field 'tvVolume'", AppCompatTextView.class);
        target.tvFadeIn = Utils.castView(Utils.findRequiredView(source, R.id.tvFadeIn, "field 'tvFadeIn'"), R.id.tvFadeIn, "field 'tvFadeIn'", AppCompatTextView.class);
        target.tvFadeOut = Utils.castView(Utils.findRequiredView(source, R.id.tvFadeOut, "field 'tvFadeOut'"), R.id.tvFadeOut, "field 'tvFadeOut'", AppCompatTextView.class);
        target.seekBarVolume = Utils.castView(Utils.findRequiredView(source, R.id.seekBarVolume, "field 'seekBarVolume'"), R.id.seekBarVolume, "field 'seekBarVolume'", AppCompatSeekBar.class);
        target.seekBarFadeIn = Utils.castView(Utils.findRequiredView(source, R.id.seekBarFadeIn, "field 'seekBarFadeIn'"), R.id.seekBarFadeIn, "field 'seekBarFadeIn'", AppCompatSeekBar.class);
        target.seekBarFadeOut = Utils.castView(Utils.findRequiredView(source, R.id.seekBarFadeOut, "field 'seekBarFadeOut'"), R.id.seekBarFadeOut, "field 'seekBarFadeOut'", AppCompatSeekBar.class);
        target.checkboxRepeat = Utils.castView(Utils.findRequiredView(source, R.id.checkboxRepeat, "field 'checkboxRepeat'"), R.id.checkboxRepeat, "field 'checkboxRepeat'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.tvCancel, "method 'onClick'");
        cancelView = view;
        // Both buttons reach the same handler, which applies changes only when the id is tvOk.
        view.setOnClickListener(new CancelClickListener(target::onClick));
        view = Utils.findRequiredView(source, R.id.tvOk, "method 'onClick'");
        okView = view;
        view.setOnClickListener(new OkClickListener(target::onClick));
    }

    @Override
    public final void unbind() {
        AudioMixEditFragment target = this.target;
        // Clearing target before the other steps makes a second unbind throw here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvVolume = null;
        target.tvFadeIn = null;
        target.tvFadeOut = null;
        target.seekBarVolume = null;
        target.seekBarFadeIn = null;
        target.seekBarFadeOut = null;
        target.checkboxRepeat = null;

        // Detaching the listeners drops the views' method references to the fragment.
        cancelView.setOnClickListener(null);
        cancelView = null;
        okView.setOnClickListener(null);
        okView = null;
    }
}
