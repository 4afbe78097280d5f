/*
 * A single static array of six attribute ids in ascending order; TypedArray indexes follow the
 * positions in it.
 */
package app.resources;

public abstract class ThemeAttrs {
    // Styleable attribute resource ids
    public static final int[] attributeIds = new int[]{
            2130969160,
            2130969161,
            2130969282,
            2130969630,
            2130969877,
            2130969966
    };
}
