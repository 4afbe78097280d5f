/*
 * Carries one ServiceFactory, set once by the constructor and never reassigned.
 */
package app.di;

public final class LocationHolder {
    public final ServiceFactory provider;

    public LocationHolder(ServiceFactory provider) {
        this.provider = provider;
    }
}
