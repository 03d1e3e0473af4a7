/*
 * Wires an AudioSampleCutFragment to the views of its inflated layout. The constructor looks up
 * each required view by id, stores typed references in the fragment's fields, and attaches a click
 * listener to each clickable view; unbind undoes all of this. Construction has to happen on the UI
 * thread once the layout exists, and unbind may be called only once per instance. All nine click
 * listeners pass the clicked view to the same fragment onClick method, so the fragment tells the
 * buttons apart by the view it receives. The View fields keep the clickable views so unbind can
 * detach their listeners, including views that have no fragment field.
 */
package com.android.ralletia.musicedit.ui;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import com.android.ralletia.musicedit.curtomView.AudioCutSeekBar;
import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AudioSampleCutFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null and then treats that null as the sign that
   * the bindings were already cleared.
   */
  public AudioSampleCutFragment target;

  /**
   * These views are kept only so unbind can remove their click listeners. Each one is set in the
   * constructor and set to null in unbind.
   */
  public View viewPlayPause;

  public View viewZoomOut;

  public View viewZoomIn;

  public View viewTrim;

  public View viewNext;

  public View viewTrimMiddle;

  public View viewCancel;

  public View viewOk;

  public View viewPre;

  @UiThread
  public AudioSampleCutFragment_ViewBinding(final AudioSampleCutFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException carrying the quoted description if the
    // layout lacks the id, and castView throws if the view is not of the requested class. A layout
    // change therefore fails at bind time instead of as a later null dereference.
    view = Utils.findRequiredView(source, R.id.ivPlayPause, "field 'ivPlayPause' and method 'onClick'");
    target.ivPlayPause = Utils.castView(view, R.id.ivPlayPause, "field 'ivPlayPause'", AppCompatImageView.class);
    viewPlayPause = view;
    // The library's debouncing listener drops further clicks on any view using such a listener
    // until the re-enable step posted by the first click has run on the main thread. A rapid
    // double tap therefore reaches onClick once.
    view.setOnClickListener(new AudioSampleCutFragment_ViewBinding.PlayPauseClickListener(target));

    target.viewWaveform = Utils.castView(Utils.findRequiredView(source, R.id.viewWaveform, "field 'viewWaveform'"), R.id.viewWaveform, "field 'viewWaveform'", AudioCutSeekBar.class);
    view = Utils.findRequiredView(source, R.id.ivZoomIn, "field 'ivZoomIn' and method 'onClick'");
    target.ivZoomIn = Utils.castView(view, R.id.ivZoomIn, "field 'ivZoomIn'", AppCompatImageView.class);
    viewZoomIn = view;
    view.setOnClickListener(new AudioSampleCutFragment_ViewBinding.ZoomInClickListener(target));

    view = Utils.findRequiredView(source, R.id.ivZoomOut, "field 'ivZoomOut' and method 'onClick'");
    target.ivZoomOut = Utils.castView(view, R.id.ivZoomOut, "field 'ivZoomOut'", AppCompatImageView.class);
    viewZoomOut = view;
    view.setOnClickListener(new AudioSampleCutFragment_ViewBinding.ZoomOutClickListener(target));

    target.tvAudioName = Utils.castView(Utils.findRequiredView(source, R.id.tvAudioName, "field 'tvAudioName'"), R.id.tvAudioName, "field 'tvAudioName'", AppCompatTextView.class);

    view = Utils.findRequiredView(source, R.id.layout_trim, "field 'layout_trim' and method 'onClick'");
    // The trim rows are bound as plain ViewGroup, so any container type in the layout passes the
    // cast.
    target.layout_trim = Utils.castView(view, R.id.layout_trim, "field 'layout_trim'", ViewGroup.class);
    viewTrim = view;
    view.setOnClickListener(new AudioSampleCutFragment_ViewBinding.TrimLayoutClickListener(target));

    view = Utils.findRequiredView(source, R.id.layout_trim_middle, "field 'layout_trim_middle' and method 'onClick'");
    target.layout_trim_middle = Utils.castView(view, R.id.layout_trim_middle, "field 'layout_trim_middle'", ViewGroup.class);
    viewTrimMiddle = view;
    view.setOnClickListener(new AudioSampleCutFragment_ViewBinding.TrimMiddleLayoutClickListener(target));
    
    target.tvTrimMiddle = Utils.castView(Utils.findRequiredView(source, R.id.tvTrimMiddle, "field 'tvTrimMiddle'"), R.id.tvTrimMiddle, "field 'tvTrimMiddle'", AppCompatTextView.class);
    target.tvTrim = Utils.castView(Utils.findRequiredView(source, R.id.tvTrim, "field 'tvTrim'"), R.id.tvTrim, "field 'tvTrim'", AppCompatTextView.class);
    target.ivTrim = Utils.castView(Utils.findRequiredView(source, R.id.ivTrim, "field 'ivTrim'"), R.id.ivTrim, "field 'ivTrim'", AppCompatImageView.class);
    target.ivTrimMiddle = Utils.castView(Utils.findRequiredView(source, R.id.ivTrimMiddle, "field 'ivTrimMiddle'"), R.id.ivTrimMiddle, "field 'ivTrimMiddle'", AppCompatImageView.class);


    target.viewStartTimeAdjust = Utils.castView(Utils.findRequiredView(source, R.id.viewStartTimeAdjust, "field 'viewStartTimeAdjust'"), R.id.viewStartTimeAdjust, "field 'viewStartTimeAdjust'", TimeAdjustView.class);
    target.viewEndTimeAdjust = Utils.castView(Utils.findRequiredView(source, R.id.viewEndTimeAdjust, "field 'viewEndTimeAdjust'"), R.id.viewEndTimeAdjust, "field 'viewEndTimeAdjust'", TimeAdjustView.class);
    target.tvDuration = Utils.castView(Utils.findRequiredView(source, R.id.tvDuration, "field 'tvDuration'"), R.id.tvDuration, "field 'tvDuration'", AppCompatTextView.class);
    // The previous, next, cancel and ok controls are bound only for clicks. The fragment has no
    // field for them, so these View fields are the only references to them here.
    view = Utils.findRequiredView(source, R.id.ivPre, "method 'onClick'");
    viewPre = view;
    view.setOnClickListener(new AudioSampleCutFragment_ViewBinding.PreClickListener(target));

    view = Utils.findRequiredView(source, R.id.ivNext, "method 'onClick'");
    viewNext = view;
    view.setOnClickListener(new AudioSampleCutFragment_ViewBinding.NextClickListener(target));

    view = Utils.findRequiredView(source, R.id.tvCancel, "method 'onClick'");
    viewCancel = view;
    view.setOnClickListener(new AudioSampleCutFragment_ViewBinding.CancelClickListener(target));
    view = Utils.findRequiredView(source, R.id.tvOk, "method 'onClick'");
    viewOk = view;
    view.setOnClickListener(new AudioSampleCutFragment_ViewBinding.OkClickListener(target));
    
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local and nulling the field before anything else makes a second unbind
    // fail fast with the exception below instead of clearing again.
    AudioSampleCutFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's fields releases its references into the old view hierarchy. Any
    // fragment code that reads these fields after unbind sees null.
    target.ivPlayPause = null;
    target.viewWaveform = null;
    target.ivZoomIn = null;
    target.ivZoomOut = null;
    target.tvAudioName = null;
    target.layout_trim = null;
    target.layout_trim_middle = null;
    target.tvTrimMiddle = null;
    target.tvTrim = null;
    target.ivTrim = null;
    target.ivTrimMiddle = null;
    target.viewStartTimeAdjust = null;
    target.viewEndTimeAdjust = null;
    target.tvDuration = null;

    // Removing each listener breaks the link from the view back to the fragment held by that
    // listener. The View field is then nulled as well.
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

    viewPre.setOnClickListener(null);
    viewPre = null;

    viewNext.setOnClickListener(null);
    viewNext = null;

    viewCancel.setOnClickListener(null);
    viewCancel = null;
    
    viewOk.setOnClickListener(null);
    viewOk = null;
  }

  /**
   * Each listener class holds the fragment and forwards doClick to onClick with the clicked view.
   * The nine classes differ only in name, so they all behave the same way.
   */
  private static class PlayPauseClickListener extends DebouncingOnClickListener {
    private final AudioSampleCutFragment fragment;

    PlayPauseClickListener(AudioSampleCutFragment fragment) {
      this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
      fragment.onClick(view);
    }
  }

  private static class ZoomInClickListener extends DebouncingOnClickListener {
    private final AudioSampleCutFragment fragment;

    ZoomInClickListener(AudioSampleCutFragment fragment) {
      this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
      fragment.onClick(view);
    }
  }

  private static class ZoomOutClickListener extends DebouncingOnClickListener {
    private final AudioSampleCutFragment fragment;

    ZoomOutClickListener(AudioSampleCutFragment fragment) {
      this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
      fragment.onClick(view);
    }
  }

  private static class TrimLayoutClickListener extends DebouncingOnClickListener {
    private final AudioSampleCutFragment fragment;

    TrimLayoutClickListener(AudioSampleCutFragment fragment) {
      this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
      fragment.onClick(view);
    }
  }

  private static class TrimMiddleLayoutClickListener extends DebouncingOnClickListener {
    private final AudioSampleCutFragment fragment;

    TrimMiddleLayoutClickListener(AudioSampleCutFragment fragment) {
      this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
      fragment.onClick(view);
    }
  }

  private static class PreClickListener extends DebouncingOnClickListener {
    private final AudioSampleCutFragment fragment;

    PreClickListener(AudioSampleCutFragment fragment) {
      this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
      fragment.onClick(view);
    }
  }

  private static class NextClickListener extends DebouncingOnClickListener {
    private final AudioSampleCutFragment fragment;

    NextClickListener(AudioSampleCutFragment fragment) {
      this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
      fragment.onClick(view);
    }
  }

  private static class CancelClickListener extends DebouncingOnClickListener {
    private final AudioSampleCutFragment fragment;

    CancelClickListener(AudioSampleCutFragment fragment) {
      this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
      fragment.onClick(view);
    }
  }

  private static class OkClickListener extends DebouncingOnClickListener {
    private final AudioSampleCutFragment fragment;

    OkClickListener(AudioSampleCutFragment fragment) {
      this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
      fragment.onClick(view);
    }
  }
}
