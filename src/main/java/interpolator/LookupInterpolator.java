/*
 * Maps an input in [0,1] to an output by linear interpolation between evenly spaced samples in a
 * lookup array, and clamps inputs outside that range to 0 or 1.
 */
package interpolator;

import android.view.animation.Interpolator;

/**
 * An interpolator that uses a lookup table of values to approximate a function.
 */
public abstract class LookupInterpolator implements Interpolator {

    public final float[] values;
    public final float step;

    public LookupInterpolator(float[] values) {
        this.values = values;
        // Samples are taken to sit at multiples of step across [0,1], so the array needs at least
        // two entries.
        step = 1.0f / (values.length - 1);
    }

    @Override
    public final float getInterpolation(float input) {
        if (input >= 1.0f) {
            return 1.0f;
        }
        if (input <= 0f) {
            return 0f;
        }
        // With 5 values, step is 0.25; input 0.6 gives position 2 and weight 0.4, so the result
        // lies 40% of the way from values[2] to values[3]; the min keeps position + 1 inside the
        // array.
        int position = Math.min(
                (int) (input * (values.length - 1)), values.length - 2);
        float quantized = position * step;
        float diff = input - quantized;
        float weight = diff / step;
        return values[position] + weight * (values[position + 1] - values[position]);
    }
}
