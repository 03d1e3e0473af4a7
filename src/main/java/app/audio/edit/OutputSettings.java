/*
 * Holds the output format, channels and sample rate; normalize defaults to true.
 */
package app.audio.edit;

public final class OutputSettings {
    public String format;
    public boolean normalize = true;
    public int channels, sampleRate;
}
