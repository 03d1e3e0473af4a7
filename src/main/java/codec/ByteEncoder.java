package codec;

import android.util.Base64;

/**
 * Bytes to text for request bodies: Base64 on one line.
 */
public final class ByteEncoder {
    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
