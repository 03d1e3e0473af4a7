package equalizer;

import com.android.ralletia.musicedit.EqBandLevel;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;

/**
 * The five EQ bands every item starts with, plus the small text helpers that live beside them.
 * A band's width is its bandwidth in Hz, so the filter's Q is freq / width.
 */
public final class EqualizerDefaults {
    public static final int[] FREQUENCIES = {60, 230, 910, 3600, 14000};
    public static final int[] WIDTHS = {120, 340, 1340, 5200, 13000};

    /**
     * A fresh array of the five bands, all at 0 dB.
     */
    public static EqBandLevel[] createDefaultBands() {
        EqBandLevel[] bands = new EqBandLevel[FREQUENCIES.length];
        for (int i = 0; i < bands.length; i++) {
            bands[i] = new EqBandLevel();
            bands[i].freq = FREQUENCIES[i];
            bands[i].width = WIDTHS[i];
            bands[i].gain = 0f;
        }
        return bands;
    }

    /**
     * Copies each band, so edits to the result leave the list's bands unchanged.
     */
    public static EqBandLevel[] clone(List<EqBandLevel> bands) {
        EqBandLevel[] copy = new EqBandLevel[bands.size()];
        for (int i = 0; i < copy.length; i++) {
            copy[i] = new EqBandLevel();
            copy[i].copyFrom(bands.get(i));
        }
        return copy;
    }

    /**
     * Hex MD5 of the file's bytes, or of the text itself when no such file exists.
     */
    public static String md5(String path) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            File file = new File(path);
            if (file.isFile()) {
                try (InputStream in = new FileInputStream(file)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        digest.update(buffer, 0, n);
                    }
                }
            } else {
                digest.update(path.getBytes("UTF-8"));
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest()) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException | IOException e) {
            return "";
        }
    }

    /**
     * URL-encodes the text (UTF-8), so Base64 output can travel in a query or form field.
     */
    public static String transform(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return text;
        }
    }
}
