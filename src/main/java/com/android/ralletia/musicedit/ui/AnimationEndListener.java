/*
 * Runs an optional callback when an animation ends and then clears the fragment's currentAnimator,
 * so the fragment stops holding an animator that has finished.
 */
package com.android.ralletia.musicedit.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class AnimationEndListener extends AnimatorListenerAdapter {
    public final VideoSelectFragment fragment;
    public final Runnable onEnd;

    public AnimationEndListener(VideoSelectFragment videoSelectFragment, Runnable runnable) {
        this.fragment = videoSelectFragment;
        this.onEnd = runnable;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        Runnable runnable = this.onEnd;
        if (runnable != null) {
            runnable.run();
        }
        // Cleared after the callback runs, so the callback still finds the ending animator in
        // currentAnimator.
        this.fragment.currentAnimator = null;
    }
}
