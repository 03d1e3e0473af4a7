/*
 * Looks up the loading dialog's two progress bars and its progress text in the inflated root,
 * stores them into the fragment's fields, and clears them again in unbind. Every lookup is
 * required, so a missing id or a wrong view type throws during construction. unbind clears target
 * before nulling the fields, so a second call throws instead of repeating.
 */
package com.android.ralletia.musicedit.ui;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;

public class LoadingFragment_ViewBinding implements Unbinder {
    public LoadingFragment target;

    public LoadingFragment_ViewBinding(LoadingFragment target, View source) {
        this.target = target;

        target.pbLoad = Utils.castView(Utils.findRequiredView(source, R.id.pbLoad, "field 'pbLoad'"), R.id.pbLoad, "field 'pbLoad'", ProgressBar.class);
        target.pbLoadProgress = Utils.castView(Utils.findRequiredView(source, R.id.pbLoadProgress, "field 'pbLoadProgress'"), R.id.pbLoadProgress, "field 'pbLoadProgress'", ProgressBar.class);
        target.tvProgress = Utils.castView(Utils.findRequiredView(source, R.id.tvProgress, "field 'tvProgress'"), R.id.tvProgress, "field 'tvProgress'", AppCompatTextView.class);
    }

    @Override
    public final void unbind() {
        LoadingFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, setProgressText and setProgressPercent skip their view updates through their
        // null checks.
        target.pbLoad = null;
        target.pbLoadProgress = null;
        target.tvProgress = null;
    }
}
