/*
 * Binds VideoExtractAudioFragment's task list and title from the inflated layout, and routes taps
 * on the title back view to the fragment's onClick through VideoExtractAudioClickListener. All
 * lookups happen in the constructor and fail on a missing id. unbind clears the fields and the
 * listener, and may run only once.
 */
package com.android.ralletia.musicedit.ui;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;

public class VideoExtractAudioFragment_ViewBinding implements Unbinder {
  public VideoExtractAudioFragment target;

  public View titleBackView;

  public VideoExtractAudioFragment_ViewBinding(final VideoExtractAudioFragment target,
      View source) {
    this.target = target;

    View view;
    target.rvExtract = Utils.castView(Utils.findRequiredView(source, R.id.rvExtract, "field 'rvExtract'"), R.id.rvExtract, "field 'rvExtract'", RecyclerView.class);
    target.tvTitle = Utils.castView(Utils.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'"), R.id.tvTitle, "field 'tvTitle'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.ivTitleBack, "method 'onClick'");
    // Kept so that unbind can detach the listener set here.
    titleBackView = view;
    view.setOnClickListener(new VideoExtractAudioClickListener(target));
  }

  @Override
  public final void unbind() {
    VideoExtractAudioFragment target = this.target;
    // A second unbind call ends up here, because the first call nulls target.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.rvExtract = null;
    target.tvTitle = null;

    titleBackView.setOnClickListener(null);
    titleBackView = null;
  }
}
