/*
 * Connects an AudioMultiSplitFragment to the views of its inflated layout using ButterKnife. The
 * constructor looks up each required view by id, stores it in the fragment's fields, and sends
 * clicks from seven views to the fragment's single onClick(View). The constructor must run once
 * the layout exists, and unbind() must run before the views are dropped. Between those two calls,
 * this object holds the clickable views so that their listeners can be removed later.
 */
package com.android.ralletia.musicedit.ui;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.ralletia.musicedit.curtomView.SplitSeekBar;
import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;

/**
 * Implements ButterKnife's Unbinder, so the owner keeps this object and calls unbind() once when
 * the fragment's views go away.
 */
public class AudioMultiSplitFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind(); a null value marks the bindings as already
   * released.
   */
  public AudioMultiSplitFragment target;

  /**
   * Each View field keeps a clickable view only so that unbind() can remove its listener, whether
   * or not the fragment also has a field for that view.
   */
  public View viewPlayPause;

  public View viewZoomIn;

  public View viewZoomOut;

  public View viewTitleBack;

  public View viewLayout;

  public View viewSave;

  public View viewAddSplit;

  /**
   * Any missing id or wrong view type makes the Utils helpers throw with the quoted description,
   * so a layout change shows up here at bind time rather than later as a null field.
   */
  public AudioMultiSplitFragment_ViewBinding(final AudioMultiSplitFragment target, View source) {
    this.target = target;

    View view;
    target.rvSplit = Utils.castView(Utils.findRequiredView(source, R.id.rvSplit, "field 'rvSplit'"), R.id.rvSplit, "field 'rvSplit'", RecyclerView.class);
    // The same lookup fills the fragment field and attaches the click listener, so both share one
    // view instance. The description names both uses so an error message lists them together.
    view = Utils.findRequiredView(source, R.id.ivPlayPause, "field 'ivPlayPause' and method 'onClick'");
    target.ivPlayPause = Utils.castView(view, R.id.ivPlayPause, "field 'ivPlayPause'", AppCompatImageView.class);
    viewPlayPause = view;
    // DebouncingOnClickListener drops a repeated click that arrives before the previous one has
    // been handled, then passes the view to the fragment's onClick, which branches on v.getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvAudioName = Utils.castView(Utils.findRequiredView(source, R.id.tvAudioName, "field 'tvAudioName'"), R.id.tvAudioName, "field 'tvAudioName'", AppCompatTextView.class);
    target.tvTitle = Utils.castView(Utils.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'"), R.id.tvTitle, "field 'tvTitle'", AppCompatTextView.class);
    target.tvCurPos = Utils.castView(Utils.findRequiredView(source, R.id.tvCurPos, "field 'tvCurPos'"), R.id.tvCurPos, "field 'tvCurPos'", AppCompatTextView.class);
    target.seekBarPos = Utils.castView(Utils.findRequiredView(source, R.id.seekBarPos, "field 'seekBarPos'"), R.id.seekBarPos, "field 'seekBarPos'", AppCompatSeekBar.class);
    target.tvTotalDuration = Utils.castView(Utils.findRequiredView(source, R.id.tvTotalDuration, "field 'tvTotalDuration'"), R.id.tvTotalDuration, "field 'tvTotalDuration'", AppCompatTextView.class);
    target.viewWaveform = Utils.castView(Utils.findRequiredView(source, R.id.viewWaveform, "field 'viewWaveform'"), R.id.viewWaveform, "field 'viewWaveform'", SplitSeekBar.class);
    view = Utils.findRequiredView(source, R.id.ivZoomIn, "field 'ivZoomIn' and method 'onClick'");
    target.ivZoomIn = Utils.castView(view, R.id.ivZoomIn, "field 'ivZoomIn'", AppCompatImageView.class);
    viewZoomIn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivZoomOut, "field 'ivZoomOut' and method 'onClick'");
    target.ivZoomOut = Utils.castView(view, R.id.ivZoomOut, "field 'ivZoomOut'", AppCompatImageView.class);
    viewZoomOut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Back, layout, save and add-split are click-only: no fragment field is set for them, so only
    // the local View field keeps them reachable.
    view = Utils.findRequiredView(source, R.id.ivTitleBack, "method 'onClick'");
    viewTitleBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This id comes from another library's R class, so the layout must contain a view with that id
    // or binding throws.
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
    view = Utils.findRequiredView(source, R.id.tvAddSplit, "method 'onClick'");
    viewAddSplit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Releases in a fixed order: it clears target first, then the fragment fields, then the
   * listeners, so a second call fails fast instead of working on half-cleared state.
   */
  @Override
  public final void unbind() {
    AudioMultiSplitFragment target = this.target;
    // A second call to unbind() throws here instead of dereferencing the View fields, which are
    // null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvSplit = null;
    target.ivPlayPause = null;
    target.tvAudioName = null;
    target.tvTitle = null;
    target.tvCurPos = null;
    target.seekBarPos = null;
    target.tvTotalDuration = null;
    target.viewWaveform = null;
    target.ivZoomIn = null;
    target.ivZoomOut = null;

    // Removing each listener stops later clicks from reaching a fragment whose view fields are now
    // null.
    viewPlayPause.setOnClickListener(null);
    viewPlayPause = null;
    viewZoomIn.setOnClickListener(null);
    viewZoomIn = null;
    viewZoomOut.setOnClickListener(null);
    viewZoomOut = null;
    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;
    viewLayout.setOnClickListener(null);
    viewLayout = null;
    viewSave.setOnClickListener(null);
    viewSave = null;
    viewAddSplit.setOnClickListener(null);
    viewAddSplit = null;
  }
}
