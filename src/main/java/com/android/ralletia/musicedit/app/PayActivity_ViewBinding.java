/*
 * Binds the pay screen's views to a PayActivity. The constructor looks up two RecyclerViews and
 * three clickable views in the given root and attaches to each clickable view a debouncing
 * listener that calls back into the activity. The three clickable views are kept so unbind can
 * detach their listeners. unbind may run only once, since a second call throws.
 */
package com.android.ralletia.musicedit.app;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;

import butterknife.internal.Utils;

public class PayActivity_ViewBinding implements Unbinder {
    public PayActivity target;
    public View closeView;
    public View rightView;
    public View payView;

    public PayActivity_ViewBinding(PayActivity target, View view) {
        this.target = target;
        // findRequiredView throws when the id is absent and castView checks the view's type; the
        // quoted string only names the field in their error messages.
        target.rvVipType = Utils.castView(Utils.findRequiredView(view, R.id.rvPrice, "field 'rvVipType'"), R.id.rvPrice, "field 'rvVipType'", RecyclerView.class);
        target.rvVipRight = Utils.castView(Utils.findRequiredView(view, R.id.rvVipRight, "field 'rvVipRight'"), R.id.rvVipRight, "field 'rvVipRight'", RecyclerView.class);
        (closeView = Utils.findRequiredView(view, R.id.ivClose, "method 'onClick'")).setOnClickListener(new CloseClickListener(target));
        (rightView = Utils.findRequiredView(view, R.id.ivRight, "method 'onClick'")).setOnClickListener(new RightClickListener(target));
        (payView = Utils.findRequiredView(view, R.id.viewPay, "method 'onClick'")).setOnClickListener(new PayClickListener(target));
    }

    @Override
    public final void unbind() {
        PayActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target first means any later unbind call hits the check above.
        this.target = null;
        target.rvVipType = null;
        target.rvVipRight = null;
        closeView.setOnClickListener(null);
        closeView = null;
        rightView.setOnClickListener(null);
        rightView = null;
        payView.setOnClickListener(null);
        payView = null;
    }
}
