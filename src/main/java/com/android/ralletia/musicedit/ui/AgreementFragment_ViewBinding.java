/*
 * Binds AgreementFragment's views. It finds the content text view and attaches debounced listeners
 * to the agree and disagree buttons, and both listeners forward to the fragment's onClick. unbind
 * undoes this and may run only once.
 */
package com.android.ralletia.musicedit.ui;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;

public class AgreementFragment_ViewBinding implements Unbinder {
  public AgreementFragment target;

  public View tvAgreeView;

  public View tvDisAgreeView;

  public AgreementFragment_ViewBinding(AgreementFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks the id, and castView throws if the view has the
    // wrong type. The description strings name the field in those errors.
    target.tvContent = Utils.castView(Utils.findRequiredView(source, R.id.tvContent, "field 'tvContent'"), R.id.tvContent, "field 'tvContent'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.tvAgree, "method 'onClick'");
    tvAgreeView = view;
    view.setOnClickListener(new AgreeClickListener(target));
    view = Utils.findRequiredView(source, R.id.tvDisAgree, "method 'onClick'");
    tvDisAgreeView = view;
    view.setOnClickListener(new DisAgreeClickListener(target));
  }

  @Override
  public void unbind() {
    AgreementFragment target = this.target;
    // target also serves as the bound flag, so a second unbind throws instead of failing on null
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;

    tvAgreeView.setOnClickListener(null);
    tvAgreeView = null;
    tvDisAgreeView.setOnClickListener(null);
    tvDisAgreeView = null;
  }
}
