package app.audio.edit;

import android.graphics.Bitmap;

/**
 * A cover picture for a tag save: the image, and where its JPEG copy was written (null if the copy
 * failed).
 */
public final class CoverArt {
    public Bitmap bitmap;
    public String path;
}
