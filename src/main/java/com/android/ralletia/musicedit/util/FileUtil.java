package com.android.ralletia.musicedit.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import app.audioutil.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class FileUtil {

    public static boolean mkdir(String path) {
        return FileUtils.ensureDirectory(path);
    }

    public static boolean isExist(String path) {
        return FileUtils.fileExists(path);
    }

    public static long getFileSize(String path) {
        return FileUtils.getFileSize(path);
    }

    public static boolean deleteFile(String path) {
        return FileUtils.deleteFilePath(path);
    }

    public static String formatFileSize(long size) {
        return FileUtils.formatFileSize(size);
    }

    public static String getFileName(String path) {
        return FileUtils.getFileName(path);
    }

    public static String getFileName(File file) {
        return FileUtils.getName2(file);
    }

    public static String getFileSimpleName(File file) {
        return FileUtils.getFileNameWithoutExtension(file);
    }

    public static String lastName(File file) {
        return FileUtils.getFileExtensionOrEmpty(file);
    }

    public static byte[] readFile(File file) {
        return file == null ? null : FileUtils.readFileBytes(file);
    }

    public static int writeFile(File file, byte[] data) {
        return FileUtils.writeBytes(file, data);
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
        OutputStream output = null;
        try {
            output = new FileOutputStream(file);
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            FileUtils.closeQuietly(output);
        }
    }
}
