/*
 * Binds MainFragment's two lists and its ad-tip container from the inflated view, routing taps on
 * the container through a debouncing listener to MainFragment.onClick. The tip view is kept in a
 * field so unbind can remove its listener. unbind clears the fragment's fields and throws if
 * called a second time.
 */
package com.android.ralletia.musicedit.ui;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;

public class MainFragment_ViewBinding implements Unbinder {
  public MainFragment target;

  public View viewLlWatchAdTip;

  public MainFragment_ViewBinding(final MainFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.castView(Utils.findRequiredView(source, R.id.rvMain, "field 'recyclerView'"), R.id.rvMain, "field 'recyclerView'", RecyclerView.class);
    target.rvMore = Utils.castView(Utils.findRequiredView(source, R.id.rvMore, "field 'rvMore'"), R.id.rvMore, "field 'rvMore'", RecyclerView.class);
    // Throws if llWatchAdTip is missing from the layout or is not a ViewGroup.
    view = Utils.findRequiredView(source, R.id.llWatchAdTip, "field 'llWatchAdTip' and method 'onClick'");
    target.llWatchAdTip = Utils.castView(view, R.id.llWatchAdTip, "field 'llWatchAdTip'", ViewGroup.class);
    viewLlWatchAdTip = view;
    view.setOnClickListener(new LlWatchAdTipClickListener(target));
  }

  @Override
  public final void unbind() {
    // Clearing target first turns any repeated unbind into the exception above.
    MainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.rvMore = null;
    target.llWatchAdTip = null;

    viewLlWatchAdTip.setOnClickListener(null);
    viewLlWatchAdTip = null;
  }
}
