/*
 * Wraps a GeometryProvider and calls initialize and then start on it during construction, so every
 * constructed holder has a started provider.
 */
package app.session2;

import app.layout2.GeometryProvider;

public final class SessionHolder {
    public final GeometryProvider session;

    public SessionHolder(GeometryProvider geometryProvider) {
        this.session = geometryProvider;
        geometryProvider.initialize();
        geometryProvider.start();
    }
}
