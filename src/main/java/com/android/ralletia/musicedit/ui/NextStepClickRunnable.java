/*
 * Clicks the fragment's next-step button only when the stored free-save count is at least
 * minCount. For example, with minCount 1 a count of 0 does nothing and a count of 1 clicks.
 */
package com.android.ralletia.musicedit.ui;

import app.audioutil.AppPrefs;

public final class NextStepClickRunnable implements Runnable {

    public final AudioSelectFragment fragment;
    public final int minCount;

    public NextStepClickRunnable(AudioSelectFragment fragment, int minCount) {
        this.fragment = fragment;
        this.minCount = minCount;
    }

    @Override
    public void run() {
        AudioSelectFragment f = fragment;
        int min = minCount;
        if (AppPrefs.getFreeSaveCount(f.context) >= min) {
            f.tvNextStep.callOnClick();
        }
    }
}
