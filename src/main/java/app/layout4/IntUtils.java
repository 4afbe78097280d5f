/*
 * Compares two primitive ints with ==, so no boxing occurs.
 */
package app.layout4;

public abstract class IntUtils {
    public static final boolean equalsInt(int a, int b) {
        return a == b;
    }
}
