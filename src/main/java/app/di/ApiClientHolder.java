/*
 * Wraps one ServiceFactory in a public final field, set once by the constructor.
 */
package app.di;

public final class ApiClientHolder {
    public final ServiceFactory provider;

    public ApiClientHolder(ServiceFactory provider) {
        this.provider = provider;
    }
}
