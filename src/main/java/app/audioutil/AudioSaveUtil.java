package app.audioutil;

import android.content.Context;
import android.text.TextUtils;

import com.android.ralletia.musicedit.AudioSaveParam;
import com.android.ralletia.musicedit.bean.SpleeterOutputBean;
import com.audioeditor.ringtonemarker.videotomo3.musiceditor.R;
import app.transcode.TranscodeHelper;
import app.util.FileNameSanitizer;
import app.util.StringUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Builds output paths and AudioSaveParam defaults for each kind of edit. Paths that go through
 * getUniqueOutputPath avoid existing files. The mix, synthesis and spleeter names rely on the
 * seconds timestamp alone.
 */
public final class AudioSaveUtil {
    /**
     * Read each time a param is built, so a change affects only params created afterwards.
     */
    public static int defaultBitRate = 192000;

    /**
     * Underscores instead of colons keep the stamp usable inside file names.
     */
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH_mm_ss");

    /**
     * 文件名跟路径中包含的一些特从字符处理
     */
    public static String sanitizeFilePath(final String path) {
        // Only the base name is sanitized; the directory and the extension pass through unchanged.
        final File file = new File(path);
        final File parentDir = file.getParentFile();

        // A bare name with no parent directory is returned as is.
        if (parentDir == null) return path;

        final String extension = FileUtils.getFileExtension(file);
        final String fileName = FileUtils.getFileNameWithoutExtension(file);

        // A path with no extension, or with an empty base name such as "/d/.mp3", is also returned
        // as is.
        if (TextUtils.isEmpty(extension) || TextUtils.isEmpty(fileName)) {
            return path;
        }

        // Example: "/d/x.mp3" is rebuilt as "/d" + sanitized "x" + ".mp3".
        final String finalName = FileNameSanitizer.sanitize(fileName);
        return parentDir.getAbsolutePath() + File.separator + finalName + "." + extension;
    }

    /**
     * The extension comes from getFileExtension and the format from getFormatType. An unknown
     * encodeFormat gets "mp3" and format 8 but is still stored unchanged.
     */
    public static AudioSaveParam createParamForFormat(final Context context, final String inputPath, final int encodeFormat) {
        final String saveDir = AppPrefs.getSavePath(context);
        final File inputFile = new File(inputPath);
        final String inputFileNameWithoutExtension = FileUtils.getFileNameWithoutExtension(inputFile);
        String savePath = saveDir + File.separator + inputFileNameWithoutExtension;
        final String formatExtension = getFileExtension(encodeFormat);
        savePath = getUniqueOutputPath(savePath, "." + formatExtension);

        final AudioSaveParam param = createDefaultParam(savePath);
        param.format = getFormatType(encodeFormat);//格式
        param.encodeFormat = encodeFormat;
        return param;
    }

    public static AudioSaveParam createParamForExtension(final Context context, final String inputPath, final String extension) {
        final String saveDir = AppPrefs.getSavePath(context);
        final File inputFile = new File(inputPath);
        final String inputFileNameWithoutExtension = FileUtils.getFileNameWithoutExtension(inputFile);
        String savePath = saveDir + File.separator + inputFileNameWithoutExtension;
        // Here "extension" is a name suffix, not a file type. The check stops repeated edits from
        // stacking it, so "a_x" stays "a_x". An empty suffix always matches, so nothing is
        // appended.
        if (!inputFileNameWithoutExtension.endsWith(extension)) {
            savePath = StringUtil.concat(savePath, extension);
        }
        // An empty ext makes getUniqueOutputPath add ".mp3".
        savePath = getUniqueOutputPath(savePath, "");
        return createDefaultParam(savePath);
    }

    public static AudioSaveParam createCutParam(final Context context, final String inputPath) {
        final String saveDir = AppPrefs.getSavePath(context);
        final File inputFile = new File(inputPath);
        final String inputFileNameWithoutExtension = FileUtils.getFileNameWithoutExtension(inputFile);
        String savePath = saveDir + File.separator + inputFileNameWithoutExtension;
        if (!inputFileNameWithoutExtension.endsWith("_cut")) {
            savePath = StringUtil.concat(savePath, "_cut");
        }
        savePath = getUniqueOutputPath(savePath, "");
        return createDefaultParam(savePath);
    }

    /**
     * Stereo, 44100 Hz and the current defaultBitRate.
     */
    public static AudioSaveParam createDefaultParam(String savePath) {
        AudioSaveParam param = new AudioSaveParam();
        param.outputPath = savePath;
        param.bitRate = defaultBitRate;
        param.channels = 2;
        param.freq = 44100;
        // Format 8 is what getFormatType returns for 86017, and getFileExtension maps 86017 to
        // "mp3". Change these two together.
        param.format = 8;//格式
        param.encodeFormat = 86017;
        return param;
    }

    public static AudioSaveParam createM4aParam(final Context context, final String inputPath) {
        final String saveDir = AppPrefs.getSavePath(context);
        final File inputFile = new File(inputPath);
        final String inputFileNameWithoutExtension = FileUtils.getFileNameWithoutExtension(inputFile);

        String savePath = getUniqueOutputPath(saveDir + File.separator + inputFileNameWithoutExtension, ".m4a");
        AudioSaveParam param = new AudioSaveParam();
        param.outputPath = savePath;
        param.bitRate = defaultBitRate;
        param.channels = 2;
        param.freq = 44100;
        // getFileExtension maps 86018 to "m4a", and getFormatType gives it 1.
        param.encodeFormat = 86018;
        param.format = getFormatType(param.encodeFormat);
        return param;
    }

    public static AudioSaveParam createFadeParam(final Context context, final String inputPath) {
        final String saveDir = AppPrefs.getSavePath(context);
        final File inputFile = new File(inputPath);
        final String inputFileNameWithoutExtension = FileUtils.getFileNameWithoutExtension(inputFile);

        String savePath = saveDir + File.separator + inputFileNameWithoutExtension;
        if (!inputFileNameWithoutExtension.endsWith("_fade")) {
            savePath = StringUtil.concat(savePath, "_fade");
        }
        savePath = getUniqueOutputPath(savePath, "");
        return createDefaultParam(savePath);
    }

    public static AudioSaveParam createMixParam(final Context context) {
        final String saveDir = AppPrefs.getSavePath(context);
        // This path skips getUniqueOutputPath, so two mixes started in the same second get the
        // same path.
        final String inputFileNameWithoutExtension = "audio_mix_" + dateFormat.format(new Date());
        String savePath = String.format(Locale.getDefault(), "%s/%s.mp3", saveDir, inputFileNameWithoutExtension);

        return createDefaultParam(savePath);
    }

    //倒放
    public static AudioSaveParam createReverseParam(final Context context, final String inputPath) {
        final String saveDir = AppPrefs.getSavePath(context);
        final File inputFile = new File(inputPath);
        final String inputFileNameWithoutExtension = FileUtils.getFileNameWithoutExtension(inputFile);

        String savePath = saveDir + File.separator + inputFileNameWithoutExtension;
        if (!inputFileNameWithoutExtension.endsWith("_reverse")) {
            savePath = StringUtil.concat(savePath, "_reverse");
        }
        savePath = getUniqueOutputPath(savePath, "");
        return createDefaultParam(savePath);
    }

    public static String getSpleeterOutputName(final Context context, final String inputPath, int type) {
        final String saveDir = AppPrefs.getSavePath(context);
        final File inputFile = new File(inputPath);
        final String inputFileNameWithoutExtension = FileUtils.getFileNameWithoutExtension(inputFile);

        // Slashes in the type description are replaced so it cannot add a directory level.
        String fileName = inputFileNameWithoutExtension + "_" + dateFormat.format(new Date()) + "_"
                + SpleeterOutputBean.getDescByType(context, type).replace("/", "_");
        return String.format(Locale.getDefault(), "%s/%s.mp3", saveDir, fileName);
    }

    public static String getChannelName(final Context context, final int channels) {
        // Only 1 and 2 get localized names. Zero, negative and larger counts give the literal
        // "unknown".
        String channelName = "unknown";
        if (channels <= 0)
            channelName = "unknown";
        else if (channels == 1) {
            channelName = context.getString(R.string.mono);
        } else if (channels == 2) {
            channelName = context.getString(R.string.stereo);
        }
        return channelName;
    }

    /**
     * ext must include its leading dot, and empty means ".mp3". Example: "/d/song" with ".mp3"
     * gives "/d/song.mp3", or "/d/song_1.mp3", "/d/song_2.mp3" and so on while those exist.
     */
    public static String getUniqueOutputPath(String savePath, String ext) {
        if (TextUtils.isEmpty(ext)) ext = ".mp3";
        String outputFilename = StringUtil.concat(savePath, ext);

        File outputFile = new File(sanitizeFilePath(outputFilename));
        if (!outputFile.exists()) {
            return sanitizeFilePath(outputFilename);
        }

        // try numbered names first, fall back to a timestamp after 100 attempts
        int idx = 1;
        int tryCount = 0;
        do {
            outputFilename = savePath + "_" + idx + ext;
            outputFile = new File(sanitizeFilePath(outputFilename));
            ++idx;
            ++tryCount;
        } while (outputFile.exists() && tryCount < 100);
        // After 100 numbered tries the name becomes savePath + "_" + timestamp + ext, and that
        // name is not checked for existence.
        if (outputFile.exists() || tryCount >= 100) {
            outputFilename = savePath + "_" + dateFormat.format(new Date()) + ext;
        }
        return sanitizeFilePath(outputFilename);
    }

    public static AudioSaveParam createSaveParam(String savePath) {
        return createDefaultParam(savePath);
    }

    public static String buildOutputPath(String savePath, String ext) {
        return getUniqueOutputPath(savePath, ext);
    }

    public static String getSynthesisPath(Context context) {
        String saveDir = AppPrefs.getSavePath(context);
        String name = dateFormat.format(new Date());
        String outputFilename = String.format(Locale.getDefault(), "%s/合成_%s.mp3", saveDir, name);
        return outputFilename;
    }

    public static String createTranscodePath(Context context, String inputPath) {
        // Intermediate files go to the app cache, unlike createTranscodeOutputPath, which writes
        // under the save directory.
        String cachePath = context.getCacheDir().getAbsolutePath() + File.separator + "transcode";
        // The directory is created first so the existence checks and the later writer find it.
        FileUtils.ensureDirectory(cachePath);

        String extension = TranscodeHelper.getFormatName(inputPath);
        // The format name gets a leading dot. When no format is known the output defaults to
        // ".mp3".
        if (TextUtils.isEmpty(extension)) {
            extension = ".mp3";
        } else {
            extension = StringUtil.concat(".", extension);
        }

        String fileName = inputPath;
        int pos = fileName.lastIndexOf(".");
        if (pos >= 0) {
            fileName = fileName.substring(0, pos);
        }

        String outputFilename = cachePath + File.separator + fileName;
        // Keeps "_trans" from repeating when a transcoded file is transcoded again.
        if (!outputFilename.endsWith("_trans")) {
            outputFilename = StringUtil.concat(outputFilename, "_trans");
        }

        outputFilename = getUniqueOutputPath(outputFilename, extension);
        return outputFilename;
    }

    public static String createTranscodeOutputPath(Context context, String inputPath) {
        String saveDir = AppPrefs.getSavePath(context);
        // Same naming as createTranscodePath, but the result is kept under the user's save
        // directory.
        String cachePath = saveDir + File.separator + "transcode";
        FileUtils.ensureDirectory(cachePath);

        String extension = TranscodeHelper.getFormatName(inputPath);
        if (TextUtils.isEmpty(extension)) {
            extension = ".mp3";
        } else {
            extension = StringUtil.concat(".", extension);
        }

        String fileName = inputPath;
        int pos = fileName.lastIndexOf(".");
        if (pos >= 0) {
            fileName = fileName.substring(0, pos);
        }

        String outputFilename = cachePath + File.separator + fileName;
        if (!outputFilename.endsWith("_trans")) {
            outputFilename = StringUtil.concat(outputFilename, "_trans");
        }

        outputFilename = getUniqueOutputPath(outputFilename, extension);
        return outputFilename;
    }

    public static String createChangerPath(final Context context, final String inputPath) {
        final String saveDir = AppPrefs.getSavePath(context);
        final File inputFile = new File(inputPath);
        final String inputFileNameWithoutExtension = FileUtils.getFileNameWithoutExtension(inputFile);

        String savePath = saveDir + File.separator + inputFileNameWithoutExtension;
        if (!inputFileNameWithoutExtension.endsWith("_changer")) {
            savePath = StringUtil.concat(savePath, "_changer");
        }
        // Changer output is always ".wav", whatever the input format.
        savePath = getUniqueOutputPath(savePath, ".wav");
        return savePath;
    }


    /**
     * Returns -1 for any count other than 1 or 2, so callers must handle unsupported channel
     * counts.
     */
    public static int getChannelLayout(int channels) {
        int channel_layout;
        if (channels == 1) {
            channel_layout = 4;
        } else if (channels == 2) {
            channel_layout = 3;
        } else {
            channel_layout = -1;
        }
        return channel_layout;
    }

    /**
     * Unlike getFileExtension, this gives "aac(m4a)" for 86018, which contains parentheses and
     * must not be used to build a path. Unknown codes give "mp3".
     */
    public static String getFormatName(int encodeFormat) {
        String formatName = "mp3";
        switch (encodeFormat) {
            case 65536:
                formatName = "wav";
                break;
            case 86017:
                formatName = "mp3";
                break;
            case 86028:
                formatName = "flac";
                break;
            case 86019:
                formatName = "ac3";
                break;
            case 86023:
            case 86024:
                formatName = "wma";
                break;
            case 86021:
                formatName = "ogg";
                break;
            case 86018:
                formatName = "aac(m4a)";
                break;
        }
        return formatName;
    }

    /**
     * Only 65536, 86018 and 86028 give 1. Every other code, known or not, gives 8.
     */
    public static int getFormatType(int encodeFormat) {
        int format = 8;
        switch (encodeFormat) {
            case 65536:
                format = 1;
                break;
            case 86018:
                format = 1;
                break;
            case 86028:
                format = 1;
                break;
        }
        return format;
    }

    /**
     * Unknown codes give "mp3". The result has no leading dot.
     */
    public static String getFileExtension(int encodeFormat) {
        String ext = "mp3";
        switch (encodeFormat) {
            case 65536:
                ext = "wav";
                break;
            case 86017:
                ext = "mp3";
                break;
            case 86028:
                ext = "flac";
                break;
            case 86018:
                ext = "m4a";
                break;
            case 86019:
                ext = "ac3";
                break;
            case 86023:
            case 86024:
                ext = "wma";
                break;
            case 86021:
                ext = "ogg";
                break;
        }
        return ext;
    }
}
