/*
 * Copies each frame's animated value into the alpha of the fragment's flAudioFolder view.
 */
package com.android.ralletia.musicedit.ui;

import android.animation.ValueAnimator;

public final class FolderAlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final AudioSelectFragment fragment;

    public FolderAlphaUpdateListener(AudioSelectFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        AudioSelectFragment fragment = this.fragment;


        int defaultPosition = AudioSelectFragment.DEFAULT_POSITION;

        // The animator must produce Float values, as ValueAnimator.ofFloat does; any other type
        // makes this cast throw ClassCastException.
        float alphaValue = (Float) valueAnimator.getAnimatedValue();
        fragment.flAudioFolder.setAlpha(alphaValue);
    }
}
