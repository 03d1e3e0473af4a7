/*
 * Copies each animation frame's value onto the folder panel's alpha. The animator must produce
 * float values; an int or any other value type makes the cast fail.
 */
package com.android.ralletia.musicedit.ui;

import android.animation.ValueAnimator;

import androidx.annotation.NonNull;

/**
 * AnimatorUpdateListener for folder panel alpha animation
 */
public final class FolderAlphaAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

    public final AudioSelectFragment fragment;

    public FolderAlphaAnimatorListener(AudioSelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationUpdate(@NonNull ValueAnimator animation) {
        AudioSelectFragment f = fragment;
        float alpha = (float) animation.getAnimatedValue();
        f.flAudioFolder.setAlpha(alpha);
    }
}
