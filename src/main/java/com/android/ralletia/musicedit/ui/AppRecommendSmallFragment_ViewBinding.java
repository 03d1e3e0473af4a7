/*
 * Wires the views of the app recommendation fragment's layout into that fragment's fields and
 * sends clicks on the recommendation container to its onClick. The constructor finds each view by
 * id inside the given source view and casts it to the field's type. It also keeps its own
 * reference to the container so that unbind can detach the click listener later. unbind may run
 * only once: it clears the fragment's fields and the listener, and a second call throws.
 */
package com.android.ralletia.musicedit.ui;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AppRecommendSmallFragment_ViewBinding implements Unbinder {
  public AppRecommendSmallFragment target;

  public View layoutAppRecommendView;

  public AppRecommendSmallFragment_ViewBinding(final AppRecommendSmallFragment target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.castView(Utils.findRequiredView(source,
        R.id.tvTitle, "field 'tvTitle'"), R.id.tvTitle, "field 'tvTitle'", AppCompatTextView.class);
    target.tvDesc = Utils.castView(Utils.findRequiredView(source,
        R.id.tvDesc, "field 'tvDesc'"), R.id.tvDesc, "field 'tvDesc'", AppCompatTextView.class);
    target.ivIcon = Utils.castView(Utils.findRequiredView(source,
        R.id.ivIcon, "field 'ivIcon'"), R.id.ivIcon, "field 'ivIcon'", AppCompatImageView.class);
    view = Utils.findRequiredView(source,
        R.id.layoutAppRecommend, "field 'layoutAppRecommend' and method 'onClick'");
    target.layoutAppRecommend = Utils.castView(view,
        R.id.layoutAppRecommend, "field 'layoutAppRecommend'", ViewGroup.class);
    // Kept here as well as in the fragment because unbind nulls the fragment's field first and
    // still needs this view to remove its listener.
    layoutAppRecommendView = view;
    // The debouncing listener ignores clicks that arrive in quick succession, so a fast double tap
    // reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public final void unbind() {
    AppRecommendSmallFragment target = this.target;
    // target is set to null before the fields are cleared, so any repeat call to unbind fails at
    // this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvDesc = null;
    target.ivIcon = null;
    target.layoutAppRecommend = null;

    layoutAppRecommendView.setOnClickListener(null);
    layoutAppRecommendView = null;
  }
}
