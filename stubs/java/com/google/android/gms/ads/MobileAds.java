// Stand-in for Google Mobile Ads' MobileAds: SDK start-up and the app-wide mute setting.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static final String ERROR_DOMAIN = "com.google.android.gms.ads";

    private static boolean initialized;
    private static boolean appMuted;

    public static void initialize(Context context) {
        if (context == null) {
            throw new NullPointerException("Context cannot be null.");
        }
        initialized = true;
    }

    public static void setAppMuted(boolean muted) {
        if (!initialized) {
            throw new IllegalStateException("MobileAds.initialize() must be called prior to setting app muted state.");
        }
        appMuted = muted;
    }
}
