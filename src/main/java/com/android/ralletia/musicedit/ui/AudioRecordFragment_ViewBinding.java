/*
 * Connects AudioRecordFragment's view fields to the views in its layout and routes clicks on four
 * of them to the fragment's onClick. The constructor looks up each view by id, failing on any that
 * is missing or of the wrong type. It keeps the four clickable views so unbind can remove their
 * listeners. unbind nulls the fragment's view fields and may run only once.
 */
package com.android.ralletia.musicedit.ui;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;

public class AudioRecordFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a second unbind finds null and throws IllegalStateException.
   */
  public AudioRecordFragment                              target;

  /**
   * Kept only so unbind can detach the click listeners set on them.
   */
  public View                                             discardView,
                                                          recordSaveView,
                                                          pauseResumeView,
                                                          titleBackView;

  public AudioRecordFragment_ViewBinding(final AudioRecordFragment target, View source) {
    this.target = target;

    // findRequiredView throws if source has no view with the id; castView throws if it isn't the
    // declared type, naming the field in the message.
    target.tvStatus = Utils.castView(Utils.findRequiredView(source, R.id.tvStatus, "field 'tvStatus'"), R.id.tvStatus, "field 'tvStatus'", TextView.class);
    target.tvTimer = Utils.castView(Utils.findRequiredView(source, R.id.tvTimer, "field 'tvTimer'"), R.id.tvTimer, "field 'tvTimer'", TextView.class);
    // Each clickable view gets its own ClickFor* listener, all calling the same onClick, which
    // tells them apart by view id.
    target.ivDiscard = Utils.castView(discardView = Utils.findRequiredView(source, R.id.ivDiscard, "field 'ivDiscard' and method 'onClick'"), R.id.ivDiscard, "field 'ivDiscard'", AppCompatImageView.class);
    discardView.setOnClickListener(new ClickForDiscard(target));
    target.tvDiscard = Utils.castView(Utils.findRequiredView(source, R.id.tvDiscard, "field 'tvDiscard'"), R.id.tvDiscard, "field 'tvDiscard'", AppCompatTextView.class);

    target.ivRecordAndSave = Utils.castView(recordSaveView = Utils.findRequiredView(source, R.id.ivRecordAndSave, "field 'ivRecordAndSave' and method 'onClick'"), R.id.ivRecordAndSave, "field 'ivRecordAndSave'", AppCompatImageView.class);
    recordSaveView.setOnClickListener(new ClickForRecordAndSave(target));

    target.ivPauseResume = Utils.castView(pauseResumeView = Utils.findRequiredView(source, R.id.ivPauseResume, "field 'ivPauseResume' and method 'onClick'"), R.id.ivPauseResume, "field 'ivPauseResume'", AppCompatImageView.class);
    pauseResumeView.setOnClickListener(new ClickForPauseResume(target));
    target.tvPauseResume = Utils.castView(Utils.findRequiredView(source, R.id.tvPauseResume, "field 'tvPauseResume'"), R.id.tvPauseResume, "field 'tvPauseResume'", AppCompatTextView.class);
    target.tvTap = Utils.castView(Utils.findRequiredView(source, R.id.tvTap, "field 'tvTap'"), R.id.tvTap, "field 'tvTap'", AppCompatTextView.class);
    target.tvTitle = Utils.castView(Utils.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'"), R.id.tvTitle, "field 'tvTitle'", AppCompatTextView.class);

    target.ivTitleBack = Utils.castView(titleBackView = Utils.findRequiredView(source, R.id.ivTitleBack, "field 'ivTitleBack' and method 'onClick'"), R.id.ivTitleBack, "field 'ivTitleBack'", AppCompatImageView.class);
    titleBackView.setOnClickListener(new ClickForTitleBack(target));

    target.audioView = Utils.castView(Utils.findRequiredView(source, R.id.audioView, "field 'audioView'"), R.id.audioView, "field 'audioView'", AudioView.class);
    target.tvSave = Utils.castView(Utils.findRequiredView(source, R.id.tvSave, "field 'tvSave'"), R.id.tvSave, "field 'tvSave'", AppCompatTextView.class);
  }

  @Override
  public final void unbind() {
    final AudioRecordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these are nulled, AudioRecordFragment.onStateChanged skips its redraws, since it
    // checks tvTimer first.
    target.tvStatus = null;
    target.tvTimer = null;
    target.ivDiscard = null;
    target.tvDiscard = null;

    target.ivRecordAndSave = null;
    target.ivPauseResume = null;
    target.tvPauseResume = null;
    target.tvTap = null;

    target.tvTitle = null;
    target.ivTitleBack = null;
    target.audioView = null;
    target.tvSave = null;

    // Removing the listeners drops their references to the fragment, so a later click on these
    // views no longer reaches it.
    discardView.setOnClickListener(null);
    discardView = null;

    recordSaveView.setOnClickListener(null);
    recordSaveView = null;

    pauseResumeView.setOnClickListener(null);
    pauseResumeView = null;

    titleBackView.setOnClickListener(null);
    titleBackView = null;
  }

}
