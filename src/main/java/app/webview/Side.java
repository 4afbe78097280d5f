/*
 * Enum naming the two sides, LEFT and RIGHT.
 */
package app.webview;

public enum Side {
    LEFT,
    RIGHT
}
