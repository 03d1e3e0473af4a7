/*
 * Turns a stored language index into a Locale and back. It also detects Traditional Chinese
 * locales. wrap builds a Context whose resources use a chosen locale with the font scale forced to
 * 1. getLocaleByIndex uses indexes 0–7 for fixed languages, and any other value falls back to the
 * device locale.
 */
package com.android.ralletia.musicedit.util;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.LocaleList;

import java.util.Locale;

public class LanguageUtils {

    /**
     * Indexes 0 to 7 map to English, Hindi, Indonesian ("in"), Japanese, Korean, Russian,
     * Simplified Chinese and Traditional Chinese, in that order.
     */
    public static Locale getLocaleByIndex(Context context, int languageIndex) {
        Locale locale;
        switch (languageIndex) {
            case 0:
                locale = Locale.ENGLISH;
                break;
            case 1:
                locale = new Locale("hi");
                break;
            case 2:
                locale = new Locale("in");
                break;
            case 3:
                locale = Locale.JAPANESE;
                break;
            case 4:
                locale = Locale.KOREAN;
                break;
            case 5:
                locale = new Locale("ru");
                break;
            case 6:
                locale = Locale.SIMPLIFIED_CHINESE;
                break;
            case 7:
                locale = Locale.TRADITIONAL_CHINESE;
                break;
            // Any other index, such as -1 or 8, uses the device's current locale. A Traditional
            // Chinese device locale is replaced by the generic zh_TW constant.
            default:
                locale = context.getResources().getConfiguration().locale;
                if (isTraditionalChinese(locale)) {
                    locale = Locale.TRADITIONAL_CHINESE;
                }
                break;
        }
        return locale;
    }

    /**
     * Returns 6 for a Traditional Chinese locale and 0 for every other locale. An exception from
     * the check is logged and also gives 0.
     */
    public static int getLocaleIndex(Context context, Locale locale) {
        try {
            if (isTraditionalChinese(locale)) {
                return 6;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * True when the language is "zh" and either the country is not "cn" or the script is "Hant",
     * compared without case. Examples: zh_TW gives true, zh_CN gives false, and zh with no country
     * gives true. Below API 21 the script stays empty.
     */
    public static boolean isTraditionalChinese(Locale locale) {
        String language = locale.getLanguage();
        String country = locale.getCountry();
        String script = "";
        if (Build.VERSION.SDK_INT >= 21) {
            script = locale.getScript();
        }
        return "zh".equalsIgnoreCase(language) && (!"cn".equalsIgnoreCase(country) || "hant".equalsIgnoreCase(script));
    }

    public static android.content.ContextWrapper wrap(Context context, Locale locale) {
        Configuration configuration = context.getResources().getConfiguration();
        // A font scale of 1 makes the text size of the returned context ignore the user's system
        // font size setting.
        configuration.fontScale = 1; // 设置字体倍大小为原来的1倍
        // On N and later, the process-wide default LocaleList is also replaced. On API 17 to 23
        // only the new configuration context carries the locale. Older versions update the
        // existing resources in place and wrap the original context.
        if (AndroidVersionUtils.isNOrLater()) {
            configuration.setLocale(locale);
            LocaleList localeList = new LocaleList(locale);
            LocaleList.setDefault(localeList);
            configuration.setLocales(localeList);
            context = context.createConfigurationContext(configuration);
        } else if (AndroidVersionUtils.isJellyBeanMR1OrLater()) {
            configuration.setLocale(locale);
            context = context.createConfigurationContext(configuration);
        } else {
            configuration.locale = locale;
            context.getResources().updateConfiguration(configuration, null);
        }
        return new android.content.ContextWrapper(context);
    }
}
