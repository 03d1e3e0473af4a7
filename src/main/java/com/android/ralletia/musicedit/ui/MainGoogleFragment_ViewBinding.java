/*
 * Looks up the three RecyclerViews and the tip row in the inflated view and assigns them to the
 * MainGoogleFragment; unbind clears them again. The tip row's click listener forwards to the
 * fragment's onClick, and the row is also kept in watchAdTipView so unbind can detach that
 * listener.
 */
package com.android.ralletia.musicedit.ui;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;
import butterknife.Unbinder;

import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;

public class MainGoogleFragment_ViewBinding implements Unbinder {
  public MainGoogleFragment target;

  public View watchAdTipView;

  public MainGoogleFragment_ViewBinding(final MainGoogleFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.castView(Utils.findRequiredView(source, R.id.rvMain, "field 'recyclerView'"), R.id.rvMain, "field 'recyclerView'", RecyclerView.class);
    target.rvMore = Utils.castView(Utils.findRequiredView(source, R.id.rvMore, "field 'rvMore'"), R.id.rvMore, "field 'rvMore'", RecyclerView.class);
    target.rvCreate = Utils.castView(Utils.findRequiredView(source, R.id.rvCreate, "field 'rvCreate'"), R.id.rvCreate, "field 'rvCreate'", RecyclerView.class);
    // findRequiredView throws when the id is absent, so the layout must contain every bound id.
    view = Utils.findRequiredView(source, R.id.llWatchAdTip, "field 'llWatchAdTip' and method 'onClick'");
    target.llWatchAdTip = Utils.castView(view, R.id.llWatchAdTip, "field 'llWatchAdTip'", ViewGroup.class);
    watchAdTipView = view;
    view.setOnClickListener(new WatchAdTipClickListener(target));
  }

  @Override
  public void unbind() {
    MainGoogleFragment target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.rvMore = null;
    target.rvCreate = null;
    target.llWatchAdTip = null;

    watchAdTipView.setOnClickListener(null);
    watchAdTipView = null;
  }
}
