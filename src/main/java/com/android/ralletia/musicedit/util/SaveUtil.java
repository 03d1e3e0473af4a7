/*
 * Builds output file paths and AudioSaveParam encoder settings for each editing operation, from
 * the save or record folder that PrefUtil returns and the source file's simple name. Most builders
 * append an operation tag such as "_cut" unless the name already ends with it. They then pass the
 * result to getSuitSavePath, which adds the extension and, if a file of that name exists, a
 * numeric or timestamp suffix. The other builders name the file with the current time from the
 * shared formatter. getDefaultSaveParam supplies the common encoder settings, and some builders
 * override them afterwards.
 */
package com.android.ralletia.musicedit.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.android.ralletia.musicedit.AudioSaveParam;
import com.android.ralletia.musicedit.R;
import com.android.ralletia.musicedit.bean.AudioInfo;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

@SuppressLint("SimpleDateFormat")
public class SaveUtil {

    private static final String TAG = "SaveUtil";

    /**
     * Maps an encoder id to a file extension. 86017 shares the default branch, so 86017 and any id
     * not listed give "mp3", and an unknown id still produces a ".mp3" name.
     */
    private static String getSuffixName(int encodeId) {
        String suffix = "mp3";
        switch (encodeId) {
            case 65536:
                suffix = "wav";
                break;
            case 86017:
            default:
                suffix = "mp3";
                break;
            case 86018:
                suffix = "aac";
                break;
            case 86019:
                suffix = "ac3";
                break;
            case 86020:
                suffix = "m4a";
                break;
            case 86024:
                suffix = "wma";
                break;
            case 86028:
                suffix = "flac";
                break;
            case 86077:
                suffix = "ogg";
                break;
        }
        return suffix;
    }

    /**
     * Every timestamped name below uses this one instance. It has one-second resolution and puts
     * underscores between hour, minute and second, so the time part holds no colons.
     */
    @SuppressLint("SimpleDateFormat")
    static SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH_mm_ss");

    /**
     * Returns record_<timestamp>.mp3 in the record folder without checking for an existing file,
     * so two calls in the same second return the same path.
     */
    public static String getRecordSavePath(Context context) {
        String path = PrefUtil.getRecordPath(context);
        return String.format(Locale.getDefault(), "%s/record_%s.mp3", path, formatter.format(new Date()));
    }

    /**
     * Adds "_tag" only once: a simple name "song_tag" is kept as is, while "song" becomes
     * "song_tag". The empty extension makes getSuitSavePath add ".mp3". This builder returns only
     * the path, not an AudioSaveParam.
     */
    public static String getAudioTagSavePath(Context context, String samplePath) {
        String path = PrefUtil.getSavePath(context);
        String fileSimpleName = FileUtil.getFileSimpleName(new File(samplePath));
        String filePath = path + File.separator + fileSimpleName;
        if (!fileSimpleName.endsWith("_tag")) {
            filePath += "_tag";
        }
        return getSuitSavePath(filePath, "");
    }

    /**
     * Names the file blank_<timestamp>.mp3 in the save folder. Unlike the tag-based builders, it
     * does not check for an existing file.
     */
    public static AudioSaveParam getBlankAudioParam(Context context) {
        String path = PrefUtil.getSavePath(context);
        return getDefaultSaveParam(String.format(Locale.getDefault(), "%s/blank_%s.mp3", path, formatter.format(new Date())));
    }

    /**
     * Joins the source simple name, "_convert_" and the timestamp, always with a ".mp3" extension.
     */
    public static AudioSaveParam getConvertAudioParam(Context context, String samplePath) {
        String path = PrefUtil.getSavePath(context);
        String fileSimpleName = FileUtil.getFileSimpleName(new File(samplePath));
        return getDefaultSaveParam(String.format(Locale.getDefault(), "%s/%s_convert_%s.mp3",
                path, fileSimpleName, formatter.format(new Date())));
    }

    /**
     * The extension comes from the original encodeId, before the m4a remap below, so 86020 still
     * yields a ".m4a" path. Example: 65536 gives "<save>/song.wav" (or song_1.wav if that name is
     * taken), format 1 and encodeFormat 65536. 86020 gives "song.m4a", format 8, encodeFormat
     * 86018 and containerFormat "m4a".
     */
    public static AudioSaveParam getConvertSaveParam(Context context, String samplePath, int sampleRate, int encodeId) {
        String path = PrefUtil.getSavePath(context);
        String fileSimpleName = FileUtil.getFileSimpleName(new File(samplePath));
        String filePath = path + File.separator + fileSimpleName;
        AudioSaveParam saveParam = getDefaultSaveParam(getSuitSavePath(filePath, "." + getSuffixName(encodeId)));
        saveParam.format = getSampleFormat(encodeId);
        saveParam.encodeFormat = encodeId;
        // m4a output is AAC-encoded in an m4a container
        if (encodeId == 86020) {
            saveParam.encodeFormat = 86018;
            saveParam.containerFormat = "m4a";
        }
        return saveParam;
    }

    /**
     * Only 65536 and 86028 map to 1. Every other id gets 8, the same value getDefaultSaveParam
     * sets.
     */
    private static int getSampleFormat(int encodeId) {
        int sampleFormat;
        switch (encodeId) {
            case 65536:
            case 86028:
                sampleFormat = 1;
                break;
            default:
                sampleFormat = 8;
                break;
        }
        return sampleFormat;
    }

    /**
     * Applies the same append-once rule as the "_tag" builder, here with "_cut", and resolves a
     * free ".mp3" path.
     */
    public static AudioSaveParam getCutAudioParam(Context context, String samplePath) {
        String path = PrefUtil.getSavePath(context);
        String fileSimpleName = FileUtil.getFileSimpleName(new File(samplePath));
        String filePath = path + File.separator + fileSimpleName;
        if (!fileSimpleName.endsWith("_cut")) {
            filePath += "_cut";
        }
        return getDefaultSaveParam(getSuitSavePath(filePath, ""));
    }

    /**
     * Keeps the source simple name with no tag, so the result is "<save>/<name>.mp3" or a numbered
     * variant of it.
     */
    public static AudioSaveParam getExtractAudioParam(Context context, String samplePath) {
        String path = PrefUtil.getSavePath(context);
        String fileSimpleName = FileUtil.getFileSimpleName(new File(samplePath));
        String filePath = path + File.separator + fileSimpleName;
        return getDefaultSaveParam(getSuitSavePath(filePath, ""));
    }

    public static AudioSaveParam getExtractAudioParam(Context context, String samplePath, AudioInfo audioInfo) {
        String path = PrefUtil.getSavePath(context);
        String fileSimpleName = FileUtil.getFileSimpleName(new File(samplePath));
        String filePath = path + File.separator + fileSimpleName;
        AudioSaveParam saveParam = getDefaultSaveParam(getSuitSavePath(filePath, ""));
        // Replaces the default bit rate (cast to int), channel layout and channel count with the
        // source's values. freq, format and encodeFormat keep their defaults.
        saveParam.bitRate = (int) audioInfo.getBitRate();
        saveParam.channelLayout = audioInfo.getChannel_layout();
        saveParam.channels = audioInfo.getChannels();
        return saveParam;
    }

    public static AudioSaveParam getFadeAudioParam(Context context, String samplePath) {
        String path = PrefUtil.getSavePath(context);
        String fileSimpleName = FileUtil.getFileSimpleName(new File(samplePath));
        String filePath = path + File.separator + fileSimpleName;
        // Applies the same append-once rule with "_fade".
        if (!fileSimpleName.endsWith("_fade")) {
            filePath += "_fade";
        }
        return getDefaultSaveParam(getSuitSavePath(filePath, ""));
    }

    public static AudioSaveParam getReverseSavePath(Context context, String samplePath) {
        // Delegates with the "_reverse" tag. The result is a free ".mp3" path.
        return getJoinedSaveParam(context, samplePath, "_reverse", "");
    }

    /**
     * Puts the localized R.string.stereo text in the file name, so the name depends on the device
     * language. No existence check is made.
     */
    public static AudioSaveParam getToDoubleChannelSavePath(Context context, String samplePath) {
        String path = PrefUtil.getSavePath(context);
        String fileSimpleName = FileUtil.getFileSimpleName(new File(samplePath));
        return getDefaultSaveParam(String.format(Locale.getDefault(), "%s/%s_%s_%s.mp3",
                path, fileSimpleName, context.getString(R.string.stereo), formatter.format(new Date())));
    }

    /**
     * Appends sufKey unless the simple name already ends with it. getSuitSavePath then receives an
     * empty extension, so the result always ends in ".mp3".
     */
    private static AudioSaveParam getJoinedSaveParam(Context context, String samplePath, String sufKey, String sufDef) {
        String path = PrefUtil.getSavePath(context);
        String fileSimpleName = FileUtil.getFileSimpleName(new File(samplePath));
        String filePath = path + File.separator + fileSimpleName;
        if (!fileSimpleName.endsWith(sufKey)) {
            filePath += sufKey;
        }
        return getDefaultSaveParam(getSuitSavePath(filePath, ""));
    }

    /**
     * Follows the same pattern with "_changer", but the name ends in ".wav" and only the path is
     * returned.
     */
    public static String getVoiceChangeSavePath(Context context, String samplePath) {
        String path = PrefUtil.getSavePath(context);
        String fileSimpleName = FileUtil.getFileSimpleName(new File(samplePath));
        String filePath = path + File.separator + fileSimpleName;
        if (!fileSimpleName.endsWith("_changer")) {
            filePath += "_changer";
        }
        return getSuitSavePath(filePath, ".wav");
    }

    public static AudioSaveParam getMergeAudioParam(Context context, String samplePath) {
        return getJoinedSaveParam(context, samplePath, "_merge", "");
    }

    /**
     * Names the file audio_mix_<timestamp>.mp3; the name is not tied to any source file.
     */
    public static AudioSaveParam getMixAudioParam(Context context) {
        String path = PrefUtil.getSavePath(context);
        return getDefaultSaveParam(String.format(Locale.getDefault(), "%s/audio_mix_%s.mp3", path, formatter.format(new Date())));
    }

    /**
     * Every AudioSaveParam builder starts from these settings and overrides fields only after this
     * returns. encodeFormat 86017 is the id that getSuffixName maps to "mp3", which matches the
     * .mp3 names most builders produce.
     */
    private static AudioSaveParam getDefaultSaveParam(String outputPath) {
        AudioSaveParam saveParam = new AudioSaveParam();
        saveParam.outputPath = outputPath;
        saveParam.channelLayout = 3L;
        saveParam.channels = 2;
        saveParam.freq = 44100;
        saveParam.bitRate = 192000;
        saveParam.format = 8;
        saveParam.encodeFormat = 86017;
        return saveParam;
    }

    /**
     * 获取适合的保存路径
     */
    private static String getSuitSavePath(String basePath, String sufDef) {
        // A null or empty sufDef means ".mp3". For example, basePath "/s/song_cut" with "" first
        // tries "/s/song_cut.mp3" and returns it if no such file exists.
        if (TextUtils.isEmpty(sufDef)) sufDef = ".mp3";
        String outputPath = basePath + sufDef;
        File file = new File(outputPath);
        if (!file.exists()) return outputPath;
        // Tries "_1", "_2" and so on before the extension. count caps the loop at 100 candidates,
        // ending at "_100".
        int index = 0;
        int count = 0;
        do {
            outputPath = basePath + "_" + (++index) + sufDef;
            file = new File(outputPath);
            count++;
        } while (file.exists() && count < 100);
        // When the last candidate exists or 100 tries have been made, falls back to
        // "<base>_<timestamp><ext>". That fallback path is not checked for existence.
        if (file.exists() || count >= 100) {
            outputPath = basePath + "_" + formatter.format(new Date()) + sufDef;
        }
        return outputPath;
    }

}
