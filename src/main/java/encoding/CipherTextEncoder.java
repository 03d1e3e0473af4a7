package encoding;

import android.util.Base64;

public final class CipherTextEncoder {

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
