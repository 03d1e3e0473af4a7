/*
 * Counts down four seconds in one-second ticks for the splash screen, storing the seconds left on
 * the activity, and at the end asks the application to show an app-open ad with the activity as
 * both host and callback.
 */
package com.android.ralletia.musicedit.app;

import android.os.CountDownTimer;

import java.util.concurrent.TimeUnit;

public final class SplashCountDownTimer extends CountDownTimer {
    public final SplashActivity splashActivity;

    @Override
    public final void onFinish() {
        this.splashActivity.remainingSeconds = 0L;
        RalleTiaApplication application = this.splashActivity.app;
        if (application != null) {
            application.showAdIfAvailable(this.splashActivity, this.splashActivity);
        }
    }

    public SplashCountDownTimer(SplashActivity splashActivity) {
        super(4000L, 1000L);
        this.splashActivity = splashActivity;
    }

    @Override
    public final void onTick(long j) {
        // toSeconds truncates, so one is added to round up; 3400 ms left gives 3 + 1 = 4.
        this.splashActivity.remainingSeconds = TimeUnit.MILLISECONDS.toSeconds(j) + 1;
    }
}
