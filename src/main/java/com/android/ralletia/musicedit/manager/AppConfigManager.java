/*
 * Holds the app configuration as static state. A default AppConfigBean stays in use until
 * loadConfig parses the bundled default_app_config.json as a map of named beans and takes the
 * entry named "google". The two getters read whichever bean is current at the moment of the call.
 */
package com.android.ralletia.musicedit.manager;

import android.content.Context;
import android.text.TextUtils;

import com.android.ralletia.musicedit.bean.AppConfigBean;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import com.google.gson.Gson;

public final class AppConfigManager {
    public static AppConfigBean config;
    public static final HashMap configMap;
    public static boolean loaded;

    static {
        AppConfigBean appConfigBean = new AppConfigBean();
        config = appConfigBean;
        loaded = false;
        configMap = new HashMap<>();
    }

    public static void loadConfig(Context context) {
        if (loaded) {
            return;
        }
        String json = app.audioutil.AssetReader.readText(context, "default_app_config.json");
        // A missing or empty asset leaves the default bean in place.
        if (TextUtils.isEmpty(json)) {
            return;
        }
        Type type = new TypeToken<Map<String, AppConfigBean>>() {}.getType();
        try {
            Map map = (Map) new Gson().fromJson(json, type);
            HashMap hashMap = configMap;
            // The map is cleared only after parsing succeeds, so a malformed file leaves the
            // previous map and bean untouched.
            hashMap.clear();
            hashMap.putAll(map);
            AppConfigBean appConfigBean = (AppConfigBean) hashMap.get("google".toLowerCase());
            // Without a "google" entry the bean stays as it was.
            if (appConfigBean != null) {
                config = appConfigBean;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static AppConfigBean.DecodeAudioTypeConfig getDecodeConfig(int type) {
        return config.getDecodeTypeConfig(type);
    }

    public static AppConfigBean.MainConfig getMainConfig(int type) {
        return config.getMainConfig(type);
    }
}
