/*
 * Holds a HashSet of LibraryVersion entries guarded by the set's own monitor and hands it out
 * through a read-only wrapper; instance is a volatile slot for a shared registry.
 */
package app.remoteconfig;

import j$.util.DesugarCollections;

import java.util.HashSet;
import java.util.Set;

public final class LibraryVersionRegistry {
    public static volatile LibraryVersionRegistry instance;
    public final HashSet<LibraryVersion> libraries;

    /**
     * Both branches build an empty HashSet, so the argument does not change the result.
     */
    public LibraryVersionRegistry(int i) {
        switch (i) {
            case 1:
                this.libraries = new HashSet();
                return;
            default:
                this.libraries = new HashSet();
                return;
        }
    }

    public Set<LibraryVersion> getLibraries() {
        Set unmodifiableSet;
        // The wrapper is made under the same lock as any other code that synchronizes on the set.
        synchronized (this.libraries) {
            unmodifiableSet = DesugarCollections.unmodifiableSet(this.libraries);
        }
        return unmodifiableSet;
    }
}
