/*
 * Runs one of three deferred actions over a pair of objects, chosen by an integer kind. Kind 1
 * shows a loading fragment in the main activity through FragmentRoute. Any other kind supplies a
 * component source to a deferred provider once, swaps it in as the provider's delegate, and passes
 * it to the handler that was waiting for it.
 */
package app.ipc;

import com.android.ralletia.musicedit.ui.LoadingFragment;
import com.android.ralletia.musicedit.ui.MainActivity;

import app.checks.NullChecks;
import app.components.DeferredProvider;
import app.components.EmptySource;
import app.inject.ComponentSource;
import app.inject.DeferredSource;
import com.android.ralletia.musicedit.util.FragmentRoute;
import app.support.ObjectVerifier;

public final class PairRunnable implements Runnable {
    public final Object first;
    public final Object second;
    public final int type;

    public PairRunnable(final Object first, final Object second, final int type) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                final Runnable runnable = (Runnable) first;
                ObjectVerifier.verify(second);
                NullChecks.checkParameter(runnable, "$command");
                NullChecks.checkParameter(null, "this$0");
                throw null;
            case 1:
                final MainActivity mainActivity = (MainActivity) first;
                final LoadingFragment loadingFragment = (LoadingFragment) second;
                FragmentRoute.showFragment(mainActivity, loadingFragment);
                return;
            default:
                final DeferredProvider provider = (DeferredProvider) first;
                final ComponentSource source = (ComponentSource) second;
                // A delegate other than EmptySource.INSTANCE means a source was already provided,
                // so a second call is rejected before anything changes.
                if (provider.delegate != EmptySource.INSTANCE) {
                    throw new IllegalStateException("provide() can be called only once.");
                }
                final DeferredSource.Handler handler;
                // Taking the pending handler and setting the delegate happen together under the
                // provider's lock. Any thread that also locks the provider sees either both
                // changes or neither. The handler itself is called after the lock is released.
                synchronized (provider) {
                    handler = provider.pendingHandler;
                    provider.pendingHandler = null;
                    provider.delegate = source;
                }
                handler.onAvailable(source);
                return;
        }
    }
}
