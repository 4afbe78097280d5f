/*
 * Read-only contract for an indicator's display name, text, background color and style.
 */
package scooter.map;

public interface IndicatorInfo {
    String getDisplayName();

    int getIndicatorBackgroundColor();

    String getIndicatorText();

    IndicatorStyle getStyle();
}
