/*
 * Checked exception that carries only a message, so callers must catch or declare it.
 */
package declarations;

public final class IncompatibleTypeException extends Exception {
    public IncompatibleTypeException(String string) {
        super(string);
    }
}
