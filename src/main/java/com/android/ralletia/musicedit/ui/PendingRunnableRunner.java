/*
 * The shared instances choose their behaviour by type. Type 0 runs the ringtone helper's pending
 * action once and then clears it; type 1, and any other value, does nothing.
 */
package com.android.ralletia.musicedit.ui;

import app.audioutil.RingtoneUtils;

/**
 * Runnable implementation that runs the pending ringtone action
 */
public final class PendingRunnableRunner implements Runnable {

    public static final PendingRunnableRunner RUN_PENDING = new PendingRunnableRunner(0);
    public static final PendingRunnableRunner NO_OP = new PendingRunnableRunner(1);

    public final int type;

    public PendingRunnableRunner(int type) {
        this.type = type;
    }

    @Override
    public void run() {
        switch (type) {
            case 0:
                Runnable action = RingtoneUtils.pendingAction;
                if (action != null) {
                    action.run();
                    // The action is cleared only after it returns, so an exception inside it
                    // leaves it in place.
                    RingtoneUtils.pendingAction = null;
                }
                break;
            case 1:
                // No-op
                break;
        }
    }
}
