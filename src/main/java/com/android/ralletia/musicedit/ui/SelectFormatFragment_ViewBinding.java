/*
 * Binds SelectFormatFragment's layout. It stores rvAudioFormat in the fragment and sends clicks on
 * tvCancel and tvOk to the fragment's single onClick, which checks the id to decide whether to
 * report a format. Both button views are kept here so unbind can remove their listeners, and
 * unbind throws if called a second time.
 */
package com.android.ralletia.musicedit.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;

public class SelectFormatFragment_ViewBinding implements Unbinder {
    public SelectFormatFragment target;

    public View viewCancel;

    public View viewOk;

    public SelectFormatFragment_ViewBinding(final SelectFormatFragment target, View source) {
        this.target = target;

        View view;
        target.rvAudioFormat = Utils.castView(Utils.findRequiredView(source, R.id.rvAudioFormat, "field 'rvAudioFormat'"), R.id.rvAudioFormat, "field 'rvAudioFormat'", RecyclerView.class);
        // Neither button is a fragment field, so these holders are the only references unbind can
        // use to detach their listeners.
        view = Utils.findRequiredView(source, R.id.tvCancel, "method 'onClick'");
        viewCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvOk, "method 'onClick'");
        viewOk = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SelectFormatFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvAudioFormat = null;

        viewCancel.setOnClickListener(null);
        viewCancel = null;
        viewOk.setOnClickListener(null);
        viewOk = null;
    }
}
