/*
 * Function taking two untyped arguments and returning an untyped result.
 */
package app.util.function;

public interface BinaryFunction {
    Object apply(Object first, Object second);
}
