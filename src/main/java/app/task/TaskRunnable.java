package app.task;

import app.ads.BillingManager;

/**
 * Connects the billing client off the calling thread; runnable runs when the attempt ends.
 */
public final class TaskRunnable implements Runnable {
    public final Object target;
    public final Runnable runnable;
    public final int kind;

    public TaskRunnable(Object target, Runnable runnable, int kind) {
        this.target = target;
        this.runnable = runnable;
        this.kind = kind;
    }

    @Override
    public final void run() {
        ((BillingManager) target).startConnection(runnable);
    }
}
