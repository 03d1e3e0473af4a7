/*
 * Connects an AudioNoiseFragment to its layout using ButterKnife. It fills the twelve @BindView
 * fields by id and sends clicks from four views to the fragment's onClick(View). The constructor
 * runs once the layout is inflated, and unbind() runs once when the views are released. Between
 * those two calls, this object holds the clickable views so their listeners can be removed.
 */
package com.android.ralletia.musicedit.ui;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;

/**
 * The fragment keeps this Unbinder and calls unbind() exactly once; a second call throws.
 */
public class AudioNoiseFragment_ViewBinding implements Unbinder {
  /**
   * A null value after unbind() marks the bindings as released.
   */
  public AudioNoiseFragment target;

  /**
   * These View fields exist only so unbind() can remove each click listener. The play/pause view
   * is also stored in the fragment's ivPlayPause field.
   */
  public View viewPlayPause;

  public View viewTitleBack;

  public View viewLayout;

  public View viewSave;

  /**
   * Each lookup throws with its quoted description if the id is missing or the view has the wrong
   * type, so layout mismatches fail here when the screen opens.
   */
  public AudioNoiseFragment_ViewBinding(final AudioNoiseFragment target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.castView(Utils.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'"), R.id.tvTitle, "field 'tvTitle'", AppCompatTextView.class);
    target.ivAudio = Utils.castView(Utils.findRequiredView(source, R.id.ivAudio, "field 'ivAudio'"), R.id.ivAudio, "field 'ivAudio'", AppCompatImageView.class);
    target.tvAudioName = Utils.castView(Utils.findRequiredView(source, R.id.tvAudioName, "field 'tvAudioName'"), R.id.tvAudioName, "field 'tvAudioName'", AppCompatTextView.class);
    target.tvLowPass = Utils.castView(Utils.findRequiredView(source, R.id.tvLowPass, "field 'tvLowPass'"), R.id.tvLowPass, "field 'tvLowPass'", AppCompatTextView.class);
    target.tvHighPass = Utils.castView(Utils.findRequiredView(source, R.id.tvHighPass, "field 'tvHighPass'"), R.id.tvHighPass, "field 'tvHighPass'", AppCompatTextView.class);
    target.seekBarLowPass = Utils.castView(Utils.findRequiredView(source, R.id.seekBarLowPass, "field 'seekBarLowPass'"), R.id.seekBarLowPass, "field 'seekBarLowPass'", AppCompatSeekBar.class);
    target.seekBarHighPass = Utils.castView(Utils.findRequiredView(source, R.id.seekBarHighPass, "field 'seekBarHighPass'"), R.id.seekBarHighPass, "field 'seekBarHighPass'", AppCompatSeekBar.class);
    target.tvNoiseDesc = Utils.castView(Utils.findRequiredView(source, R.id.tvNoiseDesc, "field 'tvNoiseDesc'"), R.id.tvNoiseDesc, "field 'tvNoiseDesc'", AppCompatTextView.class);
    // One lookup both fills ivPlayPause and registers the click, so the fragment's field and the
    // listener refer to the same view.
    view = Utils.findRequiredView(source, R.id.ivPlayPause, "field 'ivPlayPause' and method 'onClick'");
    target.ivPlayPause = Utils.castView(view, R.id.ivPlayPause, "field 'ivPlayPause'", AppCompatImageView.class);
    viewPlayPause = view;
    // The debouncing listener ignores a repeated click that comes before the last one is handled,
    // then calls the fragment's onClick, which branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvCurPos = Utils.castView(Utils.findRequiredView(source, R.id.tvCurPos, "field 'tvCurPos'"), R.id.tvCurPos, "field 'tvCurPos'", AppCompatTextView.class);
    target.seekBarPos = Utils.castView(Utils.findRequiredView(source, R.id.seekBarPos, "field 'seekBarPos'"), R.id.seekBarPos, "field 'seekBarPos'", AppCompatSeekBar.class);
    target.tvTotalDuration = Utils.castView(Utils.findRequiredView(source, R.id.tvTotalDuration, "field 'tvTotalDuration'"), R.id.tvTotalDuration, "field 'tvTotalDuration'", AppCompatTextView.class);
    // Back, layout and save have no fragment field; they are bound for clicks only.
    view = Utils.findRequiredView(source, R.id.ivTitleBack, "method 'onClick'");
    viewTitleBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This id comes from another library's R class; the fragment's onClick has an empty branch for
    // it, so the click is handled but does nothing.
    view = Utils.findRequiredView(source, com.kongzue.dialogx.R.id.layout, "method 'onClick'");
    viewLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSave, "method 'onClick'");
    viewSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public final void unbind() {
    AudioNoiseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivAudio = null;
    target.tvAudioName = null;
    target.tvLowPass = null;
    target.tvHighPass = null;
    target.seekBarLowPass = null;
    target.seekBarHighPass = null;
    target.tvNoiseDesc = null;
    target.ivPlayPause = null;
    target.tvCurPos = null;
    target.seekBarPos = null;
    target.tvTotalDuration = null;

    // Removing the listeners after clearing the fields keeps later clicks from reaching onClick on
    // a fragment whose views are gone.
    viewPlayPause.setOnClickListener(null);
    viewPlayPause = null;
    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;
    viewLayout.setOnClickListener(null);
    viewLayout = null;
    viewSave.setOnClickListener(null);
    viewSave = null;
  }
}
