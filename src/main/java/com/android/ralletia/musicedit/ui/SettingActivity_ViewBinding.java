/*
 * Binds SettingActivity's layout. It stores rvSet and tvTitle in the activity and routes clicks on
 * ivTitleBack, through a debouncing listener, to the activity's onClick, which finishes the
 * activity. unbind clears both fields and that listener, and it throws if called twice.
 */
package com.android.ralletia.musicedit.ui;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;

public class SettingActivity_ViewBinding implements Unbinder {
    public SettingActivity target;

    public View viewTitleBack;

    public SettingActivity_ViewBinding(final SettingActivity target, View source) {
        this.target = target;

        View view;
        target.rvSet = Utils.castView(Utils.findRequiredView(source, R.id.rvSet, "field 'rvSet'"), R.id.rvSet, "field 'rvSet'", RecyclerView.class);
        target.tvTitle = Utils.castView(Utils.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'"), R.id.tvTitle, "field 'tvTitle'", AppCompatTextView.class);
        // ivTitleBack has no activity field, so viewTitleBack is kept to remove its listener in
        // unbind.
        view = Utils.findRequiredView(source, R.id.ivTitleBack, "method 'onClick'");
        viewTitleBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SettingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvSet = null;
        target.tvTitle = null;

        viewTitleBack.setOnClickListener(null);
        viewTitleBack = null;
    }
}
