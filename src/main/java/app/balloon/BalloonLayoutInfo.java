/*
 * Immutable value holding a position (x, y) and a size (width, height), with field-by-field
 * equality, a matching hash and a readable toString.
 */
package app.balloon;

import app.common.StringUtils;

public final class BalloonLayoutInfo {
    public final float x;
    public final float y;
    public final int width;
    public final int height;

    /**
     * Argument order is x, width, height, y, unlike the field order; swapping the two ints or the
     * two floats still compiles.
     */
    public BalloonLayoutInfo(float f, int i, int i2, float f2) {
        this.x = f;
        this.y = f2;
        this.width = i;
        this.height = i2;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BalloonLayoutInfo)) {
            return false;
        }
        BalloonLayoutInfo balloonLayoutInfo = (BalloonLayoutInfo) obj;
        // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, unlike ==.
        if (Float.compare(this.x, balloonLayoutInfo.x) != 0) {
            return false;
        }
        if (Float.compare(this.y, balloonLayoutInfo.y) != 0) {
            return false;
        }
        if (this.width == balloonLayoutInfo.width && this.height == balloonLayoutInfo.height) {
            return true;
        }
        return false;
    }

    public final int hashCode() {
        // Mixes fields in 31-based steps: the bits of x times 31, combined with y by
        // StringUtils.combineHash, then width added, the sum times 31, plus height.
        int h1 = Float.floatToIntBits(this.x) * 31;
        h1 = StringUtils.combineHash(h1, this.y, 31) + this.width;
        return (h1 * 31) + this.height;
    }

    public final String toString() {
        return "BalloonLayoutInfo(x=" + this.x + ", y=" + this.y + ", width=" + this.width + ", height=" + this.height + ")";
    }
}
