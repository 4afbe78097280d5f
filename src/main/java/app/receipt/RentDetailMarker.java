/*
 * Empty interface that declares no members.
 */
package app.receipt;

public interface RentDetailMarker {
}
