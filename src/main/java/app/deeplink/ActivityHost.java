/*
 * Marker interface over HostContract; the deep-link callbacks cast a router's view to it.
 */
package app.deeplink;

import app.di.HostContract;

public interface ActivityHost extends HostContract {
}
