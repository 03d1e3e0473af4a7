/*
 * Binds AudioWorkspaceFragment's empty-state container and routes clicks on tvEmptyWorkSpace
 * through a debouncing listener to the fragment's onClick. unbind reverses both and throws if it
 * is called twice.
 */
package com.android.ralletia.musicedit.ui;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;

public class AudioWorkspaceFragment_ViewBinding implements Unbinder {
    public AudioWorkspaceFragment target;

    public View emptyWorkspaceView;

    public AudioWorkspaceFragment_ViewBinding(final AudioWorkspaceFragment target, View source) {
        this.target = target;

        target.layout_empty = Utils.castView(Utils.findRequiredView(source, R.id.layout_empty, "field 'layout_empty'"), R.id.layout_empty, "field 'layout_empty'", ViewGroup.class);
        // Only a click listener is needed for this view, so it is kept in emptyWorkspaceView
        // solely to detach that listener in unbind.
        View view = Utils.findRequiredView(source, R.id.tvEmptyWorkSpace, "method 'onClick'");
        emptyWorkspaceView = view;
        view.setOnClickListener(new EmptyWorkspaceClickListener(target));
    }

    @Override
    public final void unbind() {
        AudioWorkspaceFragment target = this.target;
        // target doubles as the bound flag, so a second unbind finds it null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layout_empty = null;

        emptyWorkspaceView.setOnClickListener(null);
        emptyWorkspaceView = null;
    }
}
