package com.android.ralletia.musicedit.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

public final class FileUtil {

    public static boolean mkdir(String path) {
        File dir = new File(path);
        return dir.isDirectory() || dir.mkdirs();
    }

    public static boolean isExist(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    public static long getFileSize(String path) {
        return isExist(path) ? new File(path).length() : 0L;
    }

    public static boolean deleteFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        return file.isFile() && file.delete();
    }

    // 1024-based with one decimal, e.g. 1536 gives "1.5K".
    public static String formatFileSize(long size) {
        if (size <= 0L) {
            return "0K";
        }
        String[] units = {"B", "K", "M", "G", "T"};
        double value = size;
        int unit = 0;
        while (value >= 1024.0D && unit < units.length - 1) {
            value /= 1024.0D;
            unit++;
        }
        return String.format(Locale.getDefault(), "%.1f%s", value, units[unit]);
    }

    public static String getFileName(String path) {
        return TextUtils.isEmpty(path) ? "" : new File(path).getName();
    }

    public static String getFileName(File file) {
        return file == null ? "" : file.getName();
    }

    public static String getFileSimpleName(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        return dot >= 0 ? name.substring(0, dot) : name;
    }

    // The extension without its dot, or "" when the name has none.
    public static String lastName(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        return dot >= 0 ? name.substring(dot + 1) : "";
    }

    public static byte[] readFile(File file) {
        if (file == null || !file.isFile()) {
            return null;
        }
        byte[] data = new byte[(int) file.length()];
        try (InputStream input = new FileInputStream(file)) {
            int offset = 0;
            while (offset < data.length) {
                int read = input.read(data, offset, data.length - offset);
                if (read < 0) {
                    break;
                }
                offset += read;
            }
            return data;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static boolean writeFile(File file, byte[] data) {
        if (file == null || data == null) {
            return false;
        }
        try (OutputStream output = new FileOutputStream(file)) {
            output.write(data);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static Bitmap readBitmap(File file) {
        if (file == null || !file.exists()) {
            return null;
        }
        return BitmapFactory.decodeFile(file.getAbsolutePath());
    }

    public static boolean writeBitmap(File file, Bitmap bitmap) {
        if (file == null || bitmap == null || bitmap.isRecycled()) {
            return false;
        }
        try (OutputStream output = new FileOutputStream(file)) {
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
