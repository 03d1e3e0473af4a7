/*
 * Exposes a ListenableFuture that a Completer resolves, by forwarding every call to an inner
 * ResolvableFuture. The Completer is held only through a weak reference, so this future never
 * keeps it alive; when the Completer is collected, its finalizer fails this future. Cancelling
 * here also clears the Completer's tag and future link and completes its cancellationFuture.
 */
package app.concurrent;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import future.ListenableFuture;

public final class CompleterFuture<T> implements ListenableFuture<T> {
  /**
   * pendingToString reports the Completer's tag while the future is pending, or notes that the
   * Completer is gone and the future will fail soon.
   */
  public final ResolvableFuture<T> delegate = new ResolvableFuture<T>() {
    @Override
    public final String pendingToString() {
      Completer<T> completer = completerRef.get();
      if (completer == null) {
        return "Completer object has been garbage collected, future will fail soon";
      } else {
        return "tag=[" + completer.tag + "]";
      }
    }
  };

  /**
   * Weak, so the Completer can still be collected while this future is reachable.
   */
  public final WeakReference<Completer<T>> completerRef;

  public CompleterFuture(Completer<T> completer) {
    this.completerRef = new WeakReference<>(completer);
  }

  @Override
  public boolean cancel(boolean mayInterruptIfRunning) {
    Completer<T> completer = completerRef.get();
    // The Completer is fetched before cancelling, and it may already be null here.
    boolean cancelled = delegate.cancel(mayInterruptIfRunning);
    // Only a cancel that succeeds on a live Completer clears its fields and completes
    // cancellationFuture.
    if (cancelled && completer != null) {
      completer.tag = null;
      completer.future = null;
      completer.cancellationFuture.set(null);
    }
    return cancelled;
  }

  @Override
  public boolean isCancelled() {
    // Reads the delegate's value field directly, so this is true only once a Cancellation marker
    // is stored.
    return delegate.value instanceof ResolvableFuture.Cancellation;
  }

  @Override
  public boolean isDone() {
    return delegate.isDone();
  }

  @Override
  public T get() throws InterruptedException {
    return delegate.get();
  }

  @Override
  public T get(long timeout, TimeUnit unit)
      throws InterruptedException, TimeoutException {
    return delegate.get(timeout, unit);
  }

  public boolean setException(Throwable t) {
    return delegate.setException(t);
  }

  @Override
  public void addListener(Runnable runnable, Executor executor) {
    delegate.addListener(runnable, executor);
  }

  @Override
  public String toString() {
    return delegate.toString();
  }
}
