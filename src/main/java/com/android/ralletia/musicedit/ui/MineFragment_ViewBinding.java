/*
 * Connects MineFragment's layout to its fields and to its click handler. The constructor finds
 * each required view by id, casts it into the matching field and, for the five tappable views,
 * installs a DebouncingOnClickListener that forwards to target.onClick. The tappable views are
 * also kept here so unbind can detach their listeners. unbind clears everything and can succeed
 * only once.
 */
package com.android.ralletia.musicedit.ui;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;

public class MineFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind. Its null value marks the bindings as already cleared.
     */
    public MineFragment target;

    /**
     * Kept only so unbind can remove this view's click listener. The next four fields serve the
     * same purpose.
     */
    public View viewUserCover;

    public View viewUserName;

    public View viewClickLogin;

    public View viewGoVip;

    public View viewIcpLink;

    /**
     * findRequiredView fails with the given description when the id is missing from source.
     * castView fails when the view is not of the expected class. In either case binding stops with
     * an error rather than leaving a field null.
     */
    public MineFragment_ViewBinding(final MineFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.ivUserCover, "field 'ivUserCover' and method 'onClick'");
        target.ivUserCover = Utils.castView(view, R.id.ivUserCover, "field 'ivUserCover'", AppCompatImageView.class);
        viewUserCover = view;
        // The debouncing listener ignores a tap that comes before the previous one is re-enabled,
        // so a quick double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvUserName, "field 'tvUserName' and method 'onClick'");
        target.tvUserName = Utils.castView(view, R.id.tvUserName, "field 'tvUserName'", AppCompatTextView.class);
        viewUserName = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvClickLogin, "field 'tvClickLogin' and method 'onClick'");
        target.tvClickLogin = Utils.castView(view, R.id.tvClickLogin, "field 'tvClickLogin'", AppCompatTextView.class);
        viewClickLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // rvMine, ivVipBackground and cardViewVip are bound to fields only, with no click
        // listener.
        target.rvMine = Utils.castView(Utils.findRequiredView(source, R.id.rvMine, "field 'rvMine'"), R.id.rvMine, "field 'rvMine'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.viewGoVIP, "field 'viewGoVIP' and method 'onClick'");
        target.viewGoVIP = Utils.castView(view, R.id.viewGoVIP, "field 'viewGoVIP'", ViewGroup.class);
        viewGoVip = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.ivVipBackground = Utils.castView(Utils.findRequiredView(source, R.id.ivVipBackground, "field 'ivVipBackground'"), R.id.ivVipBackground, "field 'ivVipBackground'", AppCompatImageView.class);
        target.cardViewVip = Utils.castView(Utils.findRequiredView(source, R.id.cardViewVip, "field 'cardViewVip'"), R.id.cardViewVip, "field 'cardViewVip'", CardView.class);
        // tvICPLink gets a click listener but no field, so the only reference to it is
        // viewIcpLink.
        view = Utils.findRequiredView(source, R.id.tvICPLink, "method 'onClick'");
        viewIcpLink = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public final void unbind() {
        MineFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivUserCover = null;
        target.tvUserName = null;
        target.tvClickLogin = null;
        target.rvMine = null;
        target.viewGoVIP = null;
        target.ivVipBackground = null;
        target.cardViewVip = null;

        viewUserCover.setOnClickListener(null);
        viewUserCover = null;
        viewUserName.setOnClickListener(null);
        viewUserName = null;
        viewClickLogin.setOnClickListener(null);
        viewClickLogin = null;
        viewGoVip.setOnClickListener(null);
        viewGoVip = null;
        viewIcpLink.setOnClickListener(null);
        viewIcpLink = null;
    }
}
