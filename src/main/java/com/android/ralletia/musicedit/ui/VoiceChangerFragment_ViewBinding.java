/*
 * Binds VoiceChangerFragment's view fields to the views of its inflated layout and sends clicks on
 * five of them to the fragment's onClick, under the ButterKnife Unbinder contract. The constructor
 * finds each id with Utils.findRequiredView, casts the view to the field's type with
 * Utils.castView and stores it on the fragment. For each clickable view it also keeps the view in
 * a field here, so unbind can detach the listener later. unbind clears every bound field and
 * listener and may be called only once.
 */
package com.android.ralletia.musicedit.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;

import butterknife.internal.Utils;

public class VoiceChangerFragment_ViewBinding implements Unbinder
{
    /**
     * Stays non-null from construction until unbind, which uses null here to detect a second call.
     */
    public VoiceChangerFragment target;
    /**
     * These five fields are kept only so unbind can remove their click listeners.
     */
    public View backView;
    public View cancelView;
    public View retryView;
    public View cancelRetryView;
    public View saveView;

    public VoiceChangerFragment_ViewBinding(VoiceChangerFragment fragment, View view)
    {
        target = fragment;
        fragment.rvVoice = Utils.castView(Utils.findRequiredView(view, R.id.rvVoice, "field 'rvVoice'"), R.id.rvVoice, "field 'rvVoice'", RecyclerView.class);
        fragment.rvMoreEffect = Utils.castView(Utils.findRequiredView(view, R.id.rvMoreEffect, "field 'rvMoreEffect'"), R.id.rvMoreEffect, "field 'rvMoreEffect'", RecyclerView.class);
        fragment.tvTitle = Utils.castView(Utils.findRequiredView(view, R.id.tvTitle, "field 'tvTitle'"), R.id.tvTitle, "field 'tvTitle'", AppCompatTextView.class);
        View view1 = Utils.findRequiredView(view, R.id.ivTitleBack, "field 'ivTitleBack' and method 'onClick'");
        fragment.ivTitleBack = Utils.castView(view1, R.id.ivTitleBack, "field 'ivTitleBack'", AppCompatImageView.class);
        backView = view1;
        // Each listener wraps a reference to fragment.onClick, so all five views share one handler
        // that switches on the view id.
        view1.setOnClickListener(new BackClickListener(fragment::onClick));
        // title and content are looked up with ids from butterknife.R and com.kongzue.dialogx.R,
        // not from the app's R.
        fragment.title = Utils.castView(Utils.findRequiredView(view, butterknife.R.id.title, "field 'title'"), butterknife.R.id.title, "field 'title'", AppCompatTextView.class);
        fragment.content = Utils.castView(Utils.findRequiredView(view, com.kongzue.dialogx.R.id.content, "field 'content'"), com.kongzue.dialogx.R.id.content, "field 'content'", AppCompatTextView.class);
        fragment.progressBar = Utils.castView(Utils.findRequiredView(view, R.id.progressBar, "field 'progressBar'"), R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        view1 = Utils.findRequiredView(view, R.id.tvCancel, "field 'tvCancel' and method 'onClick'");
        fragment.tvCancel = Utils.castView(view1, R.id.tvCancel, "field 'tvCancel'", AppCompatTextView.class);
        cancelView = view1;
        view1.setOnClickListener(new CancelClickListener(fragment::onClick));
        fragment.tvProgress = Utils.castView(Utils.findRequiredView(view, R.id.tvProgress, "field 'tvProgress'"), R.id.tvProgress, "field 'tvProgress'", AppCompatTextView.class);
        fragment.layout_progress = Utils.castView(Utils.findRequiredView(view, R.id.layout_progress, "field 'layout_progress'"), R.id.layout_progress, "field 'layout_progress'", ViewGroup.class);
        fragment.layout_retry = Utils.castView(Utils.findRequiredView(view, R.id.layout_retry, "field 'layout_retry'"), R.id.layout_retry, "field 'layout_retry'", ViewGroup.class);
        fragment.tvError = Utils.castView(Utils.findRequiredView(view, R.id.tvError, "field 'tvError'"), R.id.tvError, "field 'tvError'", AppCompatTextView.class);
        view1 = Utils.findRequiredView(view, R.id.tvRetry, "field 'tvRetry' and method 'onClick'");
        fragment.tvRetry = Utils.castView(view1, R.id.tvRetry, "field 'tvRetry'", AppCompatTextView.class);
        retryView = view1;
        view1.setOnClickListener(new RetryClickListener(fragment::onClick));
        view1 = Utils.findRequiredView(view, R.id.tvCancelRetry, "field 'tvCancelRetry' and method 'onClick'");
        fragment.tvCancelRetry = Utils.castView(view1, R.id.tvCancelRetry, "field 'tvCancelRetry'", AppCompatTextView.class);
        cancelRetryView = view1;
        view1.setOnClickListener(new CancelRetryClickListener(fragment::onClick));
        view1 = Utils.findRequiredView(view, R.id.tvSave, "field 'tvSave' and method 'onClick'");
        fragment.tvSave = Utils.castView(view1, R.id.tvSave, "field 'tvSave'", AppCompatTextView.class);
        saveView = view1;
        view1.setOnClickListener(new SaveClickListener(fragment::onClick));
        // rlSave is the overlay that setSaveLayoutVisible shows and hides.
        fragment.rlSave = Utils.castView(Utils.findRequiredView(view, R.id.rlSave, "field 'rlSave'"), R.id.rlSave, "field 'rlSave'", ViewGroup.class);
    }

    @Override
    public final void unbind()
    {
        VoiceChangerFragment fragment = target;
        if (fragment == null)
        {
        	// A second unbind throws here instead of touching fields that are already cleared.
        	throw new IllegalStateException("Bindings already cleared.");
        } else
        {
        	// target is cleared first, so the null check above catches any later call.
        	target = null;
        	fragment.rvVoice = null;
        	fragment.rvMoreEffect = null;
        	fragment.tvTitle = null;
        	fragment.ivTitleBack = null;
        	fragment.title = null;
        	fragment.content = null;
        	fragment.progressBar = null;
        	fragment.tvCancel = null;
        	fragment.tvProgress = null;
        	fragment.layout_progress = null;
        	fragment.layout_retry = null;
        	fragment.tvError = null;
        	fragment.tvRetry = null;
        	fragment.tvCancelRetry = null;
        	fragment.tvSave = null;
        	fragment.rlSave = null;
        	// Listeners are detached before the view references are dropped, so the views no
        	// longer hold the fragment through its onClick reference.
        	backView.setOnClickListener(null);
        	backView = null;
        	cancelView.setOnClickListener(null);
        	cancelView = null;
        	retryView.setOnClickListener(null);
        	retryView = null;
        	cancelRetryView.setOnClickListener(null);
        	cancelRetryView = null;
        	saveView.setOnClickListener(null);
        	saveView = null;
        	return;
        }
    }
}
