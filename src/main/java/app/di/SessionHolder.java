/*
 * Stores one ServiceFactory given to the constructor in a final field.
 */
package app.di;

public final class SessionHolder {
    public final ServiceFactory provider;

    public SessionHolder(ServiceFactory provider) {
        this.provider = provider;
    }
}
