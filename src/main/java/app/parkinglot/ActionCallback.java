/*
 * Single-method callback whose onConfirm carries no arguments and returns nothing.
 */
package app.parkinglot;

public interface ActionCallback {
    void onConfirm();
}
