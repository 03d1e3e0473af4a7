package app.audioutil;

import java.util.Locale;

public final class LocaleUtils {

    // Languages written without spaces between words.
    public static boolean isNoSpaceLocale(Locale locale) {
        if (locale == null) {
            return false;
        }
        String language = locale.getLanguage();
        return "zh".equalsIgnoreCase(language) || "ja".equalsIgnoreCase(language);
    }

    public static boolean isCjkLocale(Locale locale) {
        return isNoSpaceLocale(locale);
    }

    public static boolean isSupportedLocale(Locale locale) {
        return locale != null && "zh".equalsIgnoreCase(locale.getLanguage());
    }
}
