/*
 * A FetchState that carries whether a fetch stopped by completing, with equality based on that
 * flag.
 */
package app.point.detail;


import app.util.FetchState;

public final class FetchStop extends FetchState {
    public final boolean isComplete;

    public FetchStop(boolean isComplete) {
        this.isComplete = isComplete;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FetchStop)) {
            return false;
        }
        return this.isComplete == ((FetchStop) obj).isComplete;
    }

    @Override
    public final int hashCode() {
        // 1231 and 1237 are the values Boolean.hashCode uses for true and false, so equal
        // instances hash alike.
        return this.isComplete ? 1231 : 1237;
    }

    @Override
    public final String toString() {
        return new StringBuilder("FetchStop(isComplete=").append(this.isComplete).append(")").toString();
    }
}
