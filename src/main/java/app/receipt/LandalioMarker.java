/*
 * Empty marker interface with no members; implementing it adds no behavior.
 */
package app.receipt;

public interface LandalioMarker {}
