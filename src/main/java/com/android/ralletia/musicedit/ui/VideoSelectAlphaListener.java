/*
 * Copies each animation frame's float value onto the video list panel's alpha. The animator must
 * produce floats, since the cast fails for any other value type.
 */
package com.android.ralletia.musicedit.ui;

import android.animation.ValueAnimator;

import androidx.annotation.NonNull;

/**
 * AnimatorUpdateListener for VideoSelectFragment alpha transitions
 */
public final class VideoSelectAlphaListener implements ValueAnimator.AnimatorUpdateListener {

    public final VideoSelectFragment fragment;

    public VideoSelectAlphaListener(VideoSelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationUpdate(@NonNull ValueAnimator animation) {
        VideoSelectFragment f = fragment;
        float alpha = (float) animation.getAnimatedValue();
        f.flVideoList.setAlpha(alpha);
    }
}
