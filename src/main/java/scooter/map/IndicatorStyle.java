/*
 * The two styles an IndicatorInfo can report through getStyle.
 */
package scooter.map;

public enum IndicatorStyle {
    GREEN,
    BLUE
}
