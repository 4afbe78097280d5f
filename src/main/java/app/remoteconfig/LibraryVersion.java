/*
 * Immutable pair of a library name and a version string with value equality.
 * LibraryVersionRegistry and LibraryVersionComponent store it in sets.
 */
package app.remoteconfig;

import app.compose.StringFormatter;

public final class LibraryVersion {
    public final String libraryName;
    public final String version;

    public LibraryVersion(String str, String str2) {
        this.libraryName = str;
        // A null version is rejected with NullPointerException("Null version"), so equals and
        // hashCode can call methods on it.
        if (str2 != null) {
            this.version = str2;
            return;
        }
        throw new NullPointerException("Null version");
    }

    public final boolean equals(Object obj) {
        boolean z = true;
        if (obj == this) {
            return true;
        }
        if (obj instanceof LibraryVersion) {
            LibraryVersion libraryVersion = (LibraryVersion) obj;
            String str = libraryVersion.libraryName;
            // Equal only when both the name and the version match by String.equals.
            if (!this.libraryName.equals(str) || !this.version.equals(libraryVersion.version)) {
                z = false;
            }
            return z;
        }
        return false;
    }

    public final int hashCode() {
        // Mixes the two field hashes with the multiplier 1000003, and int overflow wraps silently.
        // It uses the same fields as equals, so equal objects hash equally.
        return (((this.libraryName.hashCode() ^ 1000003) * 1000003) ^ this.version.hashCode());
    }

    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("LibraryVersion{libraryName=");
        stringBuilder.append(this.libraryName);
        stringBuilder.append(", version=");
        return StringFormatter.appendAndBuild(stringBuilder, this.version, "}");
    }
}
