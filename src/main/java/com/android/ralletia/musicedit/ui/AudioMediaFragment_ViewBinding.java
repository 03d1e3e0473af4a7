/*
 * Binds AudioMediaFragment's empty-state views into its fields and sends tvFindInAllPage clicks to
 * onClicked through a debounced listener. unbind clears those fields and the listener, and throws
 * if called twice.
 */
package com.android.ralletia.musicedit.ui;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;

public class AudioMediaFragment_ViewBinding implements Unbinder {
  public AudioMediaFragment target;

  /**
   * Kept so unbind can remove the click listener this view received.
   */
  public View findInAllPageView;

  public AudioMediaFragment_ViewBinding(final AudioMediaFragment target, View source) {
    this.target = target;

    View view;
    target.tvEmpty = Utils.castView(Utils.findRequiredView(source, R.id.tvEmpty, "field 'tvEmpty'"), R.id.tvEmpty, "field 'tvEmpty'", AppCompatTextView.class);
    target.layout_empty = Utils.castView(Utils.findRequiredView(source, R.id.layout_empty, "field 'layout_empty'"), R.id.layout_empty, "field 'layout_empty'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.tvFindInAllPage, "field 'tvFindInAllPage' and method 'onClicked'");
    target.tvFindInAllPage = Utils.castView(view, R.id.tvFindInAllPage, "field 'tvFindInAllPage'", AppCompatTextView.class);
    findInAllPageView = view;
    // The listener holds the fragment itself and calls onClicked, which handles both tvSearch and
    // tvFindInAllPage.
    view.setOnClickListener(new FindInAllPageClickListener(target));
  }

  @Override
  public final void unbind() {
    AudioMediaFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvEmpty = null;
    target.layout_empty = null;
    target.tvFindInAllPage = null;

    findInAllPageView.setOnClickListener(null);
    findInAllPageView = null;
  }
}
