/*
 * Maps an animation fraction to an output by piecewise-linear lookup in a table supplied by the
 * subclass, clamping inputs outside (0, 1).
 */
package app.animation;

import android.view.animation.Interpolator;


/**
 * Interpolator that linearly blends between evenly spaced samples of a lookup table.
 */
public abstract class LookupInterpolator implements Interpolator {
    public final float[] values;
    public final float step;

    public LookupInterpolator(float[] values) {
        this.values = values;
        // Spacing between evenly placed samples; the table needs at least two entries for this to
        // be finite.
        this.step = 1.0f / (values.length - 1);
    }

    @Override // android.view.animation.Interpolator
    public final float getInterpolation(float input) {
        // The ends return exactly 0 and 1 rather than the first and last table entries, so a table
        // that does not start at 0 and end at 1 jumps at the ends.
        if (input >= 1.0f) {
            return 1.0f;
        }
        if (input <= 0.0f) {
            return 0.0f;
        }
        float[] table = this.values;
        // Segment index, capped at length-2 so table[min+1] stays in range; e.g. 5 samples and
        // input 0.6 give (int)(4*0.6)=2, step 0.25, fraction (0.6-0.5)/0.25=0.4, result
        // table[2]+0.4*(table[3]-table[2]).
        int min = Math.min((int) ((table.length - 1) * input), table.length - 2);
        float stepSize = this.step;
        int next = min + 1;
        float start = table[min];
        return start + ((input - (min * stepSize)) / stepSize) * (table[next] - start);
    }
}
