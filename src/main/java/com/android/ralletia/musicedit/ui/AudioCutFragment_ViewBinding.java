/*
 * Binds an AudioCutFragment to its inflated layout. The constructor looks up each required view by
 * id, casts it and stores it in the fragment's fields. It also attaches a debounced click listener
 * to each of the twelve clickable views. unbind reverses this: it clears the fragment's view
 * fields and detaches every listener it set. unbind may run only once per instance, and a second
 * call throws. Every listener ends in the fragment's onClick, which receives the clicked View as
 * its argument.
 */
package com.android.ralletia.musicedit.ui;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;

import com.android.ralletia.musicedit.curtomView.AudioCutSeekBar;
import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;

import butterknife.internal.Utils;

public class AudioCutFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields this binding fills. unbind sets it to null, which is how a repeated
   * unbind is detected.
   */
  public AudioCutFragment target;

  /**
   * Kept so unbind can remove this view's click listener, and the same holds for each View field
   * below. For Save, TitleBack, Pre, Next and the three reset views, these fields are the only
   * references this class holds.
   */
  public View viewPlayPause;

  public View viewZoomIn;

  public View viewZoomOut;

  public View viewTrim;

  public View viewTrimMiddle;

  public View viewSave;

  public View viewTitleBack;

  public View viewPre;

  public View viewNext;

  public View viewResetVolume;

  public View viewResetPitch;

  public View viewResetSpeed;

  /**
   * Fills target's fields from views under source. Utils.findRequiredView throws
   * IllegalStateException naming the field when an id is absent from source. Utils.castView throws
   * when a view is not of the given class. A layout missing any of these ids therefore fails here,
   * at bind time, not later on first use.
   */
  public AudioCutFragment_ViewBinding(final AudioCutFragment target, View source) {
    this.target = target;

    // Reused for each clickable view, so the view can be cast into the fragment field and also
    // kept for unbind.
    View view;
    target.tvVolume = Utils.castView(Utils.findRequiredView(source, R.id.tvVolume, "field 'tvVolume'"), R.id.tvVolume, "field 'tvVolume'", AppCompatTextView.class);
    target.tvSpeed = Utils.castView(Utils.findRequiredView(source, R.id.tvSpeed, "field 'tvSpeed'"), R.id.tvSpeed, "field 'tvSpeed'", AppCompatTextView.class);
    target.tvPitch = Utils.castView(Utils.findRequiredView(source, R.id.tvPitch, "field 'tvPitch'"), R.id.tvPitch, "field 'tvPitch'", AppCompatTextView.class);
    target.tvFadeIn = Utils.castView(Utils.findRequiredView(source, R.id.tvFadeIn, "field 'tvFadeIn'"), R.id.tvFadeIn, "field 'tvFadeIn'", AppCompatTextView.class);
    target.tvFadeOut = Utils.castView(Utils.findRequiredView(source, R.id.tvFadeOut, "field 'tvFadeOut'"), R.id.tvFadeOut, "field 'tvFadeOut'", AppCompatTextView.class);
    target.seekBarVolume = Utils.castView(Utils.findRequiredView(source, R.id.seekBarVolume, "field 'seekBarVolume'"), R.id.seekBarVolume, "field 'seekBarVolume'", AppCompatSeekBar.class);
    target.seekBarSpeed = Utils.castView(Utils.findRequiredView(source, R.id.seekBarSpeed, "field 'seekBarSpeed'"), R.id.seekBarSpeed, "field 'seekBarSpeed'", AppCompatSeekBar.class);
    target.seekBarPitch = Utils.castView(Utils.findRequiredView(source, R.id.seekBarPitch, "field 'seekBarPitch'"), R.id.seekBarPitch, "field 'seekBarPitch'", AppCompatSeekBar.class);
    target.seekBarFadeIn = Utils.castView(Utils.findRequiredView(source, R.id.seekBarFadeIn, "field 'seekBarFadeIn'"), R.id.seekBarFadeIn, "field 'seekBarFadeIn'", AppCompatSeekBar.class);
    target.seekBarFadeOut = Utils.castView(Utils.findRequiredView(source, R.id.seekBarFadeOut, "field 'seekBarFadeOut'"), R.id.seekBarFadeOut, "field 'seekBarFadeOut'", AppCompatSeekBar.class);
    // The description names both the field and the onClick method, so an error message says which
    // binding needed the view.
    view = Utils.findRequiredView(source, R.id.ivPlayPause, "field 'ivPlayPause' and method 'onClick'");
    target.ivPlayPause = Utils.castView(view, R.id.ivPlayPause, "field 'ivPlayPause'", AppCompatImageView.class);
    viewPlayPause = view;
    // The method reference target::onClick serves as a View.OnClickListener. The wrapper filters
    // rapid repeated clicks before forwarding to it.
    view.setOnClickListener(new PlayPauseClickListener(target::onClick));
    target.tvAudioName = Utils.castView(Utils.findRequiredView(source, R.id.tvAudioName, "field 'tvAudioName'"), R.id.tvAudioName, "field 'tvAudioName'", AppCompatTextView.class);
    target.tvTitle = Utils.castView(Utils.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'"), R.id.tvTitle, "field 'tvTitle'", AppCompatTextView.class);
    target.viewWaveform = Utils.castView(Utils.findRequiredView(source, R.id.viewWaveform, "field 'viewWaveform'"), R.id.viewWaveform, "field 'viewWaveform'", AudioCutSeekBar.class);
    target.scrollView = Utils.castView(Utils.findRequiredView(source, R.id.scrollView, "field 'scrollView'"), R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.ivZoomIn, "field 'ivZoomIn' and method 'onClick'");
    target.ivZoomIn = Utils.castView(view, R.id.ivZoomIn, "field 'ivZoomIn'", AppCompatImageView.class);
    viewZoomIn = view;
    view.setOnClickListener(new ZoomInClickListener(target::onClick));
    view = Utils.findRequiredView(source, R.id.ivZoomOut, "field 'ivZoomOut' and method 'onClick'");
    target.ivZoomOut = Utils.castView(view, R.id.ivZoomOut, "field 'ivZoomOut'", AppCompatImageView.class);
    viewZoomOut = view;
    view.setOnClickListener(new ZoomOutClickListener(target::onClick));
    view = Utils.findRequiredView(source, R.id.layout_trim, "field 'layout_trim' and method 'onClick'");
    target.layout_trim = Utils.castView(view, R.id.layout_trim, "field 'layout_trim'", ViewGroup.class);
    viewTrim = view;
    // Unlike the other listeners, the two trim listeners receive the fragment itself and call its
    // onClick directly, with the same effect.
    view.setOnClickListener(new TrimClickListener(target));
    view = Utils.findRequiredView(source, R.id.layout_trim_middle, "field 'layout_trim_middle' and method 'onClick'");
    target.layout_trim_middle = Utils.castView(view, R.id.layout_trim_middle, "field 'layout_trim_middle'", ViewGroup.class);
    viewTrimMiddle = view;
    view.setOnClickListener(new TrimMiddleClickListener(target));
    target.tvTrimMiddle = Utils.castView(Utils.findRequiredView(source, R.id.tvTrimMiddle, "field 'tvTrimMiddle'"), R.id.tvTrimMiddle, "field 'tvTrimMiddle'", AppCompatTextView.class);
    target.tvTrim = Utils.castView(Utils.findRequiredView(source, R.id.tvTrim, "field 'tvTrim'"), R.id.tvTrim, "field 'tvTrim'", AppCompatTextView.class);
    target.ivTrim = Utils.castView(Utils.findRequiredView(source, R.id.ivTrim, "field 'ivTrim'"), R.id.ivTrim, "field 'ivTrim'", AppCompatImageView.class);
    target.ivTrimMiddle = Utils.castView(Utils.findRequiredView(source, R.id.ivTrimMiddle, "field 'ivTrimMiddle'"), R.id.ivTrimMiddle, "field 'ivTrimMiddle'", AppCompatImageView.class);
    target.viewStartTimeAdjust = Utils.castView(Utils.findRequiredView(source, R.id.viewStartTimeAdjust, "field 'viewStartTimeAdjust'"), R.id.viewStartTimeAdjust, "field 'viewStartTimeAdjust'", TimeAdjustView.class);
    target.viewEndTimeAdjust = Utils.castView(Utils.findRequiredView(source, R.id.viewEndTimeAdjust, "field 'viewEndTimeAdjust'"), R.id.viewEndTimeAdjust, "field 'viewEndTimeAdjust'", TimeAdjustView.class);
    target.tvDuration = Utils.castView(Utils.findRequiredView(source, R.id.tvDuration, "field 'tvDuration'"), R.id.tvDuration, "field 'tvDuration'", AppCompatTextView.class);
    // These views are only listened to, not stored on the fragment, so the field in this class is
    // the only handle unbind has on them.
    view = Utils.findRequiredView(source, R.id.tvSave, "method 'onClick'");
    viewSave = view;
    view.setOnClickListener(new SaveClickListener(target::onClick));
    view = Utils.findRequiredView(source, R.id.ivTitleBack, "method 'onClick'");
    viewTitleBack = view;
    view.setOnClickListener(new TitleBackClickListener(target::onClick));
    view = Utils.findRequiredView(source, R.id.ivPre, "method 'onClick'");
    viewPre = view;
    view.setOnClickListener(new PreClickListener(target::onClick));
    view = Utils.findRequiredView(source, R.id.ivNext, "method 'onClick'");
    viewNext = view;
    view.setOnClickListener(new NextClickListener(target::onClick));
    view = Utils.findRequiredView(source, R.id.ivResetVolume, "method 'onClick'");
    viewResetVolume = view;
    view.setOnClickListener(new ResetVolumeClickListener(target::onClick));
    view = Utils.findRequiredView(source, R.id.ivResetPitch, "method 'onClick'");
    viewResetPitch = view;
    view.setOnClickListener(new ResetPitchClickListener(target::onClick));
    view = Utils.findRequiredView(source, R.id.ivResetSpeed, "method 'onClick'");
    viewResetSpeed = view;
    view.setOnClickListener(new ResetSpeedClickListener(target::onClick));
  }

  @Override
  public final void unbind() {
    // Copied to a local because this.target is cleared two lines down and the fields are still
    // reached through the copy.
    AudioCutFragment target = this.target;
    // A second unbind on the same instance fails here, since the first call left this.target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing before the field resets marks the binding as spent even if a later step throws.
    this.target = null;

    // Nulls every view field the constructor set, so the fragment no longer holds references into
    // the view tree.
    target.tvVolume = null;
    target.tvSpeed = null;
    target.tvPitch = null;
    target.tvFadeIn = null;
    target.tvFadeOut = null;
    target.seekBarVolume = null;
    target.seekBarSpeed = null;
    target.seekBarPitch = null;
    target.seekBarFadeIn = null;
    target.seekBarFadeOut = null;
    target.ivPlayPause = null;
    target.tvAudioName = null;
    target.tvTitle = null;
    target.viewWaveform = null;
    target.scrollView = null;
    target.ivZoomIn = null;
    target.ivZoomOut = null;
    target.layout_trim = null;
    target.layout_trim_middle = null;
    target.tvTrimMiddle = null;
    target.tvTrim = null;
    target.ivTrim = null;
    target.ivTrimMiddle = null;
    target.viewStartTimeAdjust = null;
    target.viewEndTimeAdjust = null;
    target.tvDuration = null;

    // Removing each listener drops the view's path back to the fragment through the wrapper. Each
    // stored view is then released as well.
    viewPlayPause.setOnClickListener(null);
    viewPlayPause = null;
    viewZoomIn.setOnClickListener(null);
    viewZoomIn = null;
    viewZoomOut.setOnClickListener(null);
    viewZoomOut = null;
    viewTrim.setOnClickListener(null);
    viewTrim = null;
    viewTrimMiddle.setOnClickListener(null);
    viewTrimMiddle = null;
    viewSave.setOnClickListener(null);
    viewSave = null;
    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;
    viewPre.setOnClickListener(null);
    viewPre = null;
    viewNext.setOnClickListener(null);
    viewNext = null;
    viewResetVolume.setOnClickListener(null);
    viewResetVolume = null;
    viewResetPitch.setOnClickListener(null);
    viewResetPitch = null;
    viewResetSpeed.setOnClickListener(null);
    viewResetSpeed = null;
  }
}
