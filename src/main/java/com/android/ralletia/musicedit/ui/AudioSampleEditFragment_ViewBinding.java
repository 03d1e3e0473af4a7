/*
 * Binds an AudioSampleEditFragment to its layout. The constructor looks up the four labels and
 * four sliders by id and stores them in the fragment, and it routes clicks on the cancel and ok
 * views to the fragment's onClick. Slider change listeners are not set here; the fragment attaches
 * them itself. unbind clears the fragment's fields, detaches the two click listeners, and may run
 * only once.
 */
package com.android.ralletia.musicedit.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AudioSampleEditFragment_ViewBinding implements Unbinder {
  public AudioSampleEditFragment target;

  /**
   * The cancel and ok views have no fragment field, so these references are what unbind uses to
   * remove their listeners.
   */
  public View viewCancel;

  public View viewOk;

  @UiThread
  public AudioSampleEditFragment_ViewBinding(final AudioSampleEditFragment target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of a different class throws here with the quoted field name, so the
    // layout and the field types must stay in step.
    target.tvVolume = Utils.castView(Utils.findRequiredView(source, R.id.tvVolume, "field 'tvVolume'"), R.id.tvVolume, "field 'tvVolume'", AppCompatTextView.class);
    target.tvSpeed = Utils.castView(Utils.findRequiredView(source, R.id.tvSpeed, "field 'tvSpeed'"), R.id.tvSpeed, "field 'tvSpeed'", AppCompatTextView.class);
    target.tvFadeIn = Utils.castView(Utils.findRequiredView(source, R.id.tvFadeIn, "field 'tvFadeIn'"), R.id.tvFadeIn, "field 'tvFadeIn'", AppCompatTextView.class);
    target.tvFadeOut = Utils.castView(Utils.findRequiredView(source, R.id.tvFadeOut, "field 'tvFadeOut'"), R.id.tvFadeOut, "field 'tvFadeOut'", AppCompatTextView.class);
    target.seekBarVolume = Utils.castView(Utils.findRequiredView(source, R.id.seekBarVolume, "field 'seekBarVolume'"), R.id.seekBarVolume, "field 'seekBarVolume'", AppCompatSeekBar.class);
    target.seekBarSpeed = Utils.castView(Utils.findRequiredView(source, R.id.seekBarSpeed, "field 'seekBarSpeed'"), R.id.seekBarSpeed, "field 'seekBarSpeed'", AppCompatSeekBar.class);
    target.seekBarFadeIn = Utils.castView(Utils.findRequiredView(source, R.id.seekBarFadeIn, "field 'seekBarFadeIn'"), R.id.seekBarFadeIn, "field 'seekBarFadeIn'", AppCompatSeekBar.class);
    target.seekBarFadeOut = Utils.castView(Utils.findRequiredView(source, R.id.seekBarFadeOut, "field 'seekBarFadeOut'"), R.id.seekBarFadeOut, "field 'seekBarFadeOut'", AppCompatSeekBar.class);
    // Both buttons get debouncing listeners that forward to the same onClick, which chooses the
    // action by view id.
    view = Utils.findRequiredView(source, R.id.tvCancel, "method 'onClick'");
    viewCancel = view;
    view.setOnClickListener(new AudioSampleEditFragment_ViewBinding.CancelClickListener(target));
    view = Utils.findRequiredView(source, R.id.tvOk, "method 'onClick'");
    viewOk = view;
    view.setOnClickListener(new AudioSampleEditFragment_ViewBinding.OkClickListener(target));
  }

  @Override
  @CallSuper
  public void unbind() {
    AudioSampleEditFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the rest makes a repeated unbind throw instead of running on fields
    // that are already cleared.
    this.target = null;

    target.tvVolume = null;
    target.tvSpeed = null;
    target.tvFadeIn = null;
    target.tvFadeOut = null;
    target.seekBarVolume = null;
    target.seekBarSpeed = null;
    target.seekBarFadeIn = null;
    target.seekBarFadeOut = null;

    // Detaching the listeners drops the views' references to the fragment that each listener
    // holds.
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewOk.setOnClickListener(null);
    viewOk = null;
  }

  /**
   * Holds the fragment and forwards the click to its onClick. OkClickListener works the same way.
   */
  private static class CancelClickListener extends DebouncingOnClickListener {
    private final AudioSampleEditFragment fragment;

    CancelClickListener(AudioSampleEditFragment fragment) {
      this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
      fragment.onClick(view);
    }
  }

  private static class OkClickListener extends DebouncingOnClickListener {
    private final AudioSampleEditFragment fragment;

    OkClickListener(AudioSampleEditFragment fragment) {
      this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
      fragment.onClick(view);
    }
  }
}
