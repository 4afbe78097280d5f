/*
 * Keeps a single ServiceFactory reference that stays fixed after construction.
 */
package app.di;

public final class RepositoryHolder {
    public final ServiceFactory provider;

    public RepositoryHolder(ServiceFactory provider) {
        this.provider = provider;
    }
}
