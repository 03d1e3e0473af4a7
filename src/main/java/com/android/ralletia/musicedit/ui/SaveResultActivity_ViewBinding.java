/*
 * Connects SaveResultActivity to its inflated layout. The constructor looks up each required view,
 * casts it into the activity's fields and attaches one listener per clickable id; all of them
 * forward to the activity's onClick, and one touch listener forwards to onTouch. The clickable
 * views are also kept in fields of this class so unbind can detach their listeners later. unbind
 * must follow construction and may run only once: it clears the activity's view fields and every
 * listener, and a second call throws.
 */
package com.android.ralletia.musicedit.ui;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;

public class SaveResultActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind sets it to null, which also marks the bindings as already cleared.
   */
  public SaveResultActivity target;

  /**
   * Kept only so unbind can remove the click listener from this same view later.
   */
  public View titleBackView;

  public View rightView;

  public View playPauseView;

  public View ringtoneView;

  public View renameView;

  public View cutView;

  public View volumeChangeView;

  public View fadeInView;

  public View voiceChangeView;

  public View contentView;

  /**
   * Suppresses the lint warning about attaching a touch listener without a performClick call.
   */
  @SuppressLint("ClickableViewAccessibility")
  public SaveResultActivity_ViewBinding(SaveResultActivity target, View source) {
    this.target = target;

    // findRequiredView throws if the id is missing from source, and castView throws if the view is
    // not the expected class. The quoted text names the field or method in that error.
    target.tvTitle = Utils.castView(Utils.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'"), R.id.tvTitle, "field 'tvTitle'", AppCompatTextView.class);
    View view;
    // For views that are both a field and a click target, one lookup feeds the cast, the kept
    // reference and the listener.
    view = Utils.findRequiredView(source, R.id.ivTitleBack, "field 'ivTitleBack' and method 'onClick'");
    target.ivTitleBack = Utils.castView(view, R.id.ivTitleBack, "field 'ivTitleBack'", AppCompatImageView.class);
    titleBackView = view;
    view.setOnClickListener(new SaveResultActivity_ViewBinding$IvTitleBackClickListener(target));
    view = Utils.findRequiredView(source, R.id.ivRight, "field 'ivRight' and method 'onClick'");
    target.ivRight = Utils.castView(view, R.id.ivRight, "field 'ivRight'", AppCompatImageView.class);
    rightView = view;
    view.setOnClickListener(new SaveResultActivity_ViewBinding$IvRightClickListener(target));
    target.rvShareTo = Utils.castView(Utils.findRequiredView(source, R.id.rvShareTo, "field 'rvShareTo'"), R.id.rvShareTo, "field 'rvShareTo'", RecyclerView.class);
    target.tvPath = Utils.castView(Utils.findRequiredView(source, R.id.tvPath, "field 'tvPath'"), R.id.tvPath, "field 'tvPath'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.ivPlayPause, "field 'ivPlayPause' and method 'onClick'");
    target.ivPlayPause = Utils.castView(view, R.id.ivPlayPause, "field 'ivPlayPause'", AppCompatImageView.class);
    playPauseView = view;
    view.setOnClickListener(new SaveResultActivity_ViewBinding$IvPlayPauseClickListener(target));
    target.tvCurPos = Utils.castView(Utils.findRequiredView(source, R.id.tvCurPos, "field 'tvCurPos'"), R.id.tvCurPos, "field 'tvCurPos'", AppCompatTextView.class);
    target.seekBarPos = Utils.castView(Utils.findRequiredView(source, R.id.seekBarPos, "field 'seekBarPos'"), R.id.seekBarPos, "field 'seekBarPos'", AppCompatSeekBar.class);
    target.tvTotalDuration = Utils.castView(Utils.findRequiredView(source, R.id.tvTotalDuration, "field 'tvTotalDuration'"), R.id.tvTotalDuration, "field 'tvTotalDuration'", AppCompatTextView.class);
    // These ids have no field in the activity; they are looked up only to attach click listeners.
    view = Utils.findRequiredView(source, R.id.layout_ringtone, "method 'onClick'");
    ringtoneView = view;
    view.setOnClickListener(new SaveResultActivity_ViewBinding$LayoutRingtoneClickListener(target));
    view = Utils.findRequiredView(source, R.id.layout_rename, "method 'onClick'");
    renameView = view;
    view.setOnClickListener(new SaveResultActivity_ViewBinding$LayoutRenameClickListener(target));
    view = Utils.findRequiredView(source, R.id.tvCut, "method 'onClick'");
    cutView = view;
    view.setOnClickListener(new SaveResultActivity_ViewBinding$TvCutClickListener(target));
    view = Utils.findRequiredView(source, R.id.tvVolumeChange, "method 'onClick'");
    volumeChangeView = view;
    view.setOnClickListener(new SaveResultActivity_ViewBinding$TvVolumeChangeClickListener(target));
    view = Utils.findRequiredView(source, R.id.tvFadeIn, "method 'onClick'");
    fadeInView = view;
    view.setOnClickListener(new SaveResultActivity_ViewBinding$TvFadeInClickListener(target));
    view = Utils.findRequiredView(source, R.id.tvVoiceChange, "method 'onClick'");
    voiceChangeView = view;
    view.setOnClickListener(new SaveResultActivity_ViewBinding$TvVoiceChangeClickListener(target));
    // The content frame gets a touch listener that always returns true, so it consumes its
    // touches.
    view = Utils.findRequiredView(source, R.id.flContent, "method 'onTouch'");
    contentView = view;
    view.setOnTouchListener(new SaveResultActivity_ViewBinding$FlContentTouchListener(target));
  }

  @Override
  public final void unbind() {
    SaveResultActivity target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields leaves the activity holding no views after unbinding.
    target.tvTitle = null;
    target.ivTitleBack = null;
    target.ivRight = null;
    target.rvShareTo = null;
    target.tvPath = null;
    target.ivPlayPause = null;
    target.tvCurPos = null;
    target.seekBarPos = null;
    target.tvTotalDuration = null;

    // Each listener holds the activity, so clearing the listeners and then the kept views breaks
    // the link between the layout and the activity.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    rightView.setOnClickListener(null);
    rightView = null;
    playPauseView.setOnClickListener(null);
    playPauseView = null;
    ringtoneView.setOnClickListener(null);
    ringtoneView = null;
    renameView.setOnClickListener(null);
    renameView = null;
    cutView.setOnClickListener(null);
    cutView = null;
    volumeChangeView.setOnClickListener(null);
    volumeChangeView = null;
    fadeInView.setOnClickListener(null);
    fadeInView = null;
    voiceChangeView.setOnClickListener(null);
    voiceChangeView = null;
    contentView.setOnTouchListener(null);
    contentView = null;
  }
}
