package async;

/**
 * A value computed elsewhere: its emitter hands over either the result or the error.
 */
public class Deferred<T> {
    private T result;
    private Throwable error;
    private boolean done;

    public synchronized void setResult(T value) {
        result = value;
        done = true;
        notifyAll();
    }

    public synchronized void setError(Throwable t) {
        error = t;
        done = true;
        notifyAll();
    }

    public synchronized T get() throws Exception {
        while (!done) {
            wait();
        }
        if (error != null) {
            throw error instanceof Exception ? (Exception) error : new Exception(error);
        }
        return result;
    }

    public interface Emitter {
        void onError(Throwable t);
    }

    public static final class DefaultEmitter implements Emitter {
        public final Deferred outer;

        public DefaultEmitter(Deferred outer) {
            this.outer = outer;
        }

        @Override
        public void onError(Throwable t) {
            outer.setError(t);
        }
    }
}
