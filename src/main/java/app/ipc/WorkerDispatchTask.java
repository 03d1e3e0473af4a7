package app.ipc;

import com.android.ralletia.musicedit.curtomView.SplitSeekBar;
import com.android.ralletia.musicedit.ui.AudioPitchFragment;
import com.android.ralletia.musicedit.ui.BaseActivity;
import com.android.ralletia.musicedit.ui.MineFragment;
import com.android.ralletia.musicedit.ui.TTSGoogleFragment;
import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;
import com.kongzue.dialogx.dialogs.WaitDialog;

import app.core.AppHandle;
import app.installations.InstallationManager;
import app.installations.InstallationRegisterTask;
import app.installations.store.EntryStore;
import app.installations.store.StoredEntry;
import app.installations.store.StoredEntryValue;
import app.lock.ProcessLock;

/*
 * Imports of the bodies kept out of the build:
import androidx.work.impl.workers.ConstraintTrackingWorker;
import java.util.ArrayDeque;
import java.util.concurrent.ThreadPoolExecutor;
import app.concurrent.PendingFuture;
import app.net.pool.IdleConnectionPool;
import app.net.pool.PooledConnection;
import app.net.util.NetUtil;
import app.task.ActionRunnable;
import app.task.DelegateResults;
import app.util.collections.ListUtils;
import app.work.constraints.ConstraintWatcher;
import app.work.core.WorkManagerCore;
import app.work.futures.BaseFuture;
import app.work.futures.ResultFuture;
import app.work.log.WorkLogger;
import app.work.model.WorkSpecEntry;
import app.work.model.WorkSpecStore;
import app.work.trackers.TrackerBundle;
*/

/**
 * Runs one of several unrelated actions on target, picked by kind. Target must be of the type the
 * chosen case casts to, or run throws ClassCastException. Kinds 0 to 7 have their own cases; any
 * other value runs the connection-pool cleanup loop.
 */
public final class WorkerDispatchTask implements Runnable {

    public final int kind;
    public final Object target;

    @Override
    public final void run() {
        switch (kind) {
            // Kinds 0 and 1 were Room's query logger and WorkManager's constraint-tracking
            // worker, merged into this class; the app never posts them. Their decompiled bodies
            // stay below, out of the build.
            case 0:
            case 1:
                return;
            /*
            case 0: {
                final QueryLogDatabase this_ = (QueryLogDatabase) target;
                this_.queryCallback.onQuery();
                return;
            }
            case 1: {
                final ConstraintTrackingWorker this_ = (ConstraintTrackingWorker) target;
                // If B already holds a cancelled state, no delegate is created and B is left as it
                // is.
                if (this_.B.value instanceof BaseFuture.CancelledState) {
                    return;
                }
                // We first try to get the name of the delegating class.
                String delegatingClassName = this_.getInputData().b(
                        "androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME");
                WorkLogger log = WorkLogger.get();
                final boolean isEmpty =
                        delegatingClassName == null || delegatingClassName.length() == 0;
                // A null name and an empty name are both treated as "no delegate". The work fails
                // with no retry.
                if (isEmpty) {
                    log.error(DelegateResults.TAG, "No worker to delegate to." );
                    final ResultFuture<androidx.work.c_2.a_2> future = this_.B;
                    DelegateResults.setFailed(future);
                    return;
                }
                this_.C = this_.getWorkerFactory().a(
                        this_.getApplicationContext(), delegatingClassName,
                        this_.y);
                // The factory can give no worker for the name. That also fails the work instead of
                // retrying it.
                if (this_.C == null) {
                    log.debug(DelegateResults.TAG, "No worker to delegate to." );
                    final ResultFuture<androidx.work.c_2.a_2> future = this_.B;
                    DelegateResults.setFailed(future);
                    return;
                }
                final WorkManagerCore workManagerImpl =
                        WorkManagerCore.getInstance(this_.getApplicationContext());
                final WorkSpecStore workSpecDao =
                        workManagerImpl.database.workSpecStore();
                final String id = this_.getId().toString();
                final WorkSpecEntry workSpec = workSpecDao.getWorkSpec(id);
                // The spec can already be gone from the store. The work then fails before any
                // constraint tracking starts.
                if (workSpec == null) {
                    final ResultFuture<androidx.work.c_2.a_2> future = this_.B;
                    DelegateResults.setFailed(future);
                    return;
                }
                final TrackerBundle trackers = workManagerImpl.trackers;
                final ConstraintWatcher constraintsTracker = new ConstraintWatcher(trackers, this_);
                // The watcher is given only this one spec, so the check below answers for this
                // worker alone.
                constraintsTracker.replace(ListUtils.listOf(workSpec));
                final String id2 = this_.getId().toString();
                // Unmet constraints request a retry rather than a failure, so the work is run
                // again later.
                if (!constraintsTracker.areAllConstraintsMet(id2)) {
                    log.debug(DelegateResults.TAG, "Constraints not met for delegate " + delegatingClassName +
                            ". Requesting retry.");
                    final ResultFuture<androidx.work.c_2.a_2> future = this_.B;
                    DelegateResults.setRetry(future);
                    return;
                }
                log.debug(DelegateResults.TAG, "Constraints met for delegate " + delegatingClassName );
                try {
                    androidx.work.c_2 delegate = this_.C;
                    final PendingFuture<androidx.work.c_2.a_2> innerFuture =
                            delegate.startWork();
                    // The listener runs on the background executor once the delegate's future
                    // completes.
                    innerFuture.addListener(new ActionRunnable(this_, innerFuture, 0),
                            this_.getBackgroundExecutor());
                } catch (final Throwable exception) {
                    final String tag = DelegateResults.TAG;
                    log.errorWithCause(tag, "Delegated worker " + delegatingClassName +
                            " threw exception in startWork.", exception);

                    // A is read under the lock z. If it is set, the exception is reported as a
                    // retry; otherwise it is reported as a failure.
                    synchronized (this_.z) {
                        if (this_.A) {
                            log.debug(tag, "Constraints were unmet, Retrying.");
                            final ResultFuture<androidx.work.c_2.a_2> future = this_.B;
                            DelegateResults.setRetry(future);
                        } else {
                            final ResultFuture<androidx.work.c_2.a_2> future = this_.B;
                            DelegateResults.setFailed(future);
                        }
                    }
                }
                return;
            }
            */
            case 2: {
                final SplitSeekBar this_ = (SplitSeekBar) target;
                this_.postInvalidate();
                return;
            }
            case 3: {
                final AudioPitchFragment this_ = (AudioPitchFragment) target;
                if (this_.player != null) {
                    if (this_.player.isPlaying()) {
                        this_.ivPlayPause.setImageResource(R.mipmap.bar_ic_stop);
                    } else {
                        this_.ivPlayPause.setImageResource(R.mipmap.bar_ic_play);
                    }
                }
                return;
            }
            case 4: {
                final BaseActivity this_ = (BaseActivity) target;
                if (this_.mLoadDlg != null) {
                    WaitDialog.dismiss();
                }
                this_.mLoadDlg = null;
                return;
            }
            case 5: {
                final MineFragment this_ = (MineFragment) target;
                final int type = MineFragment.ITEM_SHARE;
                this_.showNormalUser();
                return;
            }
            case 6: {
                final TTSGoogleFragment this_ = (TTSGoogleFragment) target;
                final String[] languageCodes = TTSGoogleFragment.languageCodes;
                this_.removeLoading();
                return;
            }
            case 7: {
                final InstallationManager this_ = (InstallationManager) target;
                final Object mLock = InstallationManager.LOCK;
                StoredEntry cachedTokenResult;
                // The read, the new id and the write all happen while LOCK and the process lock
                // are held. No other caller on this path can see the entry between the read and
                // the write.
                synchronized (mLock) {
                    AppHandle firebaseApp = this_.appHandle;
                    firebaseApp.ensureActive();
                    // acquire can return null, which is why the finally block checks before
                    // releasing.
                    ProcessLock processLock = ProcessLock.acquire(firebaseApp.context);
                    try {
                        cachedTokenResult = this_.store.read();
                        // Only an entry that needs a new id is rewritten. Otherwise the entry is
                        // published exactly as read.
                        if (cachedTokenResult.needsNewId()) {
                            String tokenWithExpiration = this_.resolveId(cachedTokenResult);

                            EntryStore persistedFid = this_.store;
                            StoredEntryValue.Builder authTokenDataBuilder =
                                    new StoredEntryValue.Builder((StoredEntryValue) cachedTokenResult);
                            authTokenDataBuilder.id = tokenWithExpiration;
                            authTokenDataBuilder.status = 3;
                            cachedTokenResult = authTokenDataBuilder.build();
                            persistedFid.write(cachedTokenResult);
                        }
                    } finally {
                        if (processLock != null) {
                            processLock.release();
                        }
                    }
                }
                // Publishing and starting registration happen after both locks are released, so
                // neither runs while the locks are held.
                this_.publishEntry(cachedTokenResult);
                this_.executor.execute(new InstallationRegisterTask(this_));
                return;
            }
            // Any other kind was OkHttp's connection-pool cleanup, merged into this class; the app
            // never posts it. Its decompiled body stays below, out of the build.
            default:
                return;
            /*
            default: {
                // Each pass evicts at most one idle connection, or works out how long to sleep
                // before one could expire. The loop returns only when the pool has no connections.
                final IdleConnectionPool this_ = (IdleConnectionPool) target;
                ThreadPoolExecutor executor = IdleConnectionPool.executor;
                while (true) {
                    long now = System.nanoTime();
                    // Nanoseconds to wait before the next pass; -1 stops the cleanup.
                    long waitNanos;
                    cleanup: {
                        PooledConnection longestIdle;
                        synchronized (this_) {
                            long longestIdleNanos = Long.MIN_VALUE;
                            int idleCount = 0;
                            int inUseCount = 0;
                            longestIdle = null;
                            for (PooledConnection connection : (ArrayDeque<PooledConnection>) this_.connections) {
                                // A connection that still has calls counts as in use and is never
                                // a candidate for eviction.
                                if (this_.pruneAndCountCalls(connection, now) > 0) {
                                    inUseCount++;
                                    continue;
                                }
                                idleCount++;
                                long idleNanos = now - connection.idleAtNanos;
                                // Only the connection that has been idle longest can be evicted in
                                // a pass.
                                if (idleNanos > longestIdleNanos) {
                                    longestIdle = connection;
                                    longestIdleNanos = idleNanos;
                                }
                            }
                            waitNanos = this_.keepAliveNanos;
                            // Eviction happens when the longest idle time has reached
                            // keepAliveNanos, or when more than maxIdle connections are idle.
                            if (longestIdleNanos < waitNanos && idleCount <= this_.maxIdle) {
                                if (idleCount > 0) {
                                    // Sleep until the oldest idle connection reaches keep-alive.
                                    // For example, a keep-alive of 300 s with 120 s already idle
                                    // waits 180 s.
                                    waitNanos -= longestIdleNanos;
                                    break cleanup;
                                }
                                // Only in-use connections remain, so the loop waits a full
                                // keep-alive period before checking again.
                                if (inUseCount > 0) {
                                    break cleanup;
                                }
                                // The pool is empty. cleanupRunning is cleared under the pool's
                                // lock, and -1 ends the loop.
                                this_.cleanupRunning = false;
                                waitNanos = -1L;
                                break cleanup;
                            }
                            this_.connections.remove(longestIdle);
                        }
                        // The socket is closed outside the lock. A wait of 0 starts the next pass
                        // at once to look for more to evict.
                        NetUtil.closeQuietly(longestIdle.socket);
                        waitNanos = 0L;
                    }
                    if (waitNanos == -1L) return;
                    if (waitNanos > 0L) {
                        // Splits the wait for Object.wait(millis, nanos). For example,
                        // 1,500,000,123 ns gives 1500 ms and 123 ns. The remainder is below
                        // 1,000,000, so the int cast cannot overflow.
                        final long waitMillis = waitNanos / 1000000L;
                        final long waitNanos2 = waitNanos - (1000000L
                                * waitMillis);
                        synchronized (this_) {
                            int remainderNanos = (int) waitNanos2;
                            try {
                                // wait releases the pool's monitor, so a notify on this_ ends the
                                // sleep early.
                                this_.wait(waitMillis, remainderNanos);
                            } catch (final InterruptedException exception) {
                                // interrupted: start the next pass
                            }
                        }
                    }
                }
            }
            */
        }
    }

    public WorkerDispatchTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
