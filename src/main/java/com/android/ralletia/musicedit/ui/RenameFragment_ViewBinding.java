/*
 * Binds a RenameFragment to its view: the name box goes into etName, and Cancel and OK each get a
 * listener built from a method reference to the fragment's onClick. The two buttons are kept only
 * so unbind can remove their listeners. unbind clears etName and throws on a second call.
 */
package com.android.ralletia.musicedit.ui;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;

public class RenameFragment_ViewBinding implements Unbinder {
    public RenameFragment target;
    public View cancelView;
    public View okView;

    public RenameFragment_ViewBinding(final RenameFragment renameFragment, View view) {
        this.target = renameFragment;
        // The description string appears in ButterKnife's error if etName is missing from the
        // layout.
        renameFragment.etName = Utils.castView(Utils.findRequiredView(view, R.id.etName, "field 'etName'"), R.id.etName, "field 'etName'", AppCompatEditText.class);
        View b = Utils.findRequiredView(view, R.id.tvCancel, "method 'onClick'");
        this.cancelView = b;
        b.setOnClickListener(new CancelClickListener(renameFragment::onClick));
        View b2 = Utils.findRequiredView(view, R.id.tvOk, "method 'onClick'");
        this.okView = b2;
        b2.setOnClickListener(new OkClickListener(renameFragment::onClick));
    }

    @Override // butterknife.Unbinder
    public final void unbind() {
        RenameFragment renameFragment = this.target;
        // target being null means the bindings were already cleared.
        if (renameFragment != null) {
            this.target = null;
            renameFragment.etName = null;
            this.cancelView.setOnClickListener(null);
            this.cancelView = null;
            this.okView.setOnClickListener(null);
            this.okView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
