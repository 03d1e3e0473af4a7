package app.audio.edit;

/**
 * Adds a video's duration and size to the base item's file fields.
 */
public final class ExtendedMediaItem extends MediaItemBase {
    public long duration;
    public int width;
    public int height;
}
