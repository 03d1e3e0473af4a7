package engine;

import java.io.IOException;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.util.List;

/**
 * The render core shared by the shadows. An item is read from the app's AudioItem by field name,
 * as the native side reads it, then rendered in this order: source range, channel and rate
 * mapping, reverse, high-pass, low-pass, the five EQ bands, the voice effect, speed, pitch,
 * volume, fades. Items are summed at their place in the track over every row.
 */
public final class Render {
    private Render() {
    }

    /** A snapshot of one AudioItem; times in microseconds. */
    public static final class Item {
        public String path;
        public int row;
        public long startTime;
        public long endTime;
        public long startTimeInTrack;
        public float volume = 1;
        public float speed = 1;
        public float pitch = 1;
        public boolean reverse;
        public long fadeIn;
        public long fadeOut;
        public int lowPass;
        public int highPass;
        public int voiceEffectId;
        public int[] bandFreq = new int[0];
        public int[] bandWidth = new int[0];
        public float[] bandGain = new float[0];

        public static Item of(String path, Object audioItem) {
            Item item = new Item();
            item.path = path;
            if (audioItem == null) {
                return item;
            }
            String own = (String) get(audioItem, "path");
            if (item.path == null || item.path.isEmpty()) {
                item.path = own;
            }
            item.row = (Integer) get(audioItem, "mRow");
            item.startTime = (Long) get(audioItem, "startTime");
            item.endTime = (Long) get(audioItem, "endTime");
            item.startTimeInTrack = (Long) get(audioItem, "startTimeInTrack");
            item.volume = (Float) get(audioItem, "volume");
            item.speed = (Float) get(audioItem, "speed");
            item.pitch = (Float) get(audioItem, "pitch");
            item.reverse = (Boolean) get(audioItem, "reverse");
            item.fadeIn = (Long) get(audioItem, "fadeInDuration");
            item.fadeOut = (Long) get(audioItem, "fadeOutDuration");
            item.lowPass = (Integer) get(audioItem, "lowPass");
            item.highPass = (Integer) get(audioItem, "highPass");
            item.voiceEffectId = (Integer) get(audioItem, "voiceEffectId");
            Object bands = get(audioItem, "bandLevels");
            int n = bands == null ? 0 : Array.getLength(bands);
            item.bandFreq = new int[n];
            item.bandWidth = new int[n];
            item.bandGain = new float[n];
            for (int i = 0; i < n; i++) {
                Object band = Array.get(bands, i);
                if (band != null) {
                    item.bandFreq[i] = (Integer) get(band, "freq");
                    item.bandWidth[i] = (Integer) get(band, "width");
                    item.bandGain[i] = (Float) get(band, "gain");
                }
            }
            return item;
        }

        /** Output length in microseconds, before the voice effect's tempo. */
        long lengthUs(long sourceUs) {
            long end = endTime <= 0 || endTime > sourceUs ? sourceUs : endTime;
            long start = Math.max(0, Math.min(startTime, end));
            return (long) ((end - start) / (speed > 0 ? speed : 1));
        }
    }

    static Object get(Object target, String name) {
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(target);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new IllegalStateException("no field " + name + " in " + target.getClass());
    }

    static void set(Object target, String name, Object value) {
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                f.set(target, value);
                return;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new IllegalStateException("no field " + name + " in " + target.getClass());
    }

    /** The end of the last item in the output, in microseconds; probes each source. */
    public static long autoDuration(List<Item> items) {
        long end = 0;
        for (Item item : items) {
            long sourceUs;
            try {
                Codec.Info info = Codec.probe(item.path);
                sourceUs = info.frames * 1000000L / info.rate;
            } catch (IOException e) {
                sourceUs = Math.max(0, item.endTime);
            }
            long length = (long) (item.lengthUs(sourceUs) / Effects.tempo(item.voiceEffectId));
            end = Math.max(end, item.startTimeInTrack + length);
        }
        return end;
    }

    /** Renders one item at the output format, before it is placed in the track. */
    public static float[][] renderItem(Item item, int rate, int channels) throws IOException {
        Codec.Pcm source = Codec.decode(item.path);
        long sourceUs = source.durationUs();
        long endUs = item.endTime <= 0 || item.endTime > sourceUs ? sourceUs : item.endTime;
        long startUs = Math.max(0, Math.min(item.startTime, endUs));
        int from = (int) (startUs * source.rate / 1000000L);
        int to = Math.max(from, (int) (endUs * source.rate / 1000000L));
        float[][] cut = new float[source.channels()][];
        for (int c = 0; c < cut.length; c++) {
            cut[c] = java.util.Arrays.copyOfRange(source.data[c], from, to);
        }
        Codec.Pcm pcm = Codec.convert(new Codec.Pcm(source.rate, cut), rate, channels);
        float[][] out = new float[channels][];
        for (int c = 0; c < channels; c++) {
            float[] x = pcm.data[c].clone();
            if (item.reverse) {
                for (int i = 0, j = x.length - 1; i < j; i++, j--) {
                    float t = x[i];
                    x[i] = x[j];
                    x[j] = t;
                }
            }
            if (item.highPass > 0) {
                Dsp.biquad(x, 0, item.highPass, Math.sqrt(0.5), 0, rate);
            }
            if (item.lowPass > 0) {
                Dsp.biquad(x, 1, item.lowPass, Math.sqrt(0.5), 0, rate);
            }
            for (int b = 0; b < item.bandGain.length; b++) {
                if (item.bandGain[b] != 0 && item.bandWidth[b] > 0) {
                    Dsp.biquad(x, 2, item.bandFreq[b], item.bandFreq[b] / (double) item.bandWidth[b],
                            item.bandGain[b], rate);
                }
            }
            x = Effects.apply(x, item.voiceEffectId, rate);
            if (item.speed > 0 && item.speed != 1f) {
                x = Dsp.stretch(x, Math.max(1, Math.round(x.length / item.speed)), rate);
            }
            x = Dsp.pitch(x, item.pitch, rate);
            int fadeIn = (int) Math.min(x.length, item.fadeIn * rate / 1000000L);
            int fadeOut = (int) Math.min(x.length, item.fadeOut * rate / 1000000L);
            for (int i = 0; i < x.length; i++) {
                float gain = item.volume;
                if (i < fadeIn) {
                    gain *= i / (float) fadeIn;
                }
                if (x.length - 1 - i < fadeOut) {
                    gain *= (x.length - 1 - i) / (float) fadeOut;
                }
                x[i] *= gain;
            }
            out[c] = x;
        }
        return out;
    }

    /**
     * Mixes every item of every row into [fromUs, totalUs) of the output, clipping the sum.
     * totalUs 0 means the end of the last item.
     */
    public static Codec.Pcm mix(List<Item> items, long fromUs, long totalUs, int rate, int channels,
                                Progress progress) throws IOException {
        long total = totalUs > 0 ? totalUs : autoDuration(items);
        int offset = (int) (Math.max(0, fromUs) * rate / 1000000L);
        int frames = Math.max(0, (int) (total * rate / 1000000L) - offset);
        float[][] out = new float[channels][frames];
        for (int n = 0; n < items.size(); n++) {
            Item item = items.get(n);
            float[][] x = renderItem(item, rate, channels);
            int at = (int) (item.startTimeInTrack * rate / 1000000L) - offset;
            for (int c = 0; c < channels; c++) {
                for (int i = Math.max(0, -at); i < x[c].length && at + i < frames; i++) {
                    out[c][at + i] += x[c][i];
                }
            }
            if (progress != null && !progress.onRendered(n + 1, items.size())) {
                throw new IOException("cancelled");
            }
        }
        for (float[] ch : out) {
            for (int i = 0; i < ch.length; i++) {
                ch[i] = Math.max(-1f, Math.min(32767f / 32768f, ch[i]));
            }
        }
        return new Codec.Pcm(rate, out);
    }

    public interface Progress {
        /** Returns false to stop the render. */
        boolean onRendered(int done, int count);
    }
}
