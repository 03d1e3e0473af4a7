package util;

import android.util.Patterns;

import java.util.regex.Pattern;

public final class UrlPatterns {

    public static final Pattern LINK = Patterns.WEB_URL;
}
