/*
 * Binds VideoExtractFragment's views from an inflated layout and wires their clicks, in Butter
 * Knife's binding pattern. The constructor looks up each required view by id, casts it into the
 * matching fragment field, and attaches listeners that call the fragment's onClick. The four
 * clickable views are also kept here. unbind() reverses all of this once: it clears the fragment's
 * fields, detaches each listener and drops every view reference, and a second call throws.
 */
package com.android.ralletia.musicedit.ui;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;

import butterknife.internal.Utils;

public class VideoExtractFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind(); a null value marks the bindings as already
     * cleared, so a second unbind() throws.
     */
    public VideoExtractFragment target;
    public View titleBackView;

    public VideoExtractFragment_ViewBinding(final VideoExtractFragment videoExtractFragment, View view) {
        this.target = videoExtractFragment;
        videoExtractFragment.tvTitle = Utils.castView(Utils.findRequiredView(view, R.id.tvTitle, "field 'tvTitle'"), R.id.tvTitle, "field 'tvTitle'", AppCompatTextView.class);
        videoExtractFragment.etText = Utils.castView(Utils.findRequiredView(view, R.id.etText, "field 'etText'"), R.id.etText, "field 'etText'", AppCompatEditText.class);
        // Looked up once and used both as the fragment's tvSave field and as the save click
        // target, so both refer to the same view instance.
        View saveButton = Utils.findRequiredView(view, R.id.tvSave, "field 'tvSave' and method 'onClick'");
        videoExtractFragment.tvSave = Utils.castView(saveButton, R.id.tvSave, "field 'tvSave'", AppCompatTextView.class);
        this.saveView = saveButton;
        saveButton.setOnClickListener(new SaveClickListener(videoExtractFragment::onClick));
        videoExtractFragment.rvPlatform = Utils.castView(Utils.findRequiredView(view, R.id.rvPlatform, "field 'rvPlatform'"), R.id.rvPlatform, "field 'rvPlatform'", RecyclerView.class);
        videoExtractFragment.tvPlatform = Utils.castView(Utils.findRequiredView(view, R.id.tvPlatform, "field 'tvPlatform'"), R.id.tvPlatform, "field 'tvPlatform'", AppCompatTextView.class);
        View titleBackButton = Utils.findRequiredView(view, R.id.ivTitleBack, "method 'onClick'");
        this.titleBackView = titleBackButton;
        titleBackButton.setOnClickListener(new TitleBackClickListener(videoExtractFragment::onClick));
        View clearButton = Utils.findRequiredView(view, R.id.ivClear, "method 'onClick'");
        this.clearView = clearButton;
        clearButton.setOnClickListener(new ClearClickListener(videoExtractFragment::onClick));
        View pasteButton = Utils.findRequiredView(view, R.id.tvPaste, "method 'onClick'");
        this.pasteView = pasteButton;
        // Unlike the other three listeners, this one receives the fragment itself and calls its
        // onClick from doClick.
        pasteButton.setOnClickListener(new PasteClickListener(videoExtractFragment));
    }

    @Override // butterknife.Unbinder
    public final void unbind() {
        VideoExtractFragment videoExtractFragment = this.target;
        if (videoExtractFragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        videoExtractFragment.tvTitle = null;
        videoExtractFragment.etText = null;
        videoExtractFragment.tvSave = null;
        videoExtractFragment.rvPlatform = null;
        videoExtractFragment.tvPlatform = null;
        // Each listener is removed before its reference is dropped, because the listeners hold the
        // fragment and would otherwise still route clicks to it after unbinding.
        this.saveView.setOnClickListener(null);
        this.saveView = null;
        this.titleBackView.setOnClickListener(null);
        this.titleBackView = null;
        this.clearView.setOnClickListener(null);
        this.clearView = null;
        this.pasteView.setOnClickListener(null);
        this.pasteView = null;
    }

    public View saveView;
    public View clearView;
    public View pasteView;
}
