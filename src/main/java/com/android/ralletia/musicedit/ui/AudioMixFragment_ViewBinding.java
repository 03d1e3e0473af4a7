/*
 * Connects the fragment's views by id and routes the six clickable views to target.onClick through
 * debouncing listeners. The constructor must run before the fragment touches its view fields, and
 * unbind undoes both the fields and the listeners; a second unbind throws.
 */
package com.android.ralletia.musicedit.ui;

import android.view.View;
import android.widget.RadioButton;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import com.android.ralletia.musicedit.curtomView.VerticalRecyclerView;
import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AudioMixFragment_ViewBinding implements Unbinder {
  public AudioMixFragment target;

  /**
   * The clickable views are kept so that unbind can detach their listeners; tvSave and tvAddAudio
   * have no field on the fragment and are held only here.
   */
  public View viewTitleBack;

  public View viewPlayPause;

  public View viewShort;

  public View viewLongest;

  public View viewSave;

  public View viewAddAudio;

  /**
   * findRequiredView fails when an id is absent from source, naming the field or method from the
   * description string, and castView fails when the view has another type.
   */
  public AudioMixFragment_ViewBinding(final AudioMixFragment target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.castView(Utils.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'"), R.id.tvTitle, "field 'tvTitle'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.ivTitleBack, "field 'ivTitleBack' and method 'onClick'");
    target.ivTitleBack = Utils.castView(view, R.id.ivTitleBack, "field 'ivTitleBack'", AppCompatImageView.class);
    viewTitleBack = view;
    // A debouncing listener drops a click that arrives too soon after a previous one, so a double
    // tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rvMix = Utils.castView(Utils.findRequiredView(source, R.id.rvMix, "field 'rvMix'"), R.id.rvMix, "field 'rvMix'", VerticalRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ivPlayPause, "field 'ivPlayPause' and method 'onClick'");
    target.ivPlayPause = Utils.castView(view, R.id.ivPlayPause, "field 'ivPlayPause'", AppCompatImageView.class);
    viewPlayPause = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvCurPos = Utils.castView(Utils.findRequiredView(source, R.id.tvCurPos, "field 'tvCurPos'"), R.id.tvCurPos, "field 'tvCurPos'", AppCompatTextView.class);
    target.seekBarPos = Utils.castView(Utils.findRequiredView(source, R.id.seekBarPos, "field 'seekBarPos'"), R.id.seekBarPos, "field 'seekBarPos'", SeekBar.class);
    target.tvTotalDuration = Utils.castView(Utils.findRequiredView(source, R.id.tvTotalDuration, "field 'tvTotalDuration'"), R.id.tvTotalDuration, "field 'tvTotalDuration'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.rbShort, "field 'rbShort' and method 'onClick'");
    target.rbShort = Utils.castView(view, R.id.rbShort, "field 'rbShort'", RadioButton.class);
    viewShort = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rbLongest, "field 'rbLongest' and method 'onClick'");
    target.rbLongest = Utils.castView(view, R.id.rbLongest, "field 'rbLongest'", RadioButton.class);
    viewLongest = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Save and add-audio are bound only for clicks; the fragment tells them apart by id in
    // onClick.
    view = Utils.findRequiredView(source, R.id.tvSave, "method 'onClick'");
    viewSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAddAudio, "method 'onClick'");
    viewAddAudio = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Clearing target first makes a second call fail fast. Once the fragment's fields are null, its
   * null checks in onStateChanged and updatePosition skip late player callbacks.
   */
  @Override
  public final void unbind() {
    AudioMixFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivTitleBack = null;
    target.rvMix = null;
    target.ivPlayPause = null;
    target.tvCurPos = null;
    target.seekBarPos = null;
    target.tvTotalDuration = null;
    target.rbShort = null;
    target.rbLongest = null;

    // Removing the listeners stops the retained views from calling back into the fragment.
    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;
    viewPlayPause.setOnClickListener(null);
    viewPlayPause = null;
    viewShort.setOnClickListener(null);
    viewShort = null;
    viewLongest.setOnClickListener(null);
    viewLongest = null;
    viewSave.setOnClickListener(null);
    viewSave = null;
    viewAddAudio.setOnClickListener(null);
    viewAddAudio = null;
  }
}
