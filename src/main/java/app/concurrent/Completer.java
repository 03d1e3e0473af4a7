package app.concurrent;

/**
 * A class that allows a future to be completed.
 */
public final class Completer<T> {
  public VoidFuture<Void> cancellationFuture = new VoidFuture<>();
  public boolean completed;
  public CompleterFuture<T> future;
  public Object tag;

  /**
   * Clears the internal state of this object.
   */
  public void clear() {
    tag = null;
    future = null;
    cancellationFuture = null;
  }

  @Override
  public final void finalize() {
    // Runs when the completer is collected. A pending future is failed so that waiters are
    // released, and the tag names it.
    if (future != null && !future.isDone()) {
      future.setException(new FutureGarbageCollectedException(
          "The completer object was garbage collected - this future would otherwise never complete. "
              + "The tag was: " + tag));
    }
    // A completer collected before completion also fires the cancellation future. The null check
    // covers a prior clear().
    if (!completed && cancellationFuture != null) {
      cancellationFuture.set(null);
    }
  }
}
