/*
 * Three constants with no fields or methods.
 */
package declarations;

public enum VarianceConflict {
    NO_CONFLICT,
    IN_IN_OUT_POSITION,
    OUT_IN_IN_POSITION
}
