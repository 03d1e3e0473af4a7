package menu;

import android.annotation.SuppressLint;
import android.view.Menu;

import androidx.appcompat.view.menu.MenuBuilder;

import java.lang.reflect.Method;

public final class MenuUtil {

    // Popup menus hide item icons unless asked to show them.
    @SuppressLint("RestrictedApi")
    public static void showIcons(Menu menu) {
        if (menu == null) {
            return;
        }
        if (menu instanceof MenuBuilder) {
            ((MenuBuilder) menu).setOptionalIconsVisible(true);
            return;
        }
        try {
            Method method = menu.getClass().getDeclaredMethod("setOptionalIconsVisible", boolean.class);
            method.setAccessible(true);
            method.invoke(menu, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void adjustMenu(Menu menu) {
        showIcons(menu);
    }

    public static void applyMenuStyle(Menu menu) {
        showIcons(menu);
    }

    public static void prepareMenu(Menu menu) {
        showIcons(menu);
    }

    public static void setupMenu(Menu menu) {
        showIcons(menu);
    }

    public static void tintMenu(Menu menu) {
        showIcons(menu);
    }
}
