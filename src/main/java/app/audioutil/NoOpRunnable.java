/*
 * Runnable that does nothing; the ringtone menu uses it as its cancel action.
 */
package app.audioutil;

public final class NoOpRunnable implements Runnable {
    
    @Override
    public void run() {
    }
}
