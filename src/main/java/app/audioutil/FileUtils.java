/*
 * Provides static file and stream helpers: existence, size, name and extension queries on paths,
 * files and content uris; byte reads and writes; stream copying; and caching a content uri as a
 * local file. Most errors are logged and turned into 0, false, null or an empty string rather than
 * thrown. copyUriToCache ties several of them together: it derives an md5 file name, checks the
 * cache, copies through copyStream into a temp file and renames it. The three-argument copyStream
 * reports progress to a CopyFileRunnable callback through ThreadUtil posts. Many of the later
 * methods are one-line aliases of earlier ones.
 */
package app.audioutil;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import audioutil.CopyCallback;
import com.android.ralletia.musicedit.bean.LocalAudioFile;
import com.android.ralletia.musicedit.ui.ApplyAudioNameRunnable;
import com.android.ralletia.musicedit.ui.CopyFileRunnable;
import com.android.ralletia.musicedit.ui.ProgressUpdateRunnable;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

public final class FileUtils {
   /**
    * A null or empty newPath gives false without touching the file; otherwise the result is
    * File.renameTo's, which is false when the rename does not happen.
    */
   public static boolean renameFile(File file, String newPath) {
      if (TextUtils.isEmpty(newPath)) {
         return false;
      } else {
         return file.renameTo(new File(newPath));
      }
   }

   /**
    * Overwrites the file with the whole array and returns its length. Null arguments or any
    * failure while opening or writing return 0, so a zero-length array is indistinguishable from a
    * failure.
    */
   public static int writeBytes(File file, byte[] data) {
      if (file != null && data != null) {
         OutputStream stream = null;
         int length;

         try {
            stream = new FileOutputStream(file);
            stream.write(data, 0, data.length);
            length = data.length;
         } catch (Throwable e) {
            try {
               e.printStackTrace();
            } finally {
               if (stream != null) {
                  try {
                     stream.close();
                  } catch (IOException closeError) {
                     closeError.printStackTrace();
                  }
               }
            }

            return 0;
         }

         // A close error after a successful write is only logged; the written length is still
         // returned.
         try {
            stream.close();
         } catch (IOException e) {
            e.printStackTrace();
         }

         return length;
      }

      return 0;
   }

   public static boolean isReadable(String path) {
      if (TextUtils.isEmpty(path)) {
         return false;
      } else {
         return (new File(path)).canRead();
      }
   }

   public static void closeQuietly(Closeable closeable) {
      if (closeable != null) {
         try {
            closeable.close();
         } catch (IOException e) {
            e.printStackTrace();
         }
      }

   }

   // Copies everything and closes both streams; returns the number of bytes copied.
   public static int copyStream(InputStream input, OutputStream output) {
      // With a null input, output is left open and 0 is returned. A failure mid-copy is logged
      // and also returns 0, so a partial copy is not taken for a whole one.
      if (input != null) {
         // Copies in 64 KiB chunks; read returns -1 at end of stream, and a 0 is also treated as
         // the end.
         byte[] buffer = new byte[65536];
         int total = 0;

         try {
            while (true) {
               int read = input.read(buffer);
               if (read <= 0) {
                  break;
               }

               output.write(buffer, 0, read);
               total += read;
            }
         } catch (Throwable e) {
            e.printStackTrace();
            total = 0;
         } finally {
            closeQuietly(input);
            closeQuietly(output);
         }

         return total;
      }

      return 0;
   }

   /**
    * progressListener must be a CopyFileRunnable.Callback, or the casts throw. Null streams and
    * copy failures call onFailed. Each chunk posts a progress update.
    */
   public static int copyStream(InputStream input, OutputStream output, CopyCallback progressListener) {
      if (input != null && output != null) {
         byte[] buffer = new byte[65536];
         int available;

         try {
            // available() is read once before copying and becomes the fixed total sent with every
            // progress update; it is 0 if the call fails.
            available = input.available();
         } catch (Throwable e) {
            e.printStackTrace();
            available = 0;
         }

         int total = 0;

         try {
            while (true) {
               int read = input.read(buffer);
               if (read <= 0) {
                  break;
               }

               output.write(buffer, 0, read);
               total += read;
               CopyFileRunnable.Callback listener = (CopyFileRunnable.Callback)progressListener;
               // One update is posted per chunk, each carrying the running byte total, so the
               // listener is not called on the copying thread directly.
               ThreadUtil.post(new ProgressUpdateRunnable(listener, available, total));
            }

            // After a complete copy, the name is applied 100 ms later, using the file, adapter and
            // view held by the callback's owning CopyFileRunnable.
            CopyFileRunnable.Callback listener = (CopyFileRunnable.Callback)progressListener;
            CopyFileRunnable owner = listener.outer;
            LocalAudioFile audioFile = owner.file;
            RecyclerView.Adapter adapter = owner.holder;
            View view = owner.itemView;
            ThreadUtil.postDelayed(new ApplyAudioNameRunnable(listener, audioFile, adapter, view), 100L);
         } catch (Throwable e) {
            // A failure calls onCopyFailed but still returns the bytes copied before it, unlike
            // the two-argument copyStream, which returns 0.
            e.printStackTrace();
            ((CopyFileRunnable.Callback)progressListener).onCopyFailed();
         } finally {
            closeQuietly(input);
            closeQuietly(output);
         }

         return total;
      }

      ((CopyFileRunnable.Callback)progressListener).onCopyFailed();
      return 0;
   }

   // Copies the uri's content into the cache directory, named by the md5 of the uri.
   public static String copyUriToCache(Context context, Uri uri) {
      String uriText = uri.toString();

      byte[] digest;
      try {
         // Hashing the uri string gives a stable name, so the same uri always maps to the same
         // cache file and a later call can reuse it.
         digest = MessageDigest.getInstance("md5").digest(uriText.getBytes());
      } catch (NoSuchAlgorithmException e) {
         throw new RuntimeException("没有这个md5算法！");
      }

      // BigInteger drops leading zeros, so the hex text can be shorter than 32 digits. For
      // example, a digest starting with byte 0x0a gives 31 digits, and the loop prepends one '0'.
      String hash = new BigInteger(1, digest).toString(16);

      for(int i = hash.length(); i < 32; ++i) {
         StringBuilder padded = new StringBuilder();
         padded.append("0");
         padded.append(hash);
         hash = padded.toString();
      }

      // The copy is written to hash.temp first and renamed to the final name only after it
      // succeeds, so a partly written file never sits at targetPath, where the cache check would
      // accept it.
      StringBuilder builder = new StringBuilder();
      builder.append(getCacheDirectory(context).getAbsolutePath());
      builder.append(File.separator);
      builder.append(hash);
      builder.append(".temp");
      String tempPath = builder.toString();
      builder = new StringBuilder();
      builder.append(getCacheDirectory(context).getAbsolutePath());
      builder.append(File.separator);
      builder.append(hash);
      builder.append(".");
      // The extension is the text after the last dot of the uri's last path segment. Without a dot
      // the whole segment is used, so a path ending in /audio gives hash.audio.
      String extension = getUriFileName(uri);
      int dotIndex = extension.lastIndexOf(".");
      if (dotIndex >= 0) {
         extension = extension.substring(dotIndex + 1);
      }

      builder.append(extension);
      String targetPath = builder.toString();
      // On a cache hit, an existing readable target is returned without opening the uri.
      if (fileExists(targetPath) && isReadable(targetPath)) {
         return targetPath;
      } else {
         InputStream input = null;
         OutputStream output = null;
         String result = "";

         try {
            input = context.getContentResolver().openInputStream(uri);
            output = new FileOutputStream(tempPath);
            // An empty source copies 0 bytes and gives an empty result, and the temp file is not
            // renamed.
            if (copyStream(input, output) > 0 && renameFile(new File(tempPath), targetPath)) {
               result = targetPath;
            }
         } catch (Throwable e) {
            try {
               e.printStackTrace();
            } finally {
               closeQuietly(input);
               closeQuietly(output);
            }

            return "";
         }

         // copyStream has already closed both streams when input was non-null; these calls also
         // cover a null input, where only output is open.
         closeQuietly(input);
         closeQuietly(output);
         return result;
      }
   }

   // Deletes the file, or the files directly inside the directory.
   public static void deleteRecursively(File file) {
      if (file != null) {
         if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children == null) {
               return;
            }

            // Only plain files directly inside the directory are removed; subdirectories and their
            // contents stay, so the directory itself is not deleted.
            for(int i = 0; i < children.length; ++i) {
               if (children[i].isFile()) {
                  deleteFile(children[i]);
               }

               children[i].isDirectory();
            }
         }

         // A directory is not a file, so this branch runs only when the argument itself is a plain
         // file.
         if (file.isFile()) {
            deleteFile(file);
         }

      }
   }

   public static boolean deleteFile(File file) {
      // Returns false for a missing path or a directory, so no directory is ever removed here.
      return file.exists() && !file.isDirectory() ? file.delete() : false;
   }

   public static boolean deleteFilePath(String path) {
      if (TextUtils.isEmpty(path)) {
         return false;
      } else {
         File file = new File(path);
         return file.exists() && !file.isDirectory() ? file.delete() : false;
      }
   }

   public static String formatFileSize(long size) {
      StringBuilder builder;
      String formatted;
      double bytes;
      // Each step divides by 1024 and picks the first unit whose value falls below 1. For example,
      // 1536 gives kilo 1.5 and mega about 0.0015, so the result is 1.5K. The decimal separator
      // follows the default locale.
      if (size > 0L) {
         bytes = (double)size;
         double kilo = bytes / 1024.0D;
         double mega;
         // Sizes under 1024 bytes print in bytes, so 512 gives 512.0B; zero and negative sizes
         // skip all of this and give 0K.
         if (kilo < 1.0D && kilo > 0.0D) {
            formatted = String.format("%.1fB", new Object[]{bytes});
         } else {
            mega = kilo / 1024.0D;
            if (mega < 1.0D) {
               formatted = String.format("%.1fK", new Object[]{kilo});
            } else {
               kilo = mega / 1024.0D;
               if (kilo < 1.0D) {
                  formatted = String.format("%.1fM", new Object[]{mega});
               } else {
                  mega = kilo / 1024.0D;
                  if (mega < 1.0D) {
                     formatted = String.format("%.1fG", new Object[]{kilo});
                  } else {
                     // Anything of 1024 G or more is shown in T, since there is no larger unit.
                     formatted = String.format("%.1fT", new Object[]{mega});
                  }
               }
            }
         }
      } else {
         builder = new StringBuilder();
         builder.append(0);
         builder.append("K");
         formatted = builder.toString();
      }

      return formatted;
   }

   public static String formatFileSize2(String path) {
      File file = new File(path);
      if (!file.exists()) {
         return formatFileSize(0L);
      }

      return formatFileSize(file.length());
   }

   public static File getCacheDirectory(Context context) {
      // The external cache is preferred and the internal cache is the fallback. The chosen
      // directory is created if missing, and null comes back only when the internal cache is null
      // too.
      File externalDir = context.getExternalCacheDir();
      File cacheDir = externalDir;
      if (externalDir == null) {
         cacheDir = context.getCacheDir();
      }

      if (cacheDir != null) {
         ensureDirectory(cacheDir.getAbsolutePath());
      }

      return cacheDir;
   }

   public static List<String> getUriSuffixes(Uri uri) {
      ArrayList<String> suffixes = new ArrayList<>();
      if (uri == null) {
         return suffixes;
      } else {
         String name = getUriFileName(uri);
         // Collects up to two suffixes, last first; for song.mp3.temp the list is [temp,
         // mp3.temp].
         int lastDot = name.lastIndexOf(".");
         if (lastDot >= 0) {
            suffixes.add(name.substring(lastDot + 1));
         }

         // With no dot, lastDot is -1 and the search from -2 finds nothing, so the list stays
         // empty.
         int previousDot = name.lastIndexOf(".", lastDot - 1);
         if (previousDot >= 0) {
            suffixes.add(name.substring(previousDot + 1));
         }

         return suffixes;
      }
   }

   public static List<String> getFileSuffixes(File file) {
      ArrayList<String> suffixes = new ArrayList<>();
      String name = file.getName();
      int lastDot = name.lastIndexOf(".");
      if (lastDot >= 0) {
         suffixes.add(name.substring(lastDot + 1));
      }

      int previousDot = name.lastIndexOf(".", lastDot - 1);
      if (previousDot >= 0) {
         suffixes.add(name.substring(previousDot + 1));
      }

      return suffixes;
   }

   public static String getUriFileName(Uri uri) {
      String name = "";
      if (uri == null) {
         return "";
      } else {
         String path = uri.getPath();
         // Only the part after the last separator is taken, so a path without a separator gives an
         // empty name.
         int separatorIndex = path.lastIndexOf(File.separator);
         if (separatorIndex >= 0) {
            name = path.substring(separatorIndex + 1);
         }

         return name;
      }
   }

   public static String getFileName(String path) {
      return TextUtils.isEmpty(path) ? "" : (new File(path)).getName();
   }

   public static String getFileName(File file) {
      return getName2(file);
   }

   public static String getFileNameWithoutExtension(File file) {
      String name = file.getName();
      int dotIndex = name.lastIndexOf(".");
      return dotIndex >= 0 ? name.substring(0, dotIndex) : name;
   }

   public static long getUriSize(Context context, Uri uri) {
      if (uri == null) {
         return 0L;
      } else {
         int available;
         try {
            InputStream stream = context.getContentResolver().openInputStream(uri);
            // The size reported is the stream's available() count, not a length read from the
            // provider's metadata.
            available = stream.available();
            closeQuietly(stream);
         } catch (Throwable e) {
            e.printStackTrace();
            return 0L;
         }

         return (long)available;
      }
   }

   public static long getFileSize(String path) {
      if (TextUtils.isEmpty(path)) {
         return 0L;
      } else {
         File file = new File(path);
         return !file.exists() ? 0L : file.length();
      }
   }

   public static String getFileExtension(File file) {
      String name = file.getName();
      int dotIndex = name.lastIndexOf(".");
      // Without a dot the whole name is returned, unlike getFileExtensionOrEmpty, which returns an
      // empty string.
      String extension = name;
      if (dotIndex >= 0) {
         extension = name.substring(dotIndex + 1);
      }

      return extension;
   }

   public static long getFileLastModified(String path) {
      if (TextUtils.isEmpty(path)) {
         return 0L;
      } else {
         File file = new File(path);
         return !file.exists() ? 0L : file.lastModified();
      }
   }

   public static boolean fileExists(String path) {
      return TextUtils.isEmpty(path) ? false : (new File(path)).exists();
   }

   public static String getFileExtensionOrEmpty(File file) {
      if (file == null) {
         return "";
      } else {
         String name = file.getName();
         int dotIndex = name.lastIndexOf(".");
         if (dotIndex < 0) {
            return "";
         } else {
            return name.substring(dotIndex + 1);
         }
      }
   }

   // Replaces a plain file at the path by a directory; returns true only if one was created.
   public static boolean ensureDirectory(String path) {
      try {
         File file = new File(path);
         if (file.exists() && file.isFile()) {
            file.delete();
         }

         // The mkdirs result is returned, so an already existing directory gives false, just as a
         // failed creation does.
         if (!file.exists() || !file.isDirectory()) {
            return file.mkdirs();
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

      return false;
   }

   public static String readTextFile(String path) {
      if (TextUtils.isEmpty(path)) {
         return "";
      } else {
         byte[] data = readFileBytes(new File(path));
         // The bytes are decoded with the platform default charset.
         return data == null ? "" : new String(data);
      }
   }

   public static byte[] readFileBytes(File file) {
      InputStream stream = null;
      byte[] data;

      try {
         // A missing file gives null, which readTextFile turns into an empty string.
         if (!file.exists()) {
            return null;
         }

         // The file length is cast to int to size a single array, which one read call then fills.
         int length = (int)file.length();
         data = new byte[length];
         stream = new BufferedInputStream(new FileInputStream(file));
         stream.read(data, 0, length);
         stream.close();
      } catch (Throwable e) {
         try {
            e.printStackTrace();
         } finally {
            if (stream != null) {
               try {
                  stream.close();
               } catch (IOException closeError) {
                  closeError.printStackTrace();
               }
            }
         }

         return null;
      }

      try {
         stream.close();
      } catch (IOException e) {
         e.printStackTrace();
      }

      return data;
   }

   /**
    * Null-tolerant name lookup, used by getFileName(File).
    */
   public static String getName2(File file) {
      return file == null ? "" : file.getName();
   }

   public static String getBaseName(File file) {
      return getFileNameWithoutExtension(file);
   }

   public static String getNameWithoutExtension(File file) {
      return getFileNameWithoutExtension(file);
   }

   public static String getExtension(File file) {
      return getFileExtensionOrEmpty(file);
   }

   public static File getCacheDir(Context context) {
      return getCacheDirectory(context);
   }

   /**
    * Alias of the two-argument copyStream, so both streams end up closed.
    */
   public static int copy(InputStream input, OutputStream output) {
      return copyStream(input, output);
   }

   public static boolean delete(String path) {
      return deleteFilePath(path);
   }

   public static boolean rename(File file, String newPath) {
      return renameFile(file, newPath);
   }

   public static boolean exists(String path) {
      return fileExists(path);
   }

   public static String getFileSizeText(String path) {
      return formatFileSize2(path);
   }
}
