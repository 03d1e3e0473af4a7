/*
 * Wires a SaveResultFragment to its inflated layout. The constructor looks up each required view
 * by id, stores the typed ones in the fragment's fields, routes clicks on ten views to the
 * fragment's onClick and routes touches on flContent to its onTouch. Each view that gets a
 * listener is also kept in a field here so that unbind can detach the listener later. unbind must
 * run once, after the constructor; it clears the fragment's view fields and every listener set
 * here, and a second call throws.
 */
package com.android.ralletia.musicedit.ui;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;

/**
 * Silences the lint check that flags the touch listener on flContent, whose onTouch does not call
 * performClick itself.
 */
@SuppressLint("ClickableViewAccessibility")
public class SaveResultFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound; unbind sets it to null, which is how a repeated unbind is
     * detected.
     */
    public SaveResultFragment target;

    /**
     * These view holders exist only so unbind can remove the listeners put on them; nothing else
     * in this class reads them.
     */
    public View viewTitleBack;

    public View viewRight;

    public View viewPlayPause;

    public View viewRingtone;

    public View viewVoiceChange;

    public View viewRename;

    public View viewCut;

    public View viewVolumeChange;

    public View viewFadeIn;

    public View viewContent;

    /**
     * Runs once per inflated view tree. findRequiredView throws with the quoted description if the
     * id is absent from source, and castView throws if the view has another type, so a layout that
     * drops or retypes one of these views fails here rather than later.
     */
    public SaveResultFragment_ViewBinding(final SaveResultFragment target, View source) {
        this.target = target;

        View view;
        // tvTitle is stored in the fragment but gets no listener.
        target.tvTitle = Utils.castView(Utils.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'"), R.id.tvTitle, "field 'tvTitle'", AppCompatTextView.class);
        // Views that are both a field and a click target follow one pattern: look the view up
        // once, cast it into the fragment field, keep it in a holder field, then attach the
        // listener.
        view = Utils.findRequiredView(source, R.id.ivTitleBack, "field 'ivTitleBack' and method 'onClick'");
        target.ivTitleBack = Utils.castView(view, R.id.ivTitleBack, "field 'ivTitleBack'", AppCompatImageView.class);
        viewTitleBack = view;
        // DebouncingOnClickListener drops a click that arrives right after another, so a fast
        // double tap reaches onClick once. All these listeners forward to the same onClick, which
        // has to tell the views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivRight, "field 'ivRight' and method 'onClick'");
        target.ivRight = Utils.castView(view, R.id.ivRight, "field 'ivRight'", AppCompatImageView.class);
        viewRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.rvShareTo = Utils.castView(Utils.findRequiredView(source, R.id.rvShareTo, "field 'rvShareTo'"), R.id.rvShareTo, "field 'rvShareTo'", RecyclerView.class);
        target.tvPath = Utils.castView(Utils.findRequiredView(source, R.id.tvPath, "field 'tvPath'"), R.id.tvPath, "field 'tvPath'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.ivPlayPause, "field 'ivPlayPause' and method 'onClick'");
        target.ivPlayPause = Utils.castView(view, R.id.ivPlayPause, "field 'ivPlayPause'", AppCompatImageView.class);
        viewPlayPause = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvCurPos = Utils.castView(Utils.findRequiredView(source, R.id.tvCurPos, "field 'tvCurPos'"), R.id.tvCurPos, "field 'tvCurPos'", AppCompatTextView.class);
        target.seekBarPos = Utils.castView(Utils.findRequiredView(source, R.id.seekBarPos, "field 'seekBarPos'"), R.id.seekBarPos, "field 'seekBarPos'", AppCompatSeekBar.class);
        target.tvTotalDuration = Utils.castView(Utils.findRequiredView(source, R.id.tvTotalDuration, "field 'tvTotalDuration'"), R.id.tvTotalDuration, "field 'tvTotalDuration'", AppCompatTextView.class);
        target.rvResult = Utils.castView(Utils.findRequiredView(source, R.id.rvResult, "field 'rvResult'"), R.id.rvResult, "field 'rvResult'", RecyclerView.class);
        target.scrollView = Utils.castView(Utils.findRequiredView(source, R.id.scrollView, "field 'scrollView'"), R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
        view = Utils.findRequiredView(source, R.id.tvVoiceChange, "field 'tvVoiceChange' and method 'onClick'");
        target.tvVoiceChange = Utils.castView(view, R.id.tvVoiceChange, "field 'tvVoiceChange'", AppCompatTextView.class);
        viewVoiceChange = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.layoutAd = Utils.castView(Utils.findRequiredView(source, R.id.layoutAd, "field 'layoutAd'"), R.id.layoutAd, "field 'layoutAd'", ViewGroup.class);
        // layout_ringtone and the views after it get a click listener but no fragment field, so
        // the fragment sees them only through the View passed to onClick.
        view = Utils.findRequiredView(source, R.id.layout_ringtone, "method 'onClick'");
        viewRingtone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_rename, "method 'onClick'");
        viewRename = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvCut, "method 'onClick'");
        viewCut = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvVolumeChange, "method 'onClick'");
        viewVolumeChange = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvFadeIn, "method 'onClick'");
        viewFadeIn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // flContent gets a touch listener instead of a click listener, so it forwards raw
        // MotionEvents to the fragment.
        view = Utils.findRequiredView(source, R.id.flContent, "method 'onTouch'");
        viewContent = view;
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View p0, MotionEvent p1) {
                target.onTouch(p0, p1);
                // Returning true marks every touch on flContent as consumed, whatever the
                // fragment's onTouch does, so the view's own touch and click handling never runs
                // after it.
                return true;
            }
        });
    }

    @Override
    public void unbind() {
        // The target is copied to a local and the field is nulled before any clearing, so a second
        // call finds null and throws instead of reaching the already-nulled holders.
        SaveResultFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls each view field the constructor filled, dropping the fragment's references to the
        // old view tree.
        target.tvTitle = null;
        target.ivTitleBack = null;
        target.ivRight = null;
        target.rvShareTo = null;
        target.tvPath = null;
        target.ivPlayPause = null;
        target.tvCurPos = null;
        target.seekBarPos = null;
        target.tvTotalDuration = null;
        target.rvResult = null;
        target.scrollView = null;
        target.tvVoiceChange = null;
        target.layoutAd = null;

        // Listeners are removed before the holders are nulled, because several of these views have
        // no fragment field and can only be reached through the holders.
        viewTitleBack.setOnClickListener(null);
        viewTitleBack = null;
        viewRight.setOnClickListener(null);
        viewRight = null;
        viewPlayPause.setOnClickListener(null);
        viewPlayPause = null;
        viewVoiceChange.setOnClickListener(null);
        viewVoiceChange = null;
        viewRingtone.setOnClickListener(null);
        viewRingtone = null;
        viewRename.setOnClickListener(null);
        viewRename = null;
        viewCut.setOnClickListener(null);
        viewCut = null;
        viewVolumeChange.setOnClickListener(null);
        viewVolumeChange = null;
        viewFadeIn.setOnClickListener(null);
        viewFadeIn = null;
        // flContent was given a touch listener rather than a click listener, so that is what gets
        // cleared.
        viewContent.setOnTouchListener(null);
        viewContent = null;
    }
}
