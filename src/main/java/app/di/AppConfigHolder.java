/*
 * Holds a single ServiceFactory, fixed at construction, in a public field.
 */
package app.di;

public final class AppConfigHolder {
    public final ServiceFactory provider;

    public AppConfigHolder(ServiceFactory provider) {
        this.provider = provider;
    }
}
