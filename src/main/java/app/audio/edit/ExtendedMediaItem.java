package app.audio.edit;

/**
 * Adds audio stream properties to the base item's file fields.
 */
public final class ExtendedMediaItem extends MediaItemBase {
    public long bitrate;
    public int sampleRate;
    public int channelCount;
}
