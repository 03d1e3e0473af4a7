/*
 * Binds the interval fragment's seek bar and label into its fields and routes Cancel and OK clicks
 * to its single onClick, which branches on view id. unbind clears both fields and both listeners,
 * and it throws if called a second time.
 */
package com.android.ralletia.musicedit.ui;

import android.view.View;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;

import butterknife.internal.Utils;

public class TTSIntervalFragment_ViewBinding implements Unbinder {
  public TTSIntervalFragment target;

  /**
   * Kept only so unbind can detach the click listeners, because the fragment has no fields for
   * these two views.
   */
  public View tvCancelView;

  public View tvOkView;

  public TTSIntervalFragment_ViewBinding(TTSIntervalFragment target, View source) {
    this.target = target;

    View view;
    target.seekBar = Utils.castView(Utils.findRequiredView(source, R.id.seekBar, "field 'seekBar'"), R.id.seekBar, "field 'seekBar'", SeekBar.class);
    target.tvInterval = Utils.castView(Utils.findRequiredView(source, R.id.tvInterval, "field 'tvInterval'"), R.id.tvInterval, "field 'tvInterval'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.tvCancel, "method 'onClick'");
    tvCancelView = view;
    view.setOnClickListener(new CancelClickListener(target::onClick));
    view = Utils.findRequiredView(source, R.id.tvOk, "method 'onClick'");
    tvOkView = view;
    view.setOnClickListener(new OkClickListener(target::onClick));
  }

  @Override
  public final void unbind() {
    TTSIntervalFragment target = this.target;
    // The target is nulled before anything else, so a repeat call fails here instead of
    // dereferencing views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.seekBar = null;
    target.tvInterval = null;

    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvOkView.setOnClickListener(null);
    tvOkView = null;
  }
}
