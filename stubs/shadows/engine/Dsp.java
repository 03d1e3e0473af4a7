package engine;

/** The plain signal steps the render core is built from, each on one channel. */
public final class Dsp {
    private Dsp() {
    }

    /** Linear interpolation to a new length (changes tempo and pitch together, like tape). */
    public static float[] resample(float[] x, int length) {
        float[] y = new float[Math.max(0, length)];
        if (x.length == 0 || length <= 0) {
            return y;
        }
        double step = length > 1 ? (x.length - 1) / (double) (length - 1) : 0;
        for (int i = 0; i < length; i++) {
            double p = i * step;
            int j = (int) p;
            double f = p - j;
            float a = x[Math.min(j, x.length - 1)];
            float b = x[Math.min(j + 1, x.length - 1)];
            y[i] = (float) (a + (b - a) * f);
        }
        return y;
    }

    /**
     * Overlap-add to a new length with the pitch kept: Hann windows of 40 ms written half a window
     * apart, each read near its place in the input (within a quarter window) where it best
     * continues the previous window (WSOLA), normalised by the summed window.
     */
    public static float[] stretch(float[] x, int length, int rate) {
        float[] y = new float[Math.max(0, length)];
        if (x.length == 0 || length <= 0) {
            return y;
        }
        int window = Math.max(16, rate / 25);
        int hopOut = window / 2;
        int tolerance = window / 4;
        double hopIn = hopOut * (x.length / (double) length);
        float[] weight = new float[length];
        int previous = -hopOut;
        for (int k = 0; (long) k * hopOut < length; k++) {
            int out = k * hopOut - hopOut;
            int in = (int) Math.round(k * hopIn) - hopOut;
            if (k > 0) {
                int natural = previous + hopOut;
                double best = Double.NEGATIVE_INFINITY;
                int bestIn = in;
                for (int d = -tolerance; d <= tolerance; d += 2) {
                    double c = 0;
                    for (int i = 0; i < hopOut; i += 2) {
                        int a = in + d + i;
                        int b = natural + i;
                        if (a >= 0 && a < x.length && b >= 0 && b < x.length) {
                            c += x[a] * x[b];
                        }
                    }
                    if (c > best) {
                        best = c;
                        bestIn = in + d;
                    }
                }
                in = bestIn;
            }
            previous = in;
            for (int i = 0; i < window; i++) {
                int o = out + i;
                int s = in + i;
                if (o < 0 || o >= length || s < 0 || s >= x.length) {
                    continue;
                }
                float w = (float) (0.5 - 0.5 * Math.cos(2 * Math.PI * i / window));
                y[o] += x[s] * w;
                weight[o] += w;
            }
        }
        for (int i = 0; i < length; i++) {
            if (weight[i] > 1e-3f) {
                y[i] /= weight[i];
            }
        }
        return y;
    }

    /** Pitch ratio at the same length: resample, then overlap-add back to the length. */
    public static float[] pitch(float[] x, float ratio, int rate) {
        if (ratio <= 0 || ratio == 1f || x.length == 0) {
            return x;
        }
        return stretch(resample(x, Math.max(1, Math.round(x.length / ratio))), x.length, rate);
    }

    /** RBJ cookbook biquad, applied in place. kind: 0 high-pass, 1 low-pass, 2 peaking. */
    public static void biquad(float[] x, int kind, double freq, double q, double gainDb, int rate) {
        if (freq <= 0 || freq >= rate / 2.0 || q <= 0) {
            return;
        }
        double w0 = 2 * Math.PI * freq / rate;
        double cos = Math.cos(w0);
        double alpha = Math.sin(w0) / (2 * q);
        double a = Math.pow(10, gainDb / 40);
        double b0;
        double b1;
        double b2;
        double a0;
        double a1;
        double a2;
        if (kind == 0) {
            b0 = (1 + cos) / 2;
            b1 = -(1 + cos);
            b2 = (1 + cos) / 2;
            a0 = 1 + alpha;
            a1 = -2 * cos;
            a2 = 1 - alpha;
        } else if (kind == 1) {
            b0 = (1 - cos) / 2;
            b1 = 1 - cos;
            b2 = (1 - cos) / 2;
            a0 = 1 + alpha;
            a1 = -2 * cos;
            a2 = 1 - alpha;
        } else {
            b0 = 1 + alpha * a;
            b1 = -2 * cos;
            b2 = 1 - alpha * a;
            a0 = 1 + alpha / a;
            a1 = -2 * cos;
            a2 = 1 - alpha / a;
        }
        double x1 = 0;
        double x2 = 0;
        double y1 = 0;
        double y2 = 0;
        for (int i = 0; i < x.length; i++) {
            double in = x[i];
            double out = (b0 * in + b1 * x1 + b2 * x2 - a1 * y1 - a2 * y2) / a0;
            x2 = x1;
            x1 = in;
            y2 = y1;
            y1 = out;
            x[i] = (float) out;
        }
    }

    /** Adds a copy delayed by delayMs at the given level, feeding back into itself. */
    public static void echo(float[] x, int delayMs, float decay, int rate) {
        int d = Math.max(1, delayMs * rate / 1000);
        for (int i = d; i < x.length; i++) {
            x[i] += x[i - d] * decay;
        }
    }

    /** Multiplies by a sine carrier, mixed with the dry signal. */
    public static void ring(float[] x, float freq, float mix, int rate) {
        for (int i = 0; i < x.length; i++) {
            float carrier = (float) Math.sin(2 * Math.PI * freq * i / rate);
            x[i] = x[i] * (1 - mix) + x[i] * carrier * mix;
        }
    }

    /** Amplitude modulation by a sine of the given depth. */
    public static void tremolo(float[] x, float freq, float depth, int rate) {
        for (int i = 0; i < x.length; i++) {
            x[i] *= 1 - depth * (0.5f + 0.5f * (float) Math.sin(2 * Math.PI * freq * i / rate));
        }
    }

    /** Periodic vibrato: reads the signal through a delay swinging up to depthMs. */
    public static float[] vibrato(float[] x, float freq, float depthMs, int rate) {
        float[] y = new float[x.length];
        double depth = depthMs * rate / 1000.0;
        for (int i = 0; i < x.length; i++) {
            double p = i - depth * (0.5 + 0.5 * Math.sin(2 * Math.PI * freq * i / rate));
            int j = (int) Math.floor(p);
            double f = p - j;
            float a = j >= 0 && j < x.length ? x[j] : 0;
            float b = j + 1 >= 0 && j + 1 < x.length ? x[j + 1] : 0;
            y[i] = (float) (a + (b - a) * f);
        }
        return y;
    }

    /** Silences every other slice of sliceMs. */
    public static void chop(float[] x, int sliceMs, int rate) {
        int slice = Math.max(1, sliceMs * rate / 1000);
        for (int i = 0; i < x.length; i++) {
            if ((i / slice) % 2 == 1) {
                x[i] = 0;
            }
        }
    }

    /** Gain followed by hard clipping at +-0.5. */
    public static void drive(float[] x, float gain) {
        for (int i = 0; i < x.length; i++) {
            x[i] = Math.max(-0.5f, Math.min(0.5f, x[i] * gain));
        }
    }
}
