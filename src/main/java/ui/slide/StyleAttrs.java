/*
 * Holds sixteen consecutive int values in ascending order in a public static array that callers
 * can index and also change.
 */
package ui.slide;

public abstract class StyleAttrs {
    public static final int[] attributeIds = {
            2130969016, 2130969017, 2130969018, 2130969019, 2130969020,
            2130969021, 2130969022, 2130969023, 2130969024, 2130969025,
            2130969026, 2130969027, 2130969028, 2130969029, 2130969030,
            2130969031
    };
}
