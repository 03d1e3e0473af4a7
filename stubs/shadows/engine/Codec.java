package engine;

import de.sciss.jump3r.lowlevel.LameEncoder;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;

import javax.sound.sampled.AudioFormat;

import javazoom.jl.decoder.Bitstream;
import javazoom.jl.decoder.Decoder;
import javazoom.jl.decoder.Header;
import javazoom.jl.decoder.SampleBuffer;

/**
 * Stand-in for the engine's codecs: reads 16-bit PCM WAV and MP3 (jlayer), writes WAV and MP3
 * (jump3r). Any other container or codec is refused with an IOException.
 */
public final class Codec {
    public static final int PCM_S16LE = 65536;
    public static final int MP3 = 86017;
    /** LAME's encoder delay plus the decoder delay, in samples. */
    static final int LAME_DELAY = 576;
    static final int DECODER_DELAY = 529;

    /** Decoded audio: one float array per channel, samples in [-1, 1]. */
    public static final class Pcm {
        public final int rate;
        public final float[][] data;

        public Pcm(int rate, float[][] data) {
            this.rate = rate;
            this.data = data;
        }

        public int channels() {
            return data.length;
        }

        public int frames() {
            return data[0].length;
        }

        public long durationUs() {
            return frames() * 1000000L / rate;
        }
    }

    /** What a probe learns without decoding every sample. */
    public static final class Info {
        public int codecId;
        public String codecName;
        public int sampleFormat;
        public int sampleDepth;
        public int rate;
        public int channels;
        public long bitRate;
        public long frames;
    }

    private static String cachedKey;
    private static Pcm cachedPcm;

    private Codec() {
    }

    public static synchronized Pcm decode(String path) throws IOException {
        File file = new File(path == null ? "" : path);
        String key = file.getAbsolutePath() + "|" + file.lastModified() + "|" + file.length();
        if (key.equals(cachedKey)) {
            return cachedPcm;
        }
        byte[] bytes = Files.readAllBytes(file.toPath());
        Pcm pcm;
        if (isWav(bytes)) {
            pcm = decodeWav(bytes);
        } else if (isMp3(bytes)) {
            pcm = decodeMp3(bytes);
        } else {
            throw new IOException("unsupported container: " + path);
        }
        cachedKey = key;
        cachedPcm = pcm;
        return pcm;
    }

    private static final java.util.Map<String, Info> PROBES = new java.util.LinkedHashMap<String, Info>() {
        @Override
        protected boolean removeEldestEntry(java.util.Map.Entry<String, Info> eldest) {
            return size() > 64;
        }
    };

    public static Info probe(String path) throws IOException {
        File file = new File(path == null ? "" : path);
        String key = file.getAbsolutePath() + "|" + file.lastModified() + "|" + file.length();
        synchronized (PROBES) {
            Info known = PROBES.get(key);
            if (known != null) {
                return known;
            }
        }
        Info info = readInfo(file.getPath());
        synchronized (PROBES) {
            PROBES.put(key, info);
        }
        return info;
    }

    private static Info readInfo(String path) throws IOException {
        byte[] head = new byte[12];
        try (InputStream in = new FileInputStream(path)) {
            if (in.read(head) < 12) {
                throw new IOException("file too short: " + path);
            }
        }
        if (isWav(head)) {
            byte[] start = new byte[(int) Math.min(new File(path).length(), 1 << 16)];
            try (DataInputStream in = new DataInputStream(new FileInputStream(path))) {
                in.readFully(start);
            }
            return wavInfo(start, new File(path).length());
        }
        if (isMp3(head)) {
            return mp3Info(Files.readAllBytes(new File(path).toPath()));
        }
        throw new IOException("unsupported container: " + path);
    }

    static boolean isWav(byte[] b) {
        return b.length >= 12 && b[0] == 'R' && b[1] == 'I' && b[2] == 'F' && b[3] == 'F'
                && b[8] == 'W' && b[9] == 'A' && b[10] == 'V' && b[11] == 'E';
    }

    static boolean isMp3(byte[] b) {
        if (b.length >= 3 && b[0] == 'I' && b[1] == 'D' && b[2] == '3') {
            return true;
        }
        return b.length >= 2 && (b[0] & 0xFF) == 0xFF && (b[1] & 0xE6) == 0xE2;
    }

    // ---- WAV ----

    private static int le16(byte[] b, int o) {
        return (b[o] & 0xFF) | (b[o + 1] & 0xFF) << 8;
    }

    private static int le32(byte[] b, int o) {
        return le16(b, o) | le16(b, o + 2) << 16;
    }

    /** Returns {channels, rate, dataOffset, dataLength} of a 16-bit PCM WAV. */
    private static int[] wavLayout(byte[] b, long fileLength) throws IOException {
        int channels = 0;
        int rate = 0;
        int pos = 12;
        while (pos + 8 <= b.length) {
            int size = le32(b, pos + 4);
            String id = new String(b, pos, 4, "ISO-8859-1");
            if (id.equals("fmt ")) {
                int tag = le16(b, pos + 8);
                int bits = le16(b, pos + 22);
                if (tag == 0xFFFE && size >= 40) {
                    tag = le16(b, pos + 32);
                }
                if (tag != 1 || bits != 16) {
                    throw new IOException("WAV is not 16-bit PCM (tag " + tag + ", " + bits + " bit)");
                }
                channels = le16(b, pos + 10);
                rate = le32(b, pos + 12);
            } else if (id.equals("data")) {
                if (channels <= 0 || rate <= 0) {
                    throw new IOException("WAV data before fmt");
                }
                long length = Math.min(size < 0 ? Integer.MAX_VALUE : size, fileLength - pos - 8);
                return new int[]{channels, rate, pos + 8, (int) length};
            }
            pos += 8 + size + (size & 1);
        }
        throw new IOException("WAV without data");
    }

    private static Pcm decodeWav(byte[] b) throws IOException {
        int[] layout = wavLayout(b, b.length);
        int channels = layout[0];
        int frames = layout[3] / (2 * channels);
        float[][] data = new float[channels][frames];
        int o = layout[2];
        for (int i = 0; i < frames; i++) {
            for (int c = 0; c < channels; c++) {
                data[c][i] = (short) le16(b, o) / 32768f;
                o += 2;
            }
        }
        return new Pcm(layout[1], data);
    }

    private static Info wavInfo(byte[] b, long fileLength) throws IOException {
        int[] layout = wavLayout(b, fileLength);
        Info info = new Info();
        info.codecId = PCM_S16LE;
        info.codecName = "pcm_s16le";
        info.sampleFormat = 1;
        info.sampleDepth = 16;
        info.channels = layout[0];
        info.rate = layout[1];
        info.bitRate = (long) layout[1] * layout[0] * 16;
        info.frames = layout[3] / (2 * layout[0]);
        return info;
    }

    public static void writeWav(Pcm pcm, File out) throws IOException {
        try (OutputStream os = new FileOutputStream(out)) {
            WavWriter writer = new WavWriter(os, pcm.rate, pcm.channels(), pcm.frames());
            writer.write(pcm, 0, pcm.frames());
        }
    }

    /** Writes the header for a known frame count, then frames in any number of slices. */
    public static final class WavWriter {
        private final OutputStream out;
        private final int channels;

        public WavWriter(OutputStream out, int rate, int channels, int frames) throws IOException {
            this.out = out;
            this.channels = channels;
            int dataLength = frames * channels * 2;
            byte[] h = new byte[44];
            put(h, 0, "RIFF");
            put32(h, 4, 36 + dataLength);
            put(h, 8, "WAVEfmt ");
            put32(h, 16, 16);
            put16(h, 20, 1);
            put16(h, 22, channels);
            put32(h, 24, rate);
            put32(h, 28, rate * channels * 2);
            put16(h, 32, channels * 2);
            put16(h, 34, 16);
            put(h, 36, "data");
            put32(h, 40, dataLength);
            out.write(h);
        }

        public void write(Pcm pcm, int from, int to) throws IOException {
            byte[] b = new byte[(to - from) * channels * 2];
            int o = 0;
            for (int i = from; i < to; i++) {
                for (int c = 0; c < channels; c++) {
                    short s = toShort(pcm.data[c][i]);
                    b[o++] = (byte) s;
                    b[o++] = (byte) (s >> 8);
                }
            }
            out.write(b);
        }
    }

    static short toShort(float v) {
        float s = Math.round(v * 32768f);
        return (short) Math.max(-32768, Math.min(32767, s));
    }

    private static void put(byte[] b, int o, String s) {
        for (int i = 0; i < s.length(); i++) {
            b[o + i] = (byte) s.charAt(i);
        }
    }

    private static void put16(byte[] b, int o, int v) {
        b[o] = (byte) v;
        b[o + 1] = (byte) (v >> 8);
    }

    private static void put32(byte[] b, int o, int v) {
        put16(b, o, v);
        put16(b, o + 2, v >> 16);
    }

    // ---- MP3 ----

    /** Offset of the first frame header, after an ID3v2 tag. */
    private static int firstFrame(byte[] b) {
        int pos = 0;
        if (b.length >= 10 && b[0] == 'I' && b[1] == 'D' && b[2] == '3') {
            pos = 10 + ((b[6] & 0x7F) << 21 | (b[7] & 0x7F) << 14 | (b[8] & 0x7F) << 7 | (b[9] & 0x7F));
        }
        while (pos + 1 < b.length && !((b[pos] & 0xFF) == 0xFF && (b[pos + 1] & 0xE6) == 0xE2)) {
            pos++;
        }
        return pos;
    }

    private static int sideInfoLength(byte[] b, int pos) {
        boolean mpeg1 = (b[pos + 1] & 0x18) == 0x18;
        boolean mono = (b[pos + 3] & 0xC0) == 0xC0;
        return mpeg1 ? (mono ? 17 : 32) : (mono ? 9 : 17);
    }

    private static int frameLength(Header h) {
        int k = h.version() == Header.MPEG1 ? 144 : 72;
        return k * h.bitrate() / h.frequency() + (h.padding() ? 1 : 0);
    }

    private static int samplesPerFrame(Header h) {
        return h.version() == Header.MPEG1 ? 1152 : 576;
    }

    /**
     * The first frame of a LAME stream is either an Info/Xing tag or, when the tag was never
     * written, a frame of zeros. Returns {isTagFrame, startSkip, endPad (-1 unknown), frames}.
     */
    private static int[] tagFrame(byte[] b, int pos, int length) {
        int x = pos + 4 + sideInfoLength(b, pos);
        if (x + 16 <= b.length) {
            String magic = new String(b, x, 4, java.nio.charset.StandardCharsets.ISO_8859_1);
            if (magic.equals("Info") || magic.equals("Xing")) {
                int flags = be32(b, x + 4);
                int p = x + 8;
                int frames = -1;
                if ((flags & 1) != 0) {
                    frames = be32(b, p);
                    p += 4;
                }
                p += ((flags & 2) != 0 ? 4 : 0) + ((flags & 4) != 0 ? 100 : 0) + ((flags & 8) != 0 ? 4 : 0);
                if (p + 24 <= b.length && b[p] == 'L' && b[p + 1] == 'A' && b[p + 2] == 'M' && b[p + 3] == 'E') {
                    int v = (b[p + 21] & 0xFF) << 16 | (b[p + 22] & 0xFF) << 8 | (b[p + 23] & 0xFF);
                    return new int[]{1, (v >> 12) + DECODER_DELAY, v & 0xFFF, frames};
                }
                return new int[]{1, DECODER_DELAY, -1, frames};
            }
        }
        for (int i = pos + 4; i < Math.min(b.length, pos + length); i++) {
            if (b[i] != 0) {
                return new int[]{0, 0, -1, -1};
            }
        }
        return new int[]{1, LAME_DELAY + DECODER_DELAY, -1, -1};
    }

    private static int be32(byte[] b, int o) {
        return (b[o] & 0xFF) << 24 | (b[o + 1] & 0xFF) << 16 | (b[o + 2] & 0xFF) << 8 | (b[o + 3] & 0xFF);
    }

    private static Pcm decodeMp3(byte[] b) throws IOException {
        int start = firstFrame(b);
        Bitstream bs = new Bitstream(new java.io.ByteArrayInputStream(b, start, b.length - start));
        Decoder decoder = new Decoder();
        short[][] out = null;
        int count = 0;
        int rate = 0;
        int[] tag = null;
        try {
            Header h;
            while ((h = bs.readFrame()) != null) {
                if (tag == null) {
                    tag = tagFrame(b, start, frameLength(h));
                    if (tag[0] == 1) {
                        bs.closeFrame();
                        continue;
                    }
                }
                SampleBuffer sb;
                try {
                    sb = (SampleBuffer) decoder.decodeFrame(h, bs);
                } catch (Exception e) {
                    bs.closeFrame();
                    continue;
                }
                int channels = sb.getChannelCount();
                int n = sb.getBufferLength() / channels;
                if (out == null) {
                    out = new short[channels][Math.max(n, 1) * 64];
                    rate = sb.getSampleFrequency();
                }
                if (count + n > out[0].length) {
                    for (int c = 0; c < out.length; c++) {
                        out[c] = java.util.Arrays.copyOf(out[c], (count + n) * 2);
                    }
                }
                short[] buf = sb.getBuffer();
                for (int i = 0; i < n; i++) {
                    for (int c = 0; c < out.length; c++) {
                        out[c][count + i] = buf[i * channels + Math.min(c, channels - 1)];
                    }
                }
                count += n;
                bs.closeFrame();
            }
        } catch (Exception e) {
            if (count == 0) {
                throw new IOException("MP3 decode failed", e);
            }
        }
        if (out == null || count == 0) {
            throw new IOException("MP3 without audio frames");
        }
        int from = Math.min(count, tag[1]);
        int to = tag[2] >= 0 ? Math.max(from, count - Math.max(0, tag[2] - DECODER_DELAY)) : count;
        float[][] data = new float[out.length][to - from];
        for (int c = 0; c < out.length; c++) {
            for (int i = from; i < to; i++) {
                data[c][i - from] = out[c][i] / 32768f;
            }
        }
        return new Pcm(rate, data);
    }

    private static Info mp3Info(byte[] b) throws IOException {
        int start = firstFrame(b);
        Bitstream bs = new Bitstream(new java.io.ByteArrayInputStream(b, start, b.length - start));
        Info info = new Info();
        int[] tag = null;
        long samples = 0;
        try {
            Header h;
            while ((h = bs.readFrame()) != null) {
                if (tag == null) {
                    tag = tagFrame(b, start, frameLength(h));
                    info.rate = h.frequency();
                    info.channels = h.mode() == Header.SINGLE_CHANNEL ? 1 : 2;
                    if (tag[0] == 1) {
                        bs.closeFrame();
                        continue;
                    }
                }
                if (info.bitRate == 0) {
                    info.bitRate = h.bitrate();
                }
                samples += samplesPerFrame(h);
                bs.closeFrame();
            }
        } catch (Exception e) {
            if (samples == 0) {
                throw new IOException("MP3 probe failed", e);
            }
        }
        if (tag == null || samples == 0) {
            throw new IOException("MP3 without audio frames");
        }
        samples -= tag[1];
        if (tag[2] >= 0) {
            samples -= Math.max(0, tag[2] - DECODER_DELAY);
        }
        info.codecId = MP3;
        info.codecName = "mp3";
        info.sampleFormat = 8;
        info.sampleDepth = 0;
        info.frames = Math.max(0, samples);
        return info;
    }

    /** Encodes with jump3r and fills LAME's empty first frame with an Info tag (delay, padding). */
    public static void writeMp3(Pcm pcm, int bitRate, File out) throws IOException {
        int channels = pcm.channels();
        int kbps = bitRate >= 1000 ? bitRate / 1000 : bitRate > 0 ? bitRate : 192;
        LameEncoder encoder = new LameEncoder(new AudioFormat(pcm.rate, 16, channels, true, false), kbps,
                channels == 1 ? LameEncoder.CHANNEL_MODE_MONO : LameEncoder.CHANNEL_MODE_JOINT_STEREO,
                LameEncoder.QUALITY_MIDDLE, false);
        if (encoder.getEffectiveSampleRate() != pcm.rate) {
            encoder.close();
            throw new IOException("MP3 cannot be written at " + pcm.rate + " Hz");
        }
        ByteArrayOutputStream mp3 = new ByteArrayOutputStream();
        byte[] buffer = new byte[encoder.getMP3BufferSize()];
        int step = encoder.getPCMBufferSize() / (2 * channels);
        byte[] chunk = new byte[step * 2 * channels];
        for (int from = 0; from < pcm.frames(); from += step) {
            int to = Math.min(pcm.frames(), from + step);
            int o = 0;
            for (int i = from; i < to; i++) {
                for (int c = 0; c < channels; c++) {
                    short s = toShort(pcm.data[c][i]);
                    chunk[o++] = (byte) s;
                    chunk[o++] = (byte) (s >> 8);
                }
            }
            mp3.write(buffer, 0, encoder.encodeBuffer(chunk, 0, o, buffer));
        }
        mp3.write(buffer, 0, encoder.encodeFinish(buffer));
        encoder.close();
        byte[] b = mp3.toByteArray();
        writeInfoTag(b, pcm.frames());
        try (OutputStream os = new FileOutputStream(out)) {
            os.write(b);
        }
    }

    private static void writeInfoTag(byte[] b, int samples) throws IOException {
        Bitstream bs = new Bitstream(new java.io.ByteArrayInputStream(b));
        try {
            Header first = bs.readFrame();
            if (first == null) {
                return;
            }
            int length = frameLength(first);
            int spf = samplesPerFrame(first);
            bs.closeFrame();
            int frames = 0;
            while (bs.readFrame() != null) {
                frames++;
                bs.closeFrame();
            }
            int x = 4 + sideInfoLength(b, 0);
            if (x + 16 + 24 > length || tagFrame(b, 0, length)[0] != 1) {
                return;
            }
            int pad = Math.max(0, Math.min(0xFFF, frames * spf - LAME_DELAY - samples));
            put(b, x, "Info");
            putBe32(b, x + 4, 3);
            putBe32(b, x + 8, frames);
            putBe32(b, x + 12, b.length);
            put(b, x + 16, "LAME3.100");
            int v = LAME_DELAY << 12 | pad;
            b[x + 16 + 21] = (byte) (v >> 16);
            b[x + 16 + 22] = (byte) (v >> 8);
            b[x + 16 + 23] = (byte) v;
        } catch (Exception e) {
            throw new IOException("MP3 tag failed", e);
        }
    }

    private static void putBe32(byte[] b, int o, int v) {
        b[o] = (byte) (v >> 24);
        b[o + 1] = (byte) (v >> 16);
        b[o + 2] = (byte) (v >> 8);
        b[o + 3] = (byte) v;
    }

    // ---- format conversion ----

    /** Linear-interpolation resampling and channel mapping (duplicate or average). */
    public static Pcm convert(Pcm in, int rate, int channels) {
        float[][] mapped = new float[channels][];
        for (int c = 0; c < channels; c++) {
            if (in.channels() == channels) {
                mapped[c] = in.data[c];
            } else if (channels == 1) {
                float[] sum = new float[in.frames()];
                for (float[] ch : in.data) {
                    for (int i = 0; i < sum.length; i++) {
                        sum[i] += ch[i] / in.channels();
                    }
                }
                mapped[c] = sum;
            } else {
                mapped[c] = in.data[Math.min(c, in.channels() - 1)];
            }
        }
        if (rate == in.rate) {
            return new Pcm(rate, mapped);
        }
        int frames = (int) ((long) in.frames() * rate / in.rate);
        for (int c = 0; c < channels; c++) {
            mapped[c] = Dsp.resample(mapped[c], frames);
        }
        return new Pcm(rate, mapped);
    }
}
