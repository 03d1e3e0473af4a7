/*
 * Binds VipAgreementFragment's title and body text views. Debounced clicks on the title back icon
 * are forwarded to the fragment's onClick. unbind clears both fields, detaches the listener and
 * throws if called a second time.
 */
package com.android.ralletia.musicedit.ui;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;

public class VipAgreementFragment_ViewBinding implements Unbinder {
    public VipAgreementFragment target;
    public View ivTitleBackView;

    public VipAgreementFragment_ViewBinding(final VipAgreementFragment target, View source) {
        this.target = target;

        target.tvTitle = Utils.castView(Utils.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'"), R.id.tvTitle, "field 'tvTitle'", AppCompatTextView.class);
        target.tvText = Utils.castView(Utils.findRequiredView(source, R.id.tvText, "field 'tvText'"), R.id.tvText, "field 'tvText'", AppCompatTextView.class);
        // ivTitleBack is bound only for its click, so it is neither cast nor stored on the
        // fragment. The view is kept here so unbind can remove its listener.
        View view = Utils.findRequiredView(source, R.id.ivTitleBack, "method 'onClick'");
        ivTitleBackView = view ;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        VipAgreementFragment target = this.target;
        // A second call to unbind throws because target has already been set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;
        target.tvTitle = null;
        target.tvText = null;

        // Clearing the listener drops the anonymous listener, which captures the fragment, so the
        // back icon no longer references it.
        ivTitleBackView.setOnClickListener(null);
        ivTitleBackView = null;
    }
}
