package app.util;

import android.os.Build;
import android.text.TextUtils;

import java.util.regex.Pattern;

public final class FileNameSanitizer {

    // Characters a file name may not hold on the common file systems, and control characters.
    public static final Pattern ILLEGAL_CHARS = Pattern.compile("[\\\\/:*?\"<>|\\p{Cntrl}]");

    public static String sanitize(String name) {
        if (TextUtils.isEmpty(name)) {
            return name;
        }
        return ILLEGAL_CHARS.matcher(name).replaceAll("_").trim();
    }

    // BBK Electronics brands: vivo, OPPO, OnePlus, realme, iQOO.
    public static boolean isBbkDevice() {
        String brand = (Build.MANUFACTURER + " " + Build.BRAND).toLowerCase();
        return brand.contains("vivo") || brand.contains("bbk") || brand.contains("oppo")
                || brand.contains("oneplus") || brand.contains("realme") || brand.contains("iqoo");
    }
}
