package app.ipc;

import com.android.ralletia.musicedit.ui.AudioSelectFragment;
import com.android.ralletia.musicedit.ui.LoadingFragment;
import com.android.ralletia.musicedit.ui.MainActivity;

import app.audioutil.AppPrefs;
import com.android.ralletia.musicedit.util.FragmentRoute;

import java.util.List;

/*
 * Imports of the body kept out of the build:
import app.components.DeferredSet;
import app.components.ValueProvider;
*/

/**
 * Dispatch with one argument. The type of arg depends on kind.
 */
public final class PairArgTask implements Runnable {

    public final int kind;
    public final Object target;
    public final Object arg;

    @Override
    public final void run() {
        switch (kind) {
            // Kind 0 was Room's query logger, merged into this class; the app never posts it. Its
            // decompiled body stays below, out of the build.
            case 0:
                return;
            /*
            case 0: {
                final QueryLogDatabase this_ = (QueryLogDatabase) target;
                final String query = (String) arg;
                this_.queryCallback.onQuery();
                return;
            }
            */
            case 1: {
                final AudioSelectFragment this_ = (AudioSelectFragment) target;
                final List audios = (List) arg;
                int ins = AudioSelectFragment.DEFAULT_POSITION;
                // Next step is clicked only when the free save count covers every selected item.
                // An empty list passes whenever the count is at least 0.
                if (AppPrefs.getFreeSaveCount(this_.hostContext) >= audios.size()) {
                    this_.tvNextStep.callOnClick();
                }
                return;
            }
            case 2: {
                final MainActivity this_ = (MainActivity) target;
                final LoadingFragment loadingFragment = (LoadingFragment) arg;
                MainActivity instance_ = MainActivity.instance;
                FragmentRoute.removeFragment(this_, loadingFragment);
                return;
            }
            // Any other kind was Firebase's deferred component set, merged into this class; the app
            // never posts it. Its decompiled body stays below, out of the build.
            default:
                return;
            /*
            default: {
                final DeferredSet this_ = (DeferredSet) target;
                final ValueProvider deferred = (ValueProvider) arg;
                // While values is null, providers are queued in pending. Once values exists, the
                // provider is resolved at once and its value is added. Both paths run under the
                // set's lock.
                synchronized (this_) {
                    if (this_.values == null) {
                        this_.pending.add(deferred);
                    } else {
                        // Already resolved: add the provided value directly.
                        this_.values.add(deferred.get());
                    }
                }
                return;
            }
            */
        }
    }

    public PairArgTask(Object target, Object arg, int kind) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }
}
