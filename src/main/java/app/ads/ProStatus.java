package app.ads;

import android.content.Context;

import v6.h1_2;

public final class ProStatus {
    public static ProStatus instance;
    public final h1_2 proStore;

    public interface ProStatusCallback {
    }

    public ProStatus(Context context) {
        this.proStore = v6.v_2.p(context).q();
    }

    public static ProStatus getInstance(Context context) {
        if (instance == null) {
            instance = new ProStatus(context);
        }
        return instance;
    }

    public final boolean isProUser() {
        return this.proStore.a();
    }
}
