package app.concurrent;

/**
 * Something that acts as void but is actually just null.
 */
public final class VoidFuture<V> extends ResolvableFuture<V> {

  @Override
  public boolean set(V value) {
    // Any given value is discarded, so the future always completes with null.
    return super.set(/*value=*/ null);
  }

  @Override
  public boolean setException(Throwable t) {
    return super.setException(t);
  }
}
