/*
 * Binds the views of the VideoPartExtractFragment layout into the fragment's fields and routes
 * clicks on four of them to the fragment's onClick, and unbind later reverses both. The
 * constructor looks up each view by id in the given root, casts it to the field's type and stores
 * it on the target. The views that get click listeners are also kept in this object's own fields.
 * unbind may run only once, and afterwards the fragment's view fields are null.
 */
package com.android.ralletia.musicedit.ui;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.ralletia.musicedit.curtomView.VideoRangeSelectionBar;
import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;

import org.calravio.ycvideoplayerlib.player.VideoPlayer;

public class VideoPartExtractFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  public VideoPartExtractFragment target;

  /**
   * Kept only so unbind can detach the click listener installed here; the fragment's ivZoomIn
   * field holds the same view.
   */
  public View viewZoomIn;

  public View viewZoomOut;

  public View viewTitleBack;

  public View viewSave;

  public VideoPartExtractFragment_ViewBinding(final VideoPartExtractFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, and castView throws if the view is
    // not of the field's type, so a layout change that drops or retypes a view fails here at bind
    // time rather than later.
    view = Utils.findRequiredView(source, R.id.video_player, "field 'videoPlayer'");
    target.videoPlayer = Utils.castView(view, R.id.video_player, "field 'videoPlayer'", VideoPlayer.class);
    view = Utils.findRequiredView(source, R.id.viewStartTimeAdjust, "field 'viewStartTimeAdjust'");
    target.viewStartTimeAdjust = Utils.castView(view, R.id.viewStartTimeAdjust, "field 'viewStartTimeAdjust'", TimeAdjustView.class);
    view = Utils.findRequiredView(source, R.id.viewEndTimeAdjust, "field 'viewEndTimeAdjust'");
    target.viewEndTimeAdjust = Utils.castView(view, R.id.viewEndTimeAdjust, "field 'viewEndTimeAdjust'", TimeAdjustView.class);
    view = Utils.findRequiredView(source, R.id.tvDuration, "field 'tvDuration'");
    target.tvDuration = Utils.castView(view, R.id.tvDuration, "field 'tvDuration'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.ivZoomIn, "field 'ivZoomIn' and method 'onClick'");
    target.ivZoomIn = Utils.castView(view, R.id.ivZoomIn, "field 'ivZoomIn'", AppCompatImageView.class);
    viewZoomIn = view;
    view.setOnClickListener(new ZoomInClickListener(target::onClick));
    view = Utils.findRequiredView(source, R.id.ivZoomOut, "field 'ivZoomOut' and method 'onClick'");
    target.ivZoomOut = Utils.castView(view, R.id.ivZoomOut, "field 'ivZoomOut'", AppCompatImageView.class);
    viewZoomOut = view;
    view.setOnClickListener(new ZoomOutClickListener(target::onClick));
    view = Utils.findRequiredView(source, R.id.viewWaveform, "field 'viewWaveform'");
    target.viewWaveform = Utils.castView(view, R.id.viewWaveform, "field 'viewWaveform'", VideoRangeSelectionBar.class);
    view = Utils.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = Utils.castView(view, R.id.tvTitle, "field 'tvTitle'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.rvAudio, "field 'rvAudio'");
    target.rvAudio = Utils.castView(view, R.id.rvAudio, "field 'rvAudio'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tvSelectTrack, "field 'tvSelectTrack'");
    target.tvSelectTrack = Utils.castView(view, R.id.tvSelectTrack, "field 'tvSelectTrack'", AppCompatTextView.class);
    // The back and save views get click listeners but no fragment field, so only this object keeps
    // a reference to them.
    view = Utils.findRequiredView(source, R.id.ivTitleBack, "method 'onClick'");
    viewTitleBack = view;
    view.setOnClickListener(new BackClickListener(target::onClick));
    view = Utils.findRequiredView(source, R.id.tvSave, "method 'onClick'");
    viewSave = view;
    view.setOnClickListener(new SaveClickListener(target::onClick));
  }

  @Override
  public final void unbind() {
    VideoPartExtractFragment target = this.target;
    // target is cleared before anything else, so a second call fails here instead of reaching
    // setOnClickListener on views that were already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoPlayer = null;
    target.viewStartTimeAdjust = null;
    target.viewEndTimeAdjust = null;
    target.tvDuration = null;
    target.ivZoomIn = null;
    target.ivZoomOut = null;
    target.viewWaveform = null;
    target.tvTitle = null;
    target.rvAudio = null;
    target.tvSelectTrack = null;

    // Each listener is removed before its reference is dropped, so the view no longer holds the
    // bound target::onClick reference that points back at the fragment.
    viewZoomIn.setOnClickListener(null);
    viewZoomIn = null;
    viewZoomOut.setOnClickListener(null);
    viewZoomOut = null;
    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;
    viewSave.setOnClickListener(null);
    viewSave = null;
  }
}
