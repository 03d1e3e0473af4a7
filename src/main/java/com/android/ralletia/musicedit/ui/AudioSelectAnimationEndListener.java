/*
 * Clears the fragment's folder animator reference when a transition animation ends, after running
 * the end action if one is set. Unlike the hide listener, it leaves the panel's visibility alone.
 */
package com.android.ralletia.musicedit.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * AnimatorListenerAdapter for AudioSelectFragment transitions
 * Performs cleanup and runs optional end action
 */
public final class AudioSelectAnimationEndListener extends AnimatorListenerAdapter {

    public final AudioSelectFragment fragment;
    public final Runnable endAction;

    public AudioSelectAnimationEndListener(AudioSelectFragment fragment) {
        this.fragment = fragment;
        this.endAction = null;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // The only constructor leaves endAction null, so nothing runs here.
        Runnable action = endAction;
        if (action != null) {
            action.run();
        }
        fragment.folderAnimator = null;
    }
}
