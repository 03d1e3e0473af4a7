/*
 * Binds a VideoSelectFragment's views to its fields, looking each one up by id under the given
 * root and casting it to the field's type. Ten clickable views are also given a debounced listener
 * that forwards the click to the fragment's single onClick method. That method must therefore tell
 * the views apart by id. unbind undoes the binding: it clears the fourteen fragment fields,
 * detaches every listener and can run only once.
 */
package com.android.ralletia.musicedit.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class VideoSelectFragment_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind uses it to detect a second call and sets it to null.
     */
    public VideoSelectFragment target;
    /**
     * The clickable views are kept here as well as on the fragment so unbind can still reach them
     * to remove listeners after the fragment's fields are cleared.
     */
    public View tvTitleView;
    public View ivTitleBackView;
    public View ivRightView;
    public View ivFolderView;
    public View tvExtractView;
    public View flVideoListView;
    public View ivArrowView;
    public View tvSearchView;
    public View ivClearSearchView;
    public View rlTitleView;

    /**
     * source is the root searched for every id. A missing id or a view of the wrong class throws,
     * and the message includes the description string, so a layout change that drops one of these
     * ids fails here rather than later with a null field.
     */
    public VideoSelectFragment_ViewBinding(final VideoSelectFragment target, View source) {
        this.target = target;

        // The description names both the field and the method because this view is stored on the
        // fragment and also wired for clicks.
        View view = Utils.findRequiredView(source, R.id.tvTitle, "field 'tvTitle' and method 'onClick'");
        target.tvTitle = Utils.castView(view, R.id.tvTitle, "field 'tvTitle'", AppCompatTextView.class);
        tvTitleView = view;
        // DebouncingOnClickListener ignores clicks that arrive before the previous click has been
        // handled, so a fast double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivTitleBack, "field 'ivTitleBack' and method 'onClick'");
        target.ivTitleBack = Utils.castView(view, R.id.ivTitleBack, "field 'ivTitleBack'", AppCompatImageView.class);
        ivTitleBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The two lists and the search, loading and progress views below are bound as fields only
        // and get no click listener.
        target.rvVideoList = Utils.castView(Utils.findRequiredView(source, R.id.rvVideoList, "field 'rvVideoList'"), R.id.rvVideoList, "field 'rvVideoList'", RecyclerView.class);
        target.rvVideo = Utils.castView(Utils.findRequiredView(source, R.id.rvVideo, "field 'rvVideo'"), R.id.rvVideo, "field 'rvVideo'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tvExtract, "field 'tvExtract' and method 'onClick'");
        target.tvExtract = Utils.castView(view, R.id.tvExtract, "field 'tvExtract'", FloatingActionButton.class);
        tvExtractView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.flVideoList, "field 'flVideoList' and method 'onClick'");
        target.flVideoList = Utils.castView(view, R.id.flVideoList, "field 'flVideoList'", FrameLayout.class);
        flVideoListView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivArrow, "field 'ivArrow' and method 'onClick'");
        target.ivArrow = Utils.castView(view, R.id.ivArrow, "field 'ivArrow'", AppCompatImageView.class);
        ivArrowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.llSearch = Utils.castView(Utils.findRequiredView(source, R.id.llSearch, "field 'llSearch'"), R.id.llSearch, "field 'llSearch'", ViewGroup.class);
        target.etSearch = Utils.castView(Utils.findRequiredView(source, R.id.etSearch, "field 'etSearch'"), R.id.etSearch, "field 'etSearch'", AppCompatEditText.class);
        view = Utils.findRequiredView(source, R.id.ivClearSearch, "field 'ivClearSearch' and method 'onClick'");
        target.ivClearSearch = Utils.castView(view, R.id.ivClearSearch, "field 'ivClearSearch'", AppCompatImageView.class);
        ivClearSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvSearch, "field 'tvSearch' and method 'onClick'");
        target.tvSearch = Utils.castView(view, R.id.tvSearch, "field 'tvSearch'", AppCompatTextView.class);
        tvSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.rlLoading = Utils.castView(Utils.findRequiredView(source, R.id.rlLoading, "field 'rlLoading'"), R.id.rlLoading, "field 'rlLoading'", RelativeLayout.class);
        target.tvProgress = Utils.castView(Utils.findRequiredView(source, R.id.tvProgress, "field 'tvProgress'"), R.id.tvProgress, "field 'tvProgress'", AppCompatTextView.class);
        target.pbLoad = Utils.castView(Utils.findRequiredView(source, R.id.pbLoad, "field 'pbLoad'"), R.id.pbLoad, "field 'pbLoad'", ProgressBar.class);
        // ivRight, ivFolder and rlTitle are bound only for clicks: no fragment field receives them
        // and no cast is done, so only their View reference is kept here.
        view = Utils.findRequiredView(source, R.id.ivRight, "method 'onClick'");
        ivRightView = view ;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivFolder, "method 'onClick'");
        ivFolderView = view ;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlTitle, "method 'onClick'");
        rlTitleView = view ;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Read into a local so the fields can be cleared through it after this.target is set to
        // null.
        VideoSelectFragment target = this.target;
        // Calling unbind twice throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;
        target.tvTitle = null;
        target.ivTitleBack = null;
        target.rvVideoList = null;
        target.rvVideo = null;
        target.tvExtract = null;
        target.flVideoList = null;
        target.ivArrow = null;
        target.llSearch = null;
        target.etSearch = null;
        target.ivClearSearch = null;
        target.tvSearch = null;
        target.rlLoading = null;
        target.tvProgress = null;
        target.pbLoad = null;

        // Removing each listener drops the anonymous listener, which captures target, so the views
        // no longer hold a reference to the fragment after unbinding.
        tvTitleView.setOnClickListener(null);
        tvTitleView = null;
        ivTitleBackView.setOnClickListener(null);
        ivTitleBackView = null;
        ivRightView.setOnClickListener(null);
        ivRightView = null;
        ivFolderView.setOnClickListener(null);
        ivFolderView = null;
        tvExtractView.setOnClickListener(null);
        tvExtractView = null;
        flVideoListView.setOnClickListener(null);
        flVideoListView = null;
        ivArrowView.setOnClickListener(null);
        ivArrowView = null;
        ivClearSearchView.setOnClickListener(null);
        ivClearSearchView = null;
        tvSearchView.setOnClickListener(null);
        tvSearchView = null;
        rlTitleView.setOnClickListener(null);
        rlTitleView = null;
    }
}
