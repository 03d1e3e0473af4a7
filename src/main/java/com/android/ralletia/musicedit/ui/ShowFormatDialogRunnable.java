/*
 * Shows a new SelectFormatFragment on the activity's fragment manager under the tag
 * SelectFormatFragment, with its listener set to an AppCallbacks built around this runnable.
 */
package com.android.ralletia.musicedit.ui;

import androidx.fragment.app.FragmentActivity;

import app.ads.AppCallbacks;

public final class ShowFormatDialogRunnable implements Runnable {
    public final FragmentActivity activity;
    public final AudioSelectFragment fragment;

    public ShowFormatDialogRunnable(AudioSelectFragment audioSelectFragment, FragmentActivity fragmentActivity) {
        this.fragment = audioSelectFragment;
        this.activity = fragmentActivity;
    }

    public final void run() {
        SelectFormatFragment selectFormatFragment = new SelectFormatFragment();
        // The listener is assigned before show, so the dialog already has it when the user picks a
        // format.
        selectFormatFragment.listener = new AppCallbacks(this);
        selectFormatFragment.show(this.activity.getSupportFragmentManager(), "SelectFormatFragment");
    }
}
