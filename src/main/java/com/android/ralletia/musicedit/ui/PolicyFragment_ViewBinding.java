/*
 * Wires a PolicyFragment to its inflated view. The constructor looks up the title text view and
 * the WebView by id and stores them in the fragment's fields, then gives the back arrow a listener
 * built from the fragment's onClick. unbind reverses all of this and may run once only; a second
 * call throws.
 */
package com.android.ralletia.musicedit.ui;

import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;

public class PolicyFragment_ViewBinding implements Unbinder {
    public PolicyFragment target;
    /**
     * Kept only so unbind can detach the back arrow's listener.
     */
    public View titleBackView;

    public PolicyFragment_ViewBinding(final PolicyFragment policyFragment, View view) {
        this.target = policyFragment;
        // The description string goes into the error ButterKnife raises if the id is missing from
        // the layout.
        policyFragment.tvTitle = Utils.castView(Utils.findRequiredView(view, R.id.tvTitle, "field 'tvTitle'"), R.id.tvTitle, "field 'tvTitle'", AppCompatTextView.class);
        policyFragment.tvText = Utils.castView(Utils.findRequiredView(view, R.id.tvText, "field 'tvText'"), R.id.tvText, "field 'tvText'", WebView.class);
        View b2 = Utils.findRequiredView(view, R.id.ivTitleBack, "method 'onClick'");
        this.titleBackView = b2;
        b2.setOnClickListener(new BackClickListener(policyFragment::onClick));
    }

    @Override // butterknife.Unbinder
    public final void unbind() {
        PolicyFragment policyFragment = this.target;
        // target doubles as the bound flag: null means unbind already ran.
        if (policyFragment != null) {
            this.target = null;
            policyFragment.tvTitle = null;
            policyFragment.tvText = null;
            this.titleBackView.setOnClickListener(null);
            this.titleBackView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
