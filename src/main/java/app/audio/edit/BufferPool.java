package app.audio.edit;

import java.util.ArrayList;

public final class BufferPool {
    public ArrayList channelLayouts, bitRates, sampleRates, channelModes;
    /**
     * The encoder's codec id; the default, 65536, is 16-bit PCM (WAV).
     */
    public int codecId = 65536;
    public BufferPool() {
        sampleRates = new ArrayList<>();
        channelModes = new ArrayList<>();
        channelLayouts = new ArrayList<>();
        bitRates = new ArrayList<>();
    }
}
