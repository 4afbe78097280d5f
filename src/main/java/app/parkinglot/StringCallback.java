/*
 * Callback receiving a new String value each time onValueChanged is called.
 */
package app.parkinglot;

public interface StringCallback {
    void onValueChanged(String str);
}
