/*
 * Holds one mutable int count that starts at zero and has no methods.
 */
package app.counter;

public final class Counter2 {

    public int count = 0;
}
