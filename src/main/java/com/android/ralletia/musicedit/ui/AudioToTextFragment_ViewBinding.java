/*
 * Binds an AudioToTextFragment's three text views from an inflated layout and wires four clickable
 * views to the fragment's onClick through debouncing listeners. Each required view is looked up by
 * id and cast to its expected widget type. unbind clears the fragment fields, detaches each
 * listener and drops every view reference, so it may run only once per binding.
 */
package com.android.ralletia.musicedit.ui;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;

public class AudioToTextFragment_ViewBinding implements Unbinder {
    public AudioToTextFragment target;
    public View titleBackView;
    public View clearView;
    public View recordView;
    public View shareView;

    public AudioToTextFragment_ViewBinding(AudioToTextFragment target, View source) {
        this.target = target;
        target.tvTitle = Utils.castView(Utils.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'"), R.id.tvTitle, "field 'tvTitle'", AppCompatTextView.class);
        target.etText = Utils.castView(Utils.findRequiredView(source, R.id.etText, "field 'etText'"), R.id.etText, "field 'etText'", AppCompatEditText.class);
        target.tvText = Utils.castView(Utils.findRequiredView(source, R.id.tvText, "field 'tvText'"), R.id.tvText, "field 'tvText'", AppCompatTextView.class);
        View view = Utils.findRequiredView(source, R.id.ivTitleBack, "method 'onClick'");
        this.titleBackView = view;
        // The method reference adapts the fragment's onClick to a plain View.OnClickListener. The
        // record and share listeners take the fragment itself instead.
        view.setOnClickListener(new TitleBackClickListener(target::onClick));
        View view2 = Utils.findRequiredView(source, R.id.ivClear, "method 'onClick'");
        this.clearView = view2;
        view2.setOnClickListener(new ClearClickListener(target::onClick));
        View view3 = Utils.findRequiredView(source, R.id.ivRecord, "method 'onClick'");
        this.recordView = view3;
        view3.setOnClickListener(new RecordClickListener(target));
        View view4 = Utils.findRequiredView(source, R.id.ivShare, "method 'onClick'");
        this.shareView = view4;
        view4.setOnClickListener(new ShareClickListener(target));
    }

    @Override
    public void unbind() {
        AudioToTextFragment target2 = this.target;
        if (target2 != null) {
            // Clearing target first means a second unbind call reaches the exception below.
            this.target = null;
            target2.tvTitle = null;
            target2.etText = null;
            target2.tvText = null;
            this.titleBackView.setOnClickListener(null);
            this.titleBackView = null;
            this.clearView.setOnClickListener(null);
            this.clearView = null;
            this.recordView.setOnClickListener(null);
            this.recordView = null;
            this.shareView.setOnClickListener(null);
            this.shareView = null;
            return;
        }
        // This is reached only when unbind runs after an earlier call has already nulled target.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
