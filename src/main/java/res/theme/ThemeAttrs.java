/*
 * Exposes one shared static array of five integer identifiers.
 */
package res.theme;

public abstract class ThemeAttrs {
    public static final int[] themeStyleIds = {2130968878, 2130969657, 2130969658, 2130969659, 2130970046};
}
