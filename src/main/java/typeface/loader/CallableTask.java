/*
 * Runs a Callable on the thread that executes this task, then posts the result to the given
 * handler inside a ResultPoster, so the callback runs on that handler's thread. An exception from
 * the callable is swallowed, and null is delivered as the result.
 */
package typeface.loader;

import android.os.Handler;

import app.result.ResultCallback;

import java.util.concurrent.Callable;

public final class CallableTask<T> implements Runnable {
    public Callable<T> m_TaskCallable;
    public ResultCallback<T> m_ReplyCallback;
    public Handler m_UIHandler;

    public CallableTask(Handler handler, Callable<T> call, ResultCallback<T> callback) {
        this.m_TaskCallable = call;
        this.m_ReplyCallback = callback;
        this.m_UIHandler = handler;
    }

    public void run() {
        T result = null;
        try{
            result = m_TaskCallable.call();
        }catch (Exception ignore){

        }
        m_UIHandler.post(new ResultPoster(m_ReplyCallback, result));
    }
}
