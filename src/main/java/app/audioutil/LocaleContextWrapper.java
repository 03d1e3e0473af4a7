/*
 * Produces a Context whose resources use a given Locale and a font scale of 1.0. It copies the
 * current Configuration, changes the copy and creates a configuration context, which it returns
 * wrapped in a plain ContextWrapper.
 */
package app.audioutil;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.os.Build;
import android.os.LocaleList;

import java.util.Locale;

public final class LocaleContextWrapper extends ContextWrapper {

    /**
     * 创建支持指定Locale的上下文
     * @param context 原始上下文
     * @param locale 要设置的Locale
     * @return 包装后的上下文
     */
    public static ContextWrapper createLocalizedContext(Context context, Locale locale) {
        // Copying the configuration leaves the original context's resources unchanged.
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        
        // 重置字体缩放比例
        configuration.fontScale = 1.0f;
        
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            configuration.setLocale(locale);
            LocaleList localeList = new LocaleList(locale);
            // LocaleList.setDefault changes the process-wide default locale list, so the effect
            // reaches beyond the returned context.
            LocaleList.setDefault(localeList);
            configuration.setLocales(localeList);
            context = context.createConfigurationContext(configuration);
        } else {
            configuration.setLocale(locale);
            context = context.createConfigurationContext(configuration);
        }
        
        return new ContextWrapper(context);
    }

    protected LocaleContextWrapper() {
        super(null);
    }
}
