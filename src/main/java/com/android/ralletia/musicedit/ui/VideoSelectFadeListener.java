/*
 * Sets the video list panel's alpha to the animator's current float value on each frame, the same
 * work VideoSelectAlphaListener does. A non-float animator makes the cast fail.
 */
package com.android.ralletia.musicedit.ui;

import android.animation.ValueAnimator;

import androidx.annotation.NonNull;

/**
 * AnimatorUpdateListener for VideoSelectFragment
 * Updates view alpha during transitions
 */
public final class VideoSelectFadeListener implements ValueAnimator.AnimatorUpdateListener {

    public final VideoSelectFragment fragment;

    public VideoSelectFadeListener(VideoSelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationUpdate(@NonNull ValueAnimator animation) {
        VideoSelectFragment f = fragment;
        float alpha = (float) animation.getAnimatedValue();
        f.flVideoList.setAlpha(alpha);
    }
}
