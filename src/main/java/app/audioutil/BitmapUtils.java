package app.audioutil;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

public final class BitmapUtils {

    public static final Uri albumArtUri = Uri.parse("content://media/external/audio/albumart");

    private static final int MAX_COVER_SIZE = 500;

    public static boolean isValid(Bitmap bitmap) {
        return bitmap != null && !bitmap.isRecycled() && bitmap.getWidth() > 0 && bitmap.getHeight() > 0;
    }

    public static boolean isValidBitmap(Bitmap bitmap) {
        return isValid(bitmap);
    }

    public static Bitmap decodeBitmap(Context context, Uri uri) throws IOException {
        try (InputStream input = context.getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(input);
        }
    }

    // Cover art is stored at most MAX_COVER_SIZE pixels on its longer side.
    public static Bitmap prepareCover(Bitmap bitmap) {
        if (!isValid(bitmap)) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int longer = Math.max(width, height);
        if (longer <= MAX_COVER_SIZE) {
            return bitmap;
        }
        float scale = MAX_COVER_SIZE / (float) longer;
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(width * scale)),
                Math.max(1, Math.round(height * scale)), true);
    }
}
