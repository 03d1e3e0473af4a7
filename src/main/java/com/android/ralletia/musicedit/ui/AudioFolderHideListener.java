/*
 * Runs when the folder panel's hide animation ends: it removes the panel from layout, runs the end
 * action if one is set, and then clears the fragment's folder animator reference.
 */
package com.android.ralletia.musicedit.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * AnimatorListener for hiding folder panel with animation
 */
public final class AudioFolderHideListener extends AnimatorListenerAdapter {

    public final AudioSelectFragment fragment;
    public final Runnable endAction;

    public AudioFolderHideListener(AudioSelectFragment fragment) {
        this.fragment = fragment;
        // The only constructor sets this to null, so the check in onAnimationEnd never runs an
        // action.
        this.endAction = null;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        AudioSelectFragment f = fragment;
        f.flAudioFolder.setVisibility(View.GONE);

        Runnable action = endAction;
        if (action != null) {
            action.run();
        }
        f.folderAnimator = null;
    }
}
