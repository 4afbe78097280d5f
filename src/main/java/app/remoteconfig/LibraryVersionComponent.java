/*
 * Formats library versions as space-separated "name/version" tokens. The set given at construction
 * is formatted once and cached. The registry's entries are formatted again on every
 * getVersionString call and appended, so its current contents are used each time.
 */
package app.remoteconfig;

import java.util.Iterator;
import java.util.Set;

public final class LibraryVersionComponent {
    public final LibraryVersionRegistry registry;
    public final String versionString;

    public LibraryVersionComponent(Set<LibraryVersion> set, LibraryVersionRegistry libraryVersionRegistry) {
        this.versionString = buildVersionString(set);
        this.registry = libraryVersionRegistry;
    }

    /**
     * Example: entries (core, 1.0) and (ui, 2.1) give "core/1.0 ui/2.1" in the set's iteration
     * order; an empty set gives an empty string.
     */
    public static String buildVersionString(Set<LibraryVersion> set) {
        StringBuilder stringBuilder = new StringBuilder();
        Iterator iterator = set.iterator();
        while (iterator.hasNext()) {
            LibraryVersion libraryVersion = (LibraryVersion) iterator.next();
            stringBuilder.append(libraryVersion.libraryName);
            stringBuilder.append('/');
            stringBuilder.append(libraryVersion.version);
            // The separator is added only when another entry follows, so there is no trailing
            // space.
            if (iterator.hasNext()) {
                stringBuilder.append(' ');
            }
        }
        return stringBuilder.toString();
    }

    public final String getVersionString() {
        boolean isEmpty = this.registry.getLibraries().isEmpty();
        String str = this.versionString;
        // With an empty registry, the cached string is returned as is, without an extra space.
        if (isEmpty) {
            return str;
        }
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(str);
        stringBuilder.append(" ");
        stringBuilder.append(buildVersionString(this.registry.getLibraries()));
        return stringBuilder.toString();
    }
}
