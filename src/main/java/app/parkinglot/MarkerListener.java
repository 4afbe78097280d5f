/*
 * Declares an empty interface; implementing it adds no methods.
 */
package app.parkinglot;

public interface MarkerListener {
}
