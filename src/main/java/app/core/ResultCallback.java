/*
 * Callback with one method that receives an int and a String.
 */
package app.core;

public interface ResultCallback {
    void onResult(int i, String str);
}
