/*
 * Abstract action holding a fixed priority and span; each subclass supplies the onProcess work.
 */
package app.event;

import k1.b_2;

public abstract class ScheduledAction {

    public final int priority;
    public final int span;

    public ScheduledAction(int Priority, int Span) {
        this.priority = Priority;
        this.span = Span;
    }

    public abstract void onProcess(b_2 what);

}
