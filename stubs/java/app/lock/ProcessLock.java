// Stand-in for Firebase's CrossProcessLock (Firebase is not served here): one app process runs in
// this host, so the lock only has to order the threads of this process.
package app.lock;

import android.content.Context;

import java.util.concurrent.locks.ReentrantLock;

public final class ProcessLock {
    private static final ReentrantLock LOCK = new ReentrantLock();

    private ProcessLock() {
    }

    public static ProcessLock acquire(Context context) {
        LOCK.lock();
        return new ProcessLock();
    }

    public void release() {
        LOCK.unlock();
    }
}
