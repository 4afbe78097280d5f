/*
 * View state that carries one flag saying whether fetching is complete. Equality, hash code and
 * text form all depend only on that flag.
 */
package history;

import app.util.ViewState;


public final class ItemFetchStop extends ViewState {
    public final boolean isComplete;

    public ItemFetchStop(boolean isComplete) {
        this.isComplete = isComplete;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ItemFetchStop)) {
            return false;
        }
        return this.isComplete == ((ItemFetchStop) obj).isComplete;
    }

    @Override
    public final int hashCode() {
        // 1231 and 1237 are the values Boolean.hashCode uses, so two equal instances hash alike.
        return this.isComplete ? 1231 : 1237;
    }

    @Override
    public final String toString() {
        return new StringBuilder("ItemFetchStop(isComplete=").append(this.isComplete).append(")").toString();
    }
}
