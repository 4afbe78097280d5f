/*
 * Receives a message to display; PaidNotifyHandler passes its text here.
 */
package app.payment5;

public interface OverlayHolder {
    public void showMessage(String msg);
}
