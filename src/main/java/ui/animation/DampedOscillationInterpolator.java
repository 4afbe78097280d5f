/*
 * Animation interpolator that follows a cosine wave shrinking toward 1. Its curve is set by the
 * public decay and frequency fields.
 */
package ui.animation;

import android.view.animation.Interpolator;

public final class DampedOscillationInterpolator implements Interpolator {
    public double decay;
    public double frequency;

    // 1 - e^(-t / decay) * cos(frequency * t)
    @Override // android.animation.TimeInterpolator
    public final float getInterpolation(float f) {
        // Gives 0 at f = 0 and tends to 1 as f grows. decay must be positive. With the default 0.0
        // it yields NaN at f = 0 and exactly 1 for any f > 0.
        return (float) ((Math.cos(this.frequency * ((double) f)) * -1.0d * Math.pow(2.718281828459045d, ((double) (-f)) / this.decay)) + 1.0d);
    }
}
