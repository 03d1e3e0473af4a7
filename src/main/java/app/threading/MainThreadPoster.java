/*
 * Provides one lazily created instance for running work on the Android main thread. getInstance
 * uses double-checked locking on the class with a volatile field. mainExecutor passes each task to
 * currentHolder.b, and post creates currentHolder.c from the main Looper on first use.
 */
package app.threading;

import android.os.Looper;

import ca.g_2;

import app.threading.b_2;

import java.util.Objects;
import java.util.concurrent.Executor;

public final class MainThreadPoster extends g_2 {

    public b_2 mainHolder;
    /**
     * Both fields start as the same new b_2 object.
     */
    public b_2 currentHolder = mainHolder = new b_2();
    public static volatile MainThreadPoster instance;
    public static final Executor mainExecutor = new Executor() {
        @Override
        public final void execute(Runnable r) {
            getInstance().currentHolder.b.execute(r);
        }
    };

    public static MainThreadPoster getInstance() {
        if (instance != null) {
            return instance;
        }
        synchronized (MainThreadPoster.class) {
            if (instance == null) {
                instance = new MainThreadPoster();
            }
        }
        return instance;
    }

    public final boolean isMainThread() {
        Objects.requireNonNull(currentHolder);
        // Compares the main Looper's thread with the caller's thread, so it can be called from any
        // thread.
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    public final void post(Runnable r) {
        b_2 h = currentHolder;
        if (h.c == null) {
            // h.a is the lock, and c is checked again inside it, so only one thread creates it.
            synchronized (h.a) {
                if (h.c == null) {
                    h.c = b_2.x(Looper.getMainLooper());
                }
            }
        }
        h.c.post(r);
    }

}
