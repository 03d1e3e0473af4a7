/*
 * Hands a stored result to its callback when run; CallableTask posts it to a handler so the
 * callback runs on that handler's thread.
 */
package typeface.loader;

import app.result.ResultCallback;

public final class ResultPoster<T> implements Runnable {
    public final T result;
    public final ResultCallback<T> callback;

    public ResultPoster(ResultCallback<T> callback, T result){
        this.callback = callback;
        this.result = result;
    }

    public void run() {
        callback.onResult(result);
    }
}
