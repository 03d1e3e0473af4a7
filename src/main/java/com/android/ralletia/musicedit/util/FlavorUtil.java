package com.android.ralletia.musicedit.util;

public final class FlavorUtil {

    // The product flavor this build is made for, as a build would record it in BuildConfig.FLAVOR.
    public static final String FLAVOR = "google";

    public static boolean isGoogleFlavor() {
        return "google".equals(FLAVOR);
    }

    public static boolean isOppoFlavor() {
        return "oppo".equals(FLAVOR);
    }

    public static boolean isVivoFlavor() {
        return "vivo".equals(FLAVOR);
    }
}
