/*
 * Three mode constants with no fields or methods.
 */
package declarations;

public enum LowerBoundCheckMode {
    CHECK_ONLY_LOWER,
    CHECK_SUBTYPE_AND_LOWER,
    SKIP_LOWER
}
