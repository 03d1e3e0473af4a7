/*
 * Reads the first embedded picture from an audio file's tag with jaudiotagger and decodes it into
 * a Bitmap. The picture is shrunk by a power-of-two sample size until its width or height is at
 * most 300 pixels. A small helper also turns null or empty strings into an empty string.
 */
package app.audioutil;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;

import java.io.File;

import org.jaudiotagger.audio.AudioFile;
import org.jaudiotagger.audio.AudioFileIO;
import org.jaudiotagger.tag.Tag;
import org.jaudiotagger.tag.images.Artwork;

public final class AlbumArtUtils {

    public static final int DEFAULT_ID = 0;

    static {
        Uri.parse("content://media/external/audio/albumart");
    }

    // get album art based on Audio file (jaudioTagger implementation)
    public static Bitmap extractAlbumArt(String path) {
        // Returns null when the file has no tag, no artwork or empty picture bytes, and whenever
        // reading or decoding throws, since every Throwable is caught and only printed.
        try {
            AudioFile audioFile = AudioFileIO.read(new File(path));
            Tag tag = audioFile.getTag();
            if (tag != null) {
                Artwork artwork = tag.getFirstArtwork();
                if (artwork != null) {
                    Bitmap bitmap;

                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inSampleSize = 1;
                    // The first decode only fills outWidth and outHeight, so the picture size is
                    // known before any pixels are allocated.
                    options.inJustDecodeBounds = true;
                    byte[] bytes = artwork.getBinaryData();
                    if (bytes != null && bytes.length != 0) {
                        BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
                        int maxWidth = 300;
                        int maxHeight = 300;

                        int surfaceWidth = options.outWidth;
                        int surfaceHeight = options.outHeight;

                        boolean checkSize = true;
                        // Each pass halves both sides while both exceed 300 and doubles sampleSize
                        // in step; the first pass where either side fits decodes with that size.
                        // Example: 1200x1000 becomes 600x500 at size 2, then 300x250 at size 4,
                        // where the width no longer exceeds 300, so it decodes with inSampleSize
                        // 4; 800x200 decodes at full size.
                        for (int sampleSize = 1; checkSize; sampleSize <<= 1) {
                            if (surfaceWidth > maxWidth && surfaceHeight > maxHeight) {
                                surfaceWidth >>= 1;
                                surfaceHeight >>= 1;
                            } else {
                                checkSize = false;
                            }

                            if (!checkSize) {
                                int sampleSize2 = sampleSize;
                                options.inSampleSize = sampleSize2;
                                // The bounds-only flag must be cleared, or this second decode
                                // would again produce no pixels.
                                options.inJustDecodeBounds = false;
                                options.inDither = false;
                                options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                                Bitmap bitmap2 = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
                                bitmap = bitmap2;
                                return bitmap;
                            }
                        }
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String emptyIfNull(String v) {
        // TextUtils.isEmpty is true for both null and "", so null comes back as "".
        return TextUtils.isEmpty(v) ? "" : v;
    }
}
