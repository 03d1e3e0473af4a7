/*
 * Binds ReportFragment's views by id from the inflated layout and wires the send and back buttons,
 * then undoes both in unbind. Each lookup uses ButterKnife's required-view helper, which fails
 * with an error naming the field if the id is absent from the layout.
 */
package com.android.ralletia.musicedit.ui;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;

public class ReportFragment_ViewBinding implements Unbinder {
  public ReportFragment target;

  /**
   * The two clickable views are kept here rather than on the fragment so unbind can detach their
   * listeners.
   */
  public View sendView;

  public View backView;

  public ReportFragment_ViewBinding(final ReportFragment target, View source) {
    this.target = target;

    target.tvTitle = Utils.castView(
        Utils.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'"),
        R.id.tvTitle, "field 'tvTitle'", AppCompatTextView.class);
    target.tvSave = Utils.castView(
        Utils.findRequiredView(source, R.id.tvSave, "field 'tvSave'"),
        R.id.tvSave, "field 'tvSave'", AppCompatTextView.class);
    target.rvPicture = Utils.castView(
        Utils.findRequiredView(source, R.id.rvPicture, "field 'rvPicture'"),
        R.id.rvPicture, "field 'rvPicture'", RecyclerView.class);
    target.etText = Utils.castView(
        Utils.findRequiredView(source, R.id.etText, "field 'etText'"),
        R.id.etText, "field 'etText'", AppCompatEditText.class);
    target.etPhone = Utils.castView(
        Utils.findRequiredView(source, R.id.etPhone, "field 'etPhone'"),
        R.id.etPhone, "field 'etPhone'", AppCompatEditText.class);
    sendView = Utils.findRequiredView(source, R.id.tvSend, "method 'onClick'");
    // Send goes through SendClickListener, which debounces before calling the fragment's onClick;
    // that method tells the two buttons apart by view id.
    sendView.setOnClickListener(new SendClickListener(target));
    backView = Utils.findRequiredView(source, R.id.ivTitleBack, "method 'onClick'");
    backView.setOnClickListener(new BackClickListener(target::onClick));
  }

  @Override
  public void unbind() {
    ReportFragment target = this.target;
    // A second unbind throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvSave = null;
    target.rvPicture = null;
    target.etText = null;
    target.etPhone = null;

    sendView.setOnClickListener(null);
    sendView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
