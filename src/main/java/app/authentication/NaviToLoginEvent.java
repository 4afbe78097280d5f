/*
 * Auth action that carries a string resource id. Equality, hash and text depend only on that id,
 * so two events with the same id are interchangeable in sets or distinct checks.
 */
package app.authentication;

public final class NaviToLoginEvent extends AuthAction {
    public final int stringRes;

    public NaviToLoginEvent(int stringRes) {
        this.stringRes = stringRes;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NaviToLoginEvent)) {
            return false;
        }
        return this.stringRes == ((NaviToLoginEvent) obj).stringRes;
    }

    @Override
    public final int hashCode() {
        // The id itself serves as the hash, which stays consistent with equals.
        return this.stringRes;
    }

    @Override
    public final String toString() {
        return "NaviToLogin(stringRes=" + this.stringRes + ")";
    }
}
