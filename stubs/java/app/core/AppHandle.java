// Stand-in for Firebase's FirebaseApp as the installations code reaches it (Firebase is not served
// here): the app's context. The app is never deleted in this host, so it is always active.
package app.core;

import android.content.Context;

public final class AppHandle {
    public final Context context;

    public AppHandle(Context context) {
        this.context = context;
    }

    public void ensureActive() {
    }
}
