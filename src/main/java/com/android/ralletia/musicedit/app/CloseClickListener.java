/*
 * Forwards clicks on the close view, filtered by Butter Knife's debouncing base class, to the pay
 * activity's shared onClick handler.
 */
package com.android.ralletia.musicedit.app;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class CloseClickListener extends DebouncingOnClickListener {
    public final PayActivity activity;

    public CloseClickListener(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doClick(View view) {
        this.activity.onClick(view);
    }
}
