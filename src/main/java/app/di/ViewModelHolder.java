/*
 * Holds the ServiceFactory it was built with in one final field.
 */
package app.di;

public final class ViewModelHolder {

    public final ServiceFactory provider;

    public ViewModelHolder(ServiceFactory provider) {
        this.provider = provider;
    }
}
