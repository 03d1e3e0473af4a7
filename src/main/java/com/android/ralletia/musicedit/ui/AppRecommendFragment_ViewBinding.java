/*
 * Binds AppRecommendFragment's nine views from the inflated layout. It attaches debounced
 * listeners to cancel, OK and retry, and each listener forwards to the fragment's onClick through
 * a method reference. The three clickable views are also kept here so that unbind can detach their
 * listeners. unbind then clears every bound field and the target, and a second call throws.
 */
package com.android.ralletia.musicedit.ui;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;

public class AppRecommendFragment_ViewBinding implements Unbinder {
  public AppRecommendFragment target;

  public View tvCancelView;

  public View tvOkView;

  public View ivRetryView;

  public AppRecommendFragment_ViewBinding(AppRecommendFragment target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.castView(Utils.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'"), R.id.tvTitle, "field 'tvTitle'", AppCompatTextView.class);
    target.ivImage = Utils.castView(Utils.findRequiredView(source, R.id.ivImage, "field 'ivImage'"), R.id.ivImage, "field 'ivImage'", AppCompatImageView.class);
    target.tvDesc = Utils.castView(Utils.findRequiredView(source, R.id.tvDesc, "field 'tvDesc'"), R.id.tvDesc, "field 'tvDesc'", AppCompatTextView.class);
    // The view is looked up once and used for both the field cast and the listener, so the field
    // and the listener always refer to the same view.
    view = Utils.findRequiredView(source, R.id.tvCancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = Utils.castView(view, R.id.tvCancel, "field 'tvCancel'", AppCompatTextView.class);
    tvCancelView = view;
    // target::onClick is bound to this fragment instance, and the fragment tells the three buttons
    // apart by view id.
    view.setOnClickListener(new CancelClickListener(target::onClick));
    view = Utils.findRequiredView(source, R.id.tvOk, "field 'tvOk' and method 'onClick'");
    target.tvOk = Utils.castView(view, R.id.tvOk, "field 'tvOk'", AppCompatTextView.class);
    tvOkView = view;
    view.setOnClickListener(new OkClickListener(target::onClick));
    target.ivIcon = Utils.castView(Utils.findRequiredView(source, R.id.ivIcon, "field 'ivIcon'"), R.id.ivIcon, "field 'ivIcon'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.ivRetry, "field 'ivRetry' and method 'onClick'");
    target.ivRetry = Utils.castView(view, R.id.ivRetry, "field 'ivRetry'", AppCompatImageView.class);
    ivRetryView = view;
    view.setOnClickListener(new RetryClickListener(target::onClick));
    target.tvProducer = Utils.castView(Utils.findRequiredView(source, R.id.tvProducer, "field 'tvProducer'"), R.id.tvProducer, "field 'tvProducer'", AppCompatTextView.class);
    target.tvVersion = Utils.castView(Utils.findRequiredView(source, R.id.tvVersion, "field 'tvVersion'"), R.id.tvVersion, "field 'tvVersion'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    AppRecommendFragment target = this.target;
    // target also serves as the bound flag, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding views after the layout is released.
    target.tvTitle = null;
    target.ivImage = null;
    target.tvDesc = null;
    target.tvCancel = null;
    target.tvOk = null;
    target.ivIcon = null;
    target.ivRetry = null;
    target.tvProducer = null;
    target.tvVersion = null;

    // Removing the listeners drops the method references that tie these views to the fragment.
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvOkView.setOnClickListener(null);
    tvOkView = null;
    ivRetryView.setOnClickListener(null);
    ivRetryView = null;
  }
}
