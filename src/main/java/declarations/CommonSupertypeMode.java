/*
 * Two-valued mode switch with no data or behavior of its own.
 */
package declarations;

public enum CommonSupertypeMode {
    SUPERTYPE,
    COMMON
}
