/*
 * Binds MyAudioFragment's layout. The constructor fills rvAudio and layout_empty, failing if
 * either view is missing or of the wrong type. It routes taps on tvEmptyWorkSpace through a
 * DebouncingOnClickListener to target.onClick. unbind clears those fields and detaches the
 * listener. A second call to unbind throws.
 */
package com.android.ralletia.musicedit.ui;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;

public class MyAudioFragment_ViewBinding implements Unbinder {
    public MyAudioFragment target;

    /**
     * Kept only so unbind can remove this view's click listener.
     */
    public View viewEmptyWorkSpace;

    public MyAudioFragment_ViewBinding(final MyAudioFragment target, View source) {
        this.target = target;

        View view;
        target.rvAudio = Utils.castView(Utils.findRequiredView(source, R.id.rvAudio, "field 'rvAudio'"), R.id.rvAudio, "field 'rvAudio'", RecyclerView.class);
        target.layout_empty = Utils.castView(Utils.findRequiredView(source, R.id.layout_empty, "field 'layout_empty'"), R.id.layout_empty, "field 'layout_empty'", ViewGroup.class);
        view = Utils.findRequiredView(source, R.id.tvEmptyWorkSpace, "method 'onClick'");
        viewEmptyWorkSpace = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public final void unbind() {
        MyAudioFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvAudio = null;
        target.layout_empty = null;

        viewEmptyWorkSpace.setOnClickListener(null);
        viewEmptyWorkSpace = null;
    }
}
