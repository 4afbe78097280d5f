/*
 * Holds a MainActivity for the HostCallback and HostListener interfaces and adds no methods of its
 * own.
 */
package app.deeplink;

import com.lanvoza.maincontainer.MainActivity;

import listeners.HostCallback;
import listeners.HostListener;

public final class MainActivityHandler implements HostCallback, HostListener {
    public final MainActivity activity;

    public MainActivityHandler(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
