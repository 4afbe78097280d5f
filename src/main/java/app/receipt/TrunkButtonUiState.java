/*
 * Immutable UI state with one flag for whether the open-trunk button is enabled. Two instances are
 * equal when their flags match, and the hash is 1231 for true or 1237 for false, as in
 * Boolean.hashCode. toString prints UiState(openTrunkButtonEnabled=true) for an enabled state.
 */
package app.receipt;

public final class TrunkButtonUiState {
    public final boolean openTrunkButtonEnabled;

    public TrunkButtonUiState(boolean z) {
        this.openTrunkButtonEnabled = z;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TrunkButtonUiState)) {
            return false;
        }
        return this.openTrunkButtonEnabled == ((TrunkButtonUiState) obj).openTrunkButtonEnabled;
    }

    @Override
    public final int hashCode() {
        return this.openTrunkButtonEnabled ? 1231 : 1237;
    }

    @Override
    public final String toString() {
        return "UiState(openTrunkButtonEnabled=" + this.openTrunkButtonEnabled + ")";
    }
}
