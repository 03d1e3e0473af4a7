/*
 * Binds SaveProgressFragment's ten views by id, routes clicks on its cancel, retry and
 * cancel-retry buttons to the fragment's onClick, and clears all of it in unbind. The ids come
 * from three resource classes: title from ButterKnife's, content from the dialog library's, and
 * the rest from the app's own. Each lookup uses ButterKnife's required-view helper, which fails
 * with an error naming the field if the id is missing, so the layout must contain all ten.
 */
package com.android.ralletia.musicedit.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.R;
import butterknife.Unbinder;

import butterknife.internal.Utils;

public class SaveProgressFragment_ViewBinding implements Unbinder {
  public SaveProgressFragment target;

  /**
   * The three clickable views are also held here so unbind can detach their listeners after the
   * fragment's fields are nulled.
   */
  public View cancelView;

  public View retryView;

  public View cancelRetryView;

  public SaveProgressFragment_ViewBinding(final SaveProgressFragment target, View source) {
    this.target = target;

    target.title = Utils.castView(
        Utils.findRequiredView(source, R.id.title, "field 'title'"),
        R.id.title, "field 'title'", AppCompatTextView.class);
    target.content = Utils.castView(
        Utils.findRequiredView(source, com.kongzue.dialogx.R.id.content, "field 'content'"),
        com.kongzue.dialogx.R.id.content, "field 'content'", AppCompatTextView.class);
    target.progressBar = Utils.castView(
        Utils.findRequiredView(source, com.audioeditor.ringtonemarker.videotomo3.musiceditor.R.id.progressBar, "field 'progressBar'"),
        com.audioeditor.ringtonemarker.videotomo3.musiceditor.R.id.progressBar, "field 'progressBar'",
        ProgressBar.class);
    // Each clickable view is looked up once and used both as the field value and as the listener
    // host, and its description names both uses for the error message.
    cancelView = Utils.findRequiredView(source, com.audioeditor.ringtonemarker.videotomo3.musiceditor.R.id.tvCancel,
        "field 'tvCancel' and method 'onClick'");
    target.tvCancel = Utils.castView(cancelView,
        com.audioeditor.ringtonemarker.videotomo3.musiceditor.R.id.tvCancel, "field 'tvCancel'",
        AppCompatTextView.class);
    // Each listener is handed the fragment's onClick as a method reference; onClick branches on
    // the view id.
    cancelView.setOnClickListener(new CancelClickListener(target::onClick));
    target.tvProgress = Utils.castView(
        Utils.findRequiredView(source, com.audioeditor.ringtonemarker.videotomo3.musiceditor.R.id.tvProgress, "field 'tvProgress'"),
        com.audioeditor.ringtonemarker.videotomo3.musiceditor.R.id.tvProgress, "field 'tvProgress'",
        AppCompatTextView.class);
    target.layout_progress = Utils.castView(
        Utils.findRequiredView(source, com.audioeditor.ringtonemarker.videotomo3.musiceditor.R.id.layout_progress,
            "field 'layout_progress'"),
        com.audioeditor.ringtonemarker.videotomo3.musiceditor.R.id.layout_progress, "field 'layout_progress'",
        ViewGroup.class);
    target.layout_retry = Utils.castView(
        Utils.findRequiredView(source, com.audioeditor.ringtonemarker.videotomo3.musiceditor.R.id.layout_retry,
            "field 'layout_retry'"),
        com.audioeditor.ringtonemarker.videotomo3.musiceditor.R.id.layout_retry, "field 'layout_retry'",
        ViewGroup.class);
    target.tvError = Utils.castView(
        Utils.findRequiredView(source, com.audioeditor.ringtonemarker.videotomo3.musiceditor.R.id.tvError, "field 'tvError'"),
        com.audioeditor.ringtonemarker.videotomo3.musiceditor.R.id.tvError, "field 'tvError'",
        AppCompatTextView.class);
    retryView = Utils.findRequiredView(source, com.audioeditor.ringtonemarker.videotomo3.musiceditor.R.id.tvRetry,
        "field 'tvRetry' and method 'onClick'");
    target.tvRetry = Utils.castView(retryView,
        com.audioeditor.ringtonemarker.videotomo3.musiceditor.R.id.tvRetry, "field 'tvRetry'",
        AppCompatTextView.class);
    retryView.setOnClickListener(new RetryClickListener(target::onClick));
    cancelRetryView = Utils.findRequiredView(source, com.audioeditor.ringtonemarker.videotomo3.musiceditor.R.id.tvCancelRetry,
        "field 'tvCancelRetry' and method 'onClick'");
    target.tvCancelRetry = Utils.castView(cancelRetryView,
        com.audioeditor.ringtonemarker.videotomo3.musiceditor.R.id.tvCancelRetry, "field 'tvCancelRetry'",
        AppCompatTextView.class);
    cancelRetryView.setOnClickListener(new CancelRetryClickListener(target::onClick));
  }

  @Override
  public void unbind() {
    SaveProgressFragment target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.content = null;
    target.progressBar = null;
    target.tvCancel = null;
    target.tvProgress = null;
    target.layout_progress = null;
    target.layout_retry = null;
    target.tvError = null;
    target.tvRetry = null;
    target.tvCancelRetry = null;

    // Listeners are removed so the views no longer hold the method references to the fragment.
    cancelView.setOnClickListener(null);
    cancelView = null;
    retryView.setOnClickListener(null);
    retryView = null;
    cancelRetryView.setOnClickListener(null);
    cancelRetryView = null;
  }
}
