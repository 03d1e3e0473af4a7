/*
 * Central static access to the app's settings and output folders. Every preference read or write
 * here goes through the one private SharedPreferences file named "PREF_NAME", so keys such as the
 * save path, the free-save count and the stored login or VIP JSON are shared by all callers.
 * Folder getters build paths under the public Music, Documents or Movies directories and pass each
 * one to FileUtils.ensureDirectory before returning it. Several short methods only forward to
 * another getter or setter in this class, and the JSON getters decode stored strings with
 * JsonParser.
 */
package app.audioutil;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import app.audio.edit.LoginInfo;
import com.android.ralletia.musicedit.bean.QueryVipResponse;
import json.JsonParser;

import java.io.File;

/**
 * 存放读取的配置信息
 */
public final class AppPrefs {

    /**
     * 获取音频编辑器目录路径
     * 路径: Music/AudioEditor
     *
     * @return 音频编辑器目录的绝对路径
     */
    public static String getMusicEditorDir() {
        File musicDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC);
        // Joins the two parts with File.separator; for example, a Music directory of
        // /storage/emulated/0/Music gives /storage/emulated/0/Music/AudioEditor.
        String musicEditorDir = new StringBuilder(musicDir.getAbsolutePath()).append(File.separator).append("AudioEditor").toString();
        // The directory is handed to FileUtils on every call, so each request for the path touches
        // the file system again.
        FileUtils.ensureDirectory(musicEditorDir);
        return musicEditorDir;
    }

    /**
     * 获取文档编辑器目录路径
     * 路径: Documents/AudioEditor
     *
     * @return 文档编辑器目录的绝对路径
     */
    public static String getDocumentsEditorDir() {
        File documentsDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS);
        String documentsEditorDir = new StringBuilder(documentsDir.getAbsolutePath()).append(File.separator).append("AudioEditor").toString();
        FileUtils.ensureDirectory(documentsEditorDir);
        return documentsEditorDir;
    }

    /**
     * Returns the stored number of free saves; a preference file that never got this key reports
     * 1. The value is logged at error level on each read. Values written through setFreeSaveCount
     * are clamped to zero or more.
     */
    public static int getFreeSaveCount(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("PREF_NAME", Context.MODE_PRIVATE);
        int queryVipResponse = sharedPreferences.getInt("KEY_FREE_SAVE_COUNT", 1);
        Log.e("PreUtil", "getFreeSaveCount = " + queryVipResponse);
        return queryVipResponse;
    }

    /**
     * 获取用户登录信息
     *
     * @param context 上下文
     * @return 登录信息对象
     */
    public static LoginInfo getLoginInfo(Context context) {
        JsonParser jsonParser = new JsonParser();
        LoginInfo loginInfo;
        try {
            // Reads the JSON saved under KEY_LOGIN_INFO, which comes back as an empty string when
            // the key is absent.
            String prefString = getPrefString(context, "KEY_LOGIN_INFO");
            loginInfo = jsonParser.fromJson(prefString, LoginInfo.class);
        } catch (Throwable e) {
            e.printStackTrace();
            // Any Throwable from reading or parsing is printed and replaced with a new default
            // LoginInfo, so a parse failure never reaches the caller.
            loginInfo = new LoginInfo();
        }
        return loginInfo;
    }

    /**
     * 获取音乐编辑器目录
     *
     * @return 音乐编辑器目录的绝对路径
     */
    public static String getMusicEditorDirectory() {
        File publicStorageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC);
        // Builds the same Music/AudioEditor path with the same steps as getMusicEditorDir.
        String musicEditorDir = new StringBuilder(publicStorageDir.getAbsolutePath()).append(File.separator).append("AudioEditor").toString();
        FileUtils.ensureDirectory(musicEditorDir);
        return musicEditorDir;
    }

    /**
     * A null context falls back to the record folder. Otherwise the method returns the user's
     * KEY_SAVE_PATH, which is the same key getSavePath reads, and uses the record folder only when
     * that key is unset.
     */
    public static String getRecordSavePath(Context context) {
        if (context == null) {
            return getRecordDir();
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences("PREF_NAME", Context.MODE_PRIVATE);
        // getRecordDir() runs first because it is the default argument, so the record folder is
        // created even when a saved path exists.
        return sharedPreferences.getString("KEY_SAVE_PATH", getRecordDir());
    }

    /**
     * 获取录音目录
     *
     * @return 录音目录的绝对路径
     */
    public static String getRecordDir() {
        // The parent is built through getMusicEditorDir, which creates Music/AudioEditor before
        // the child path, giving Music/AudioEditor/record.
        String musicDir = getMusicEditorDir();
        String recordDir = new StringBuilder(musicDir).append(File.separator).append("record").toString();
        FileUtils.ensureDirectory(recordDir);
        return recordDir;
    }

    /**
     * 获取保存路径
     *
     * @param context 上下文
     * @return 保存路径，未设置时为音频编辑器目录
     */
    public static String getSavePath(Context context) {
        // With no context the default Music/AudioEditor folder is returned without consulting
        // preferences.
        if (context == null) {
            return getMusicEditorDir();
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences("PREF_NAME", Context.MODE_PRIVATE);
        // As in getRecordSavePath, the default is computed, and its folder created, before the
        // stored value is looked up.
        return sharedPreferences.getString("KEY_SAVE_PATH", getMusicEditorDir());
    }

    /**
     * 获取音频排序类型
     *
     * @param context 上下文
     * @return 排序类型
     */
    public static int getAudioSortType(Context context) {
        // Unlike the save-path getters, this method has no null-context guard. The value defaults
        // to 0 when it was never stored.
        SharedPreferences sharedPreferences = context.getSharedPreferences("PREF_NAME", Context.MODE_PRIVATE);
        return sharedPreferences.getInt("KEY_AUDIO_SORT_TYPE", 0);
    }

    /**
     * 获取字符串值
     *
     * @param context 上下文
     * @param key     配置键
     * @return 配置值，默认为空字符串
     */
    public static String getPrefString(Context context, String key) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("PREF_NAME", Context.MODE_PRIVATE);
        // Missing keys yield an empty string, never null. getLoginInfo, getVipInfo and getString
        // all read through here.
        return sharedPreferences.getString(key, "");
    }

    /**
     * 获取视频编辑器目录路径
     * 路径: Movies/AudioEditor
     *
     * @return 视频编辑器目录的绝对路径
     */
    public static String getMoviesEditorDir() {
        File moviesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES);
        String moviesEditorDir = new StringBuilder(moviesDir.getAbsolutePath()).append(File.separator).append("AudioEditor").toString();
        FileUtils.ensureDirectory(moviesEditorDir);
        return moviesEditorDir;
    }

    /**
     * 从SharedPreferences获取VIP信息
     *
     * @param context 上下文对象
     * @return 包含VIP信息的QueryVipResponse对象，解析失败则返回null
     */
    public static QueryVipResponse getVipInfo(Context context) {
        JsonParser jsonParser = new JsonParser();
        QueryVipResponse queryVipResponse = null;
        try {
            String prefString = getPrefString(context, "KEY_VIP_INFO");
            // The stored JSON under KEY_VIP_INFO is decoded into QueryVipResponse.
            queryVipResponse = jsonParser.fromJson(prefString, QueryVipResponse.class);
        } catch (Throwable e) {
            // Unlike getLoginInfo, a failure leaves the result null instead of a default object,
            // so callers must check for null.
            e.printStackTrace();
        }
        return queryVipResponse;
    }

    public static void checkLoginState(Context context) {
        LoginInfo loginInfo = getLoginInfo(context);
        if (loginInfo != null) {
            String info = "";
            TextUtils.isEmpty(info);
        }
    }

    /**
     * 将免费保存次数减一
     *
     * @param context 上下文对象
     */
    public static void decrementFreeSaveCount(Context context) {
        int currentCount = getFreeSaveCount(context);
        // The count is floored at zero: 3 becomes 2, and 0 stays 0 instead of becoming -1.
        int newCount = Math.max(0, currentCount - 1);
        setFreeSaveCount(context, newCount);
    }

    /**
     * 存储布尔值到SharedPreferences
     *
     * @param context 上下文
     * @param key     存储的键
     * @param value   要存储的布尔值
     */
    public static void putBoolean2(Context context, String key, boolean value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("PREF_NAME", Context.MODE_PRIVATE);
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // following read in this process already sees the new value.
        sharedPreferences.edit().putBoolean(key, value).apply();
    }

    /**
     * 设置免费保存次数
     *
     * @param context 上下文对象
     * @param count   要设置的免费保存次数
     */
    public static void setFreeSaveCount(Context context, int count) {
        // The log shows the requested value before clamping; for example, -2 is logged as -2 but
        // stored as 0.
        Log.e("PreUtil", "setFreeSaveCount = " + count);
        int newCount = Math.max(0, count);
        SharedPreferences preferences = context.getSharedPreferences("PREF_NAME", Context.MODE_PRIVATE);
        preferences.edit().putInt("KEY_FREE_SAVE_COUNT", newCount).apply();
    }

    /**
     * 设置全屏广告已展示状态
     *
     * @param context   上下文对象
     * @param didPlayed 广告是否已展示
     */
    public static void setFullScreenAdShowed(Context context, boolean didPlayed) {
        SharedPreferences preferences = context.getSharedPreferences("PREF_NAME", Context.MODE_PRIVATE);
        preferences.edit().putBoolean("KEY_FULL_SCREEN_AD_SHOWED", didPlayed).apply();
    }

    /**
     * 设置最后保存是否失败
     *
     * @param context 上下文对象
     * @param fail    最后保存是否失败
     */
    public static void setLastSaveFail(Context context, boolean fail) {
        SharedPreferences preferences = context.getSharedPreferences("PREF_NAME", Context.MODE_PRIVATE);
        // Fail and success are kept under separate keys, so setting one does not clear the other.
        preferences.edit().putBoolean("KEY_LAST_SAVE_FAIL", fail).apply();
    }

    /**
     * 设置最后保存进度
     *
     * @param context  上下文对象
     * @param progress 保存进度
     */
    public static void setLastSaveProgress(Context context, int progress) {
        SharedPreferences preferences = context.getSharedPreferences("PREF_NAME", Context.MODE_PRIVATE);
        // The progress is stored as given, with no range check.
        preferences.edit().putInt("KEY_LAST_SAVE_PROGRESS", progress).apply();
    }

    /**
     * 设置最后保存是否成功
     *
     * @param context 上下文对象
     * @param success 最后保存是否成功
     */
    public static void setLastSaveSuccess(Context context, boolean success) {
        SharedPreferences preferences = context.getSharedPreferences("PREF_NAME", Context.MODE_PRIVATE);
        preferences.edit().putBoolean("KEY_LAST_SAVE_SUCCESS", success).apply();
    }

    /**
     * 设置成功计数
     *
     * @param context 上下文对象
     * @param count   要设置的成功计数值
     */
    public static void setSuccessCount(Context context, int count) {
        SharedPreferences preferences = context.getSharedPreferences("PREF_NAME", Context.MODE_PRIVATE);
        // This overwrites the stored count rather than adding to it.
        preferences.edit().putInt("KEY_SUCCESS_COUNT", count).apply();
    }

    /**
     * 存储字符串到SharedPreferences
     *
     * @param context 上下文
     * @param key     存储的键
     * @param value   要存储的字符串值
     */
    public static void putString2(Context context, String key, String value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("PREF_NAME", Context.MODE_PRIVATE);
        sharedPreferences.edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key) {
        // Forwards to getPrefString, so it returns an empty string when the key is unset.
        return getPrefString(context, key);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        // Forwards to putBoolean2 with the same arguments.
        putBoolean2(context, key, value);
    }

    public static String getSaveDir(Context context) {
        // Both this method and getCurSelFolder forward to getSavePath, so they always return the
        // same folder.
        return getSavePath(context);
    }

    public static String getCurSelFolder(Context context) {
        return getSavePath(context);
    }

    public static String getDefaultFolder() {
        // This ignores any saved path and always gives Music/AudioEditor.
        return getMusicEditorDir();
    }

    public static String getTempDir(Context context) {
        // The folder comes from FileUtils' cache directory rather than from the public media
        // folders used above.
        return FileUtils.getCacheDirectory(context).getAbsolutePath();
    }

    public static void onAudioSaved(Context context) {
        // Each saved audio uses up one free save, floored at zero.
        decrementFreeSaveCount(context);
    }

}
