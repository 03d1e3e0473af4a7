/*
 * Wraps one private SharedPreferences file named "PREF_NAME". It provides typed getters and
 * setters for a fixed set of keys, plus generic getters and setters for keys the caller supplies.
 * Each getter supplies its own default when the key is missing. Each setter commits with apply(),
 * so the value is visible in memory at once and written to disk in the background. It also works
 * out the public Music/audio_edit folder used as the default save location, and creates that
 * folder whenever the path is read.
 */
package com.android.ralletia.musicedit.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.util.Log;

import java.io.File;

public class PrefUtil {

    private static final String KEY_SAVE_PATH = "KEY_SAVE_PATH";
    public static final String MEDIA_STORE_DIR_NAME = "audio_edit";
    private static final String KEY_RECORD_SAVE_PATH = "KEY_SAVE_PATH";
    /**
     * 是否是新用户
     * 首次启动
     * true
     * 非首次
     * false
     */
    private static final String KEY_NEW_USER = "KEY_NEW_USER";

    /**
     * 剩余可保存条数
     */
    public static final String KEY_FREE_SAVE_COUNT = "KEY_FREE_SAVE_COUNT";

    /**
     * 失败的保存
     */
    public static final String KEY_LAST_SAVE_FAIL = "KEY_LAST_SAVE_FAIL";

    /**
     * 成功保存的次数
     */
    public static final String KEY_SUCCESS_COUNT = "KEY_SUCCESS_COUNT";
    public static final String KEY_FULL_SCREEN_AD_SHOWED = "KEY_FULL_SCREEN_AD_SHOWED";
    /**
     * 保存操作的保存进度
     */
    public static final String KEY_LAST_SAVE_PROGRESS = "KEY_LAST_SAVE_PROGRESS";
    public static final String KEY_LAST_SAVE_SUCCESS = "KEY_LAST_SAVE_SUCCESS";
    public static final String KEY_HAVE_RATE = "KEY_HAVE_RATE";
    private static final String KEY_LANGUAGE = "KEY_LANGUAGE";
    public static final String KEY_AUDIO_SORT_TYPE = "KEY_AUDIO_SORT_TYPE";
    public static final String KEY_SHOW_AGREEMENT = "KEY_SHOW_AGREEMENT";

    public static boolean fullScreenAdShowed(Context context) {
        return getSharePreferences(context).getBoolean(KEY_FULL_SCREEN_AD_SHOWED, false);
    }

    public static boolean getBoolean(Context context, String key) {
        return getSharePreferences(context).getBoolean(key, false);
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return getSharePreferences(context).getBoolean(key, defaultValue);
    }

    private static String getDefaultSavePath() {
        // The folder is created on every call, so the returned path exists before anyone writes to
        // it.
        String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC).getAbsolutePath() + File.separator + MEDIA_STORE_DIR_NAME;
        FileUtil.mkdir(path);
        return path;
    }

    public static int getFreeSaveCount(Context context) {
        // When nothing has been stored yet, the user starts with 3 free saves.
        int count = getSharePreferences(context).getInt(KEY_FREE_SAVE_COUNT, 3);
        Log.e("PreUtil", "getFreeSaveCount = " + count);
        return count;
    }

    public static int getInt(Context context, String key) {
        // -1 means no value is stored under the key.
        return getSharePreferences(context).getInt(key, -1);
    }

    public static boolean getIsNewUser(Context context) {
        return getSharePreferences(context).getBoolean(KEY_NEW_USER, true);
    }

    public static int getLanguage(Context context) {
        // -1 means no language has been chosen yet.
        return getSharePreferences(context).getInt(KEY_LANGUAGE, -1);
    }

    public static boolean getLastSaveFail(Context context) {
        // Defaults to true when nothing has been stored.
        return getSharePreferences(context).getBoolean(KEY_LAST_SAVE_FAIL, true);
    }

    public static int getLastSaveProgress(Context context) {
        return getSharePreferences(context).getInt(KEY_LAST_SAVE_PROGRESS, 0);
    }

    public static boolean getLastSaveSuccess(Context context) {
        return getSharePreferences(context).getBoolean(KEY_LAST_SAVE_SUCCESS, false);
    }

    public static String getPublicSavePath() {
        String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC).getAbsolutePath() + File.separator + MEDIA_STORE_DIR_NAME;
        FileUtil.mkdir(path);
        return path;
    }

    /**
     * Reads the same KEY_SAVE_PATH entry that setSavePath writes. Once any save path is stored,
     * this returns it instead of the "record" subfolder. A null context skips the preferences and
     * returns the record folder.
     */
    public static String getRecordPath(Context context) {
        if (context == null) return getRecordSavePath();
        return getSharePreferences(context).getString(KEY_SAVE_PATH, getRecordSavePath());
    }

    private static String getRecordSavePath() {
        String path = getDefaultSavePath() + File.separator + "record";
        FileUtil.mkdir(path);
        return path;
    }

    public static String getSavePath(Context context) {
        // A null context returns the default folder without touching the preferences.
        if (context == null) return getDefaultSavePath();
        return getSharePreferences(context).getString(KEY_SAVE_PATH, getDefaultSavePath());
    }

    public static int getSaveSuccessCount(Context context) {
        return getSharePreferences(context).getInt(KEY_SUCCESS_COUNT, 0);
    }

    /**
     * Every accessor goes through this one private file, so all keys share a single namespace.
     */
    private static SharedPreferences getSharePreferences(Context context) {
        return context.getSharedPreferences("PREF_NAME", Context.MODE_PRIVATE);
    }

    public static boolean getShowAgreement(Context applicationContext) {
        // Defaults to true, so the agreement is shown until something stores false.
        return getSharePreferences(applicationContext).getBoolean(KEY_SHOW_AGREEMENT, true);
    }

    public static int getSortType(Context context) {
        return getSharePreferences(context).getInt(KEY_AUDIO_SORT_TYPE, 0);
    }

    public static String getString(Context context, String key) {
        // A missing key returns an empty string, not null.
        return getSharePreferences(context).getString(key, "");
    }

    public static void registerOnSharedPreferenceChangeListener(Context context, SharedPreferences.OnSharedPreferenceChangeListener listener) {
        getSharePreferences(context).registerOnSharedPreferenceChangeListener(listener);
    }

    public static void setBoolean(Context context, String key, boolean v) {
        getSharePreferences(context).edit().putBoolean(key, v).apply();
    }

    public static void setFreeSaveCount(Context context, int count) {
        Log.e("PreUtil", "setFreeSaveCount = " + count);
        // The value is logged before clamping, and negative counts are stored as 0. For example,
        // setFreeSaveCount(ctx, -1) logs -1 and stores 0.
        count = Math.max(0, count);
        getSharePreferences(context).edit().putInt(KEY_FREE_SAVE_COUNT, count).apply();
    }

    public static void setFullScreenAdShowed(Context context, boolean b) {
        getSharePreferences(context).edit().putBoolean(KEY_FULL_SCREEN_AD_SHOWED, b).apply();
    }

    public static void setInt(Context context, String key, int v) {
        getSharePreferences(context).edit().putInt(key, v).apply();
    }

    public static void setIsNewUser(Context context, boolean isNewUser) {
        getSharePreferences(context).edit().putBoolean(KEY_NEW_USER, isNewUser).apply();
    }

    public static void setLanguage(Context context, int language) {
        // A null context is ignored and nothing is written.
        if (context == null){
            return;
        }
        getSharePreferences(context).edit().putInt(KEY_LANGUAGE, language).apply();
    }

    public static void setLastSaveFail(Context context, boolean v) {
        getSharePreferences(context).edit().putBoolean(KEY_LAST_SAVE_FAIL, v).apply();
    }

    public static void setLastSaveProgress(Context context, int v) {
        getSharePreferences(context).edit().putInt(KEY_LAST_SAVE_PROGRESS, v).apply();
    }

    public static void setLastSaveSuccess(Context context, boolean v) {
        getSharePreferences(context).edit().putBoolean(KEY_LAST_SAVE_SUCCESS, v).apply();
    }


    public static void setSavePath(Context context, String v) {
        if (context == null){
            return;
        }
        getSharePreferences(context).edit().putString(KEY_SAVE_PATH, v).apply();
    }

    public static void setSaveSuccessCount(Context context, int count) {
        getSharePreferences(context).edit().putInt(KEY_SUCCESS_COUNT, count).apply();
    }

    public static void setShowAgreement(Context context, boolean b) {
        getSharePreferences(context).edit().putBoolean(KEY_SHOW_AGREEMENT, b).apply();
    }

    public static void setSortType(Context context, int sortType) {
        getSharePreferences(context).edit().putInt(KEY_AUDIO_SORT_TYPE, sortType).apply();
    }

    public static void setString(Context context, String key, String v) {
        getSharePreferences(context).edit().putString(key, v).apply();
    }

    public static void unregisterOnSharedPreferenceChangeListener(Context context, SharedPreferences.OnSharedPreferenceChangeListener listener) {
        getSharePreferences(context).unregisterOnSharedPreferenceChangeListener(listener);
    }
}
