/*
 * Looks up the file explorer's views inside the inflated root, stores them into the fragment's
 * fields, and wires the grant view to the fragment's onClick through ClickListener; unbind later
 * reverses all of this. The constructor must run after the layout exists, because every lookup is
 * required and Butter Knife's Utils throws if an id is missing or a view has the wrong type.
 * unbind may run only once: it clears target first, so a second call throws instead of repeating.
 */
package com.android.ralletia.musicedit.ui;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;

public class FileExplorerFragment_ViewBinding implements Unbinder {
    public FileExplorerFragment target;

    /**
     * The grant view is kept only here, not on the fragment, so that unbind can still detach its
     * click listener.
     */
    public View tvGrant;

    public FileExplorerFragment_ViewBinding(final FileExplorerFragment target, View source) {
        this.target = target;

        View view;
        target.flPermissionTip = Utils.castView(Utils.findRequiredView(source, R.id.flPermissionTip, "field 'flPermissionTip'"), R.id.flPermissionTip, "field 'flPermissionTip'", ViewGroup.class);
        target.tvPermission = Utils.castView(Utils.findRequiredView(source, R.id.tvPermission, "field 'tvPermission'"), R.id.tvPermission, "field 'tvPermission'", AppCompatTextView.class);
        target.rvRemoveDisk = Utils.castView(Utils.findRequiredView(source, R.id.rvRemoveDisk, "field 'rvRemoveDisk'"), R.id.rvRemoveDisk, "field 'rvRemoveDisk'", RecyclerView.class);
        target.rvList = Utils.castView(Utils.findRequiredView(source, R.id.rvList, "field 'rvList'"), R.id.rvList, "field 'rvList'", RecyclerView.class);
        target.rvHead = Utils.castView(Utils.findRequiredView(source, R.id.rvHead, "field 'rvHead'"), R.id.rvHead, "field 'rvHead'", RecyclerView.class);
        target.layout_empty_folder = Utils.castView(Utils.findRequiredView(source, R.id.layout_empty_folder, "field 'layout_empty_folder'"), R.id.layout_empty_folder, "field 'layout_empty_folder'", ViewGroup.class);
        // The description string names the bound method and is used only in the error message if
        // the view is missing.
        view = Utils.findRequiredView(source, R.id.tvGrant, "method 'onClick'");
        tvGrant = view;
        view.setOnClickListener(new ClickListener(target));
    }

    @Override
    public final void unbind() {
        FileExplorerFragment target = this.target;
        // A null target means unbind already ran, so this check rejects a repeated call before any
        // field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.flPermissionTip = null;
        target.tvPermission = null;
        target.rvRemoveDisk = null;
        target.rvList = null;
        target.rvHead = null;
        target.layout_empty_folder = null;

        tvGrant.setOnClickListener(null);
        this.tvGrant = null;
    }
}
