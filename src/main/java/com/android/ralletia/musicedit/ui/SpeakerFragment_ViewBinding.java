/*
 * Connects SpeakerFragment to its inflated views. The constructor looks up the list and title
 * views, failing if either id is absent, and routes taps on the back icon to the fragment's
 * onClick. unbind reverses this once, clearing the fragment's view fields and detaching the click
 * listener.
 */
package com.android.ralletia.musicedit.ui;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;

public class SpeakerFragment_ViewBinding implements Unbinder {
    public SpeakerFragment target;
    public View titleBackView;

    public SpeakerFragment_ViewBinding(final SpeakerFragment speakerFragment, View view) {
        this.target = speakerFragment;
        speakerFragment.rvSpeaker = Utils.castView(Utils.findRequiredView(view, R.id.rvSpeaker, "field 'rvSpeaker'"), R.id.rvSpeaker, "field 'rvSpeaker'", RecyclerView.class);
        speakerFragment.tvTitle = Utils.castView(Utils.findRequiredView(view, R.id.tvTitle, "field 'tvTitle'"), R.id.tvTitle, "field 'tvTitle'", AppCompatTextView.class);
        View findRequiredView = Utils.findRequiredView(view, R.id.ivTitleBack, "method 'onClick'");
        this.titleBackView = findRequiredView;
        // The debouncing listener drops clicks that arrive before it re-arms, so a quick double
        // tap does not navigate back twice.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                speakerFragment.onClick(view2);
            }
        });
    }

    @Override
    public final void unbind() {
        SpeakerFragment speakerFragment = this.target;
        if (speakerFragment == null) {
            // A second unbind reaches this check because target is cleared just below, before any
            // other field.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        speakerFragment.rvSpeaker = null;
        speakerFragment.tvTitle = null;
        this.titleBackView.setOnClickListener(null);
        this.titleBackView = null;
    }
}
