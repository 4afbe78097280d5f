/*
 * Static int arrays of attribute resource ids, each kept in ascending order. A TypedArray obtained
 * with one of these arrays holds each value at its id's position, so reordering an array shifts
 * every index read from it.
 */
package app.di;

public abstract class StyleableAttrs {
    public static final int[] tabAttrs = new int[]{
            2130969062,
            2130969256,
            2130969758,
            2130969770,
            2130969771,
            2130969980
    };
    /**
     * textAttrs and switchAttrs hold the same single id in separate arrays; index 0 reads it in
     * both.
     */
    public static final int[] textAttrs = new int[]{
            2130968633
    };
    public static final int[] checkboxAttrs = new int[]{
            2130968618
    };
    public static final int[] switchAttrs = new int[]{
            2130968633
    };
    /**
     * Shares three ids with tabAttrs but holds one that tabAttrs lacks, so the shared last id sits
     * at index 3 here and index 5 there.
     */
    public static final int[] dividerAttrs = new int[]{
            2130969062,
            2130969256,
            2130969285,
            2130969980
    };
    public static final int[] chipAttrs = new int[]{
            2130969713
    };
    public static final int[] rangeAttrs = new int[]{
            2130968645,
            2130968646
    };
    public static final int[] sliderAttrs = new int[]{
            2130968743,
            2130969291
    };
    public static final int[] toolbarAttrs = new int[]{
            2130969256,
            2130969442,
            2130969445,
            2130969457,
            2130969458,
            2130969756,
            2130969758,
            2130969766,
            2130969770
    };
    public static final int[] buttonAttrs = new int[]{
            2130969561
    };
    public static final int[] cardAttrs = new int[]{
            2130968748,
            2130969245,
            2130969759
    };
}
