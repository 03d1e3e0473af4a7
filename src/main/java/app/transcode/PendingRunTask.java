/*
 * Runnable whose kind 0, shared as clearInstance, runs the transcode deferred in
 * TranscodeHelper.pendingRunnable once and then clears it; other kinds only read a static field.
 */
package app.transcode;

import com.android.ralletia.musicedit.ui.MainFragment;

public final class PendingRunTask implements Runnable {
    public static final PendingRunTask clearInstance = new PendingRunTask(0);
    public final int kind;

    public PendingRunTask(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                Runnable runnable = TranscodeHelper.pendingRunnable;
                if (runnable != null) {
                    runnable.run();
                    // Cleared only after the run returns, so a runnable that throws stays pending.
                    TranscodeHelper.pendingRunnable = null;
                }
                return;
            }
            default:
                int i = MainFragment.DEFAULT_CODE;
        }
    }
}
