/*
 * Binds AudioFadeFragment's views. The constructor finds each required view in the inflated
 * source, casts it, stores it in the fragment's fields, and attaches listeners that forward to the
 * fragment's onClick and onTouch. Views that receive listeners are also kept here so unbind can
 * detach them. unbind then clears the fragment's view fields, and it may run only once.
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

public class AudioFadeFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null means the bindings were already released.
   */
  public AudioFadeFragment target;

  /**
   * These four views are kept only so unbind can remove the listeners given to them.
   */
  public View playPauseView;

  public View titleBackView;

  public View layoutView;

  public View saveView;

  @SuppressLint("ClickableViewAccessibility")
  public AudioFadeFragment_ViewBinding(final AudioFadeFragment target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.castView(Utils.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'"), R.id.tvTitle, "field 'tvTitle'", AppCompatTextView.class);
    target.ivAudio = Utils.castView(Utils.findRequiredView(source, R.id.ivAudio, "field 'ivAudio'"), R.id.ivAudio, "field 'ivAudio'", AppCompatImageView.class);
    target.tvAudioName = Utils.castView(Utils.findRequiredView(source, R.id.tvAudioName, "field 'tvAudioName'"), R.id.tvAudioName, "field 'tvAudioName'", AppCompatTextView.class);
    target.tvFadeIn = Utils.castView(Utils.findRequiredView(source, R.id.tvFadeIn, "field 'tvFadeIn'"), R.id.tvFadeIn, "field 'tvFadeIn'", AppCompatTextView.class);
    target.tvFadeOut = Utils.castView(Utils.findRequiredView(source, R.id.tvFadeOut, "field 'tvFadeOut'"), R.id.tvFadeOut, "field 'tvFadeOut'", AppCompatTextView.class);
    target.seekBarFadeIn = Utils.castView(Utils.findRequiredView(source, R.id.seekBarFadeIn, "field 'seekBarFadeIn'"), R.id.seekBarFadeIn, "field 'seekBarFadeIn'", AppCompatSeekBar.class);
    target.seekBarFadeOut = Utils.castView(Utils.findRequiredView(source, R.id.seekBarFadeOut, "field 'seekBarFadeOut'"), R.id.seekBarFadeOut, "field 'seekBarFadeOut'", AppCompatSeekBar.class);
    // ivPlayPause is both a field and a click target, so one found view is reused for the cast,
    // the saved reference and the listener.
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
    // This id comes from the DialogX library's resources. The view gets both a click listener and
    // a touch listener, and unbind removes both.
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
    AudioFadeFragment target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before anything else, so the check above fails on any later call.
    this.target = null;

    target.tvTitle = null;
    target.ivAudio = null;
    target.tvAudioName = null;
    target.tvFadeIn = null;
    target.tvFadeOut = null;
    target.seekBarFadeIn = null;
    target.seekBarFadeOut = null;
    target.ivPlayPause = null;
    target.tvCurPos = null;
    target.seekBarPos = null;
    target.tvTotalDuration = null;

    // Listeners are set to null so the views stop calling into the fragment after unbinding.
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
