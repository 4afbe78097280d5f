/*
 * Immutable value describing the documents screen: whether it is loading and which photos exist.
 * Equality, hashing and text are based on all three flags.
 */
package documents;


public final class UiState {
    public final boolean isLoading;
    public final boolean hasIdCardPhotos;
    public final boolean hasSelfiePhotos;

    public UiState(boolean isLoading, boolean hasIdCardPhotos, boolean hasSelfiePhotos) {
        this.isLoading = isLoading;
        this.hasIdCardPhotos = hasIdCardPhotos;
        this.hasSelfiePhotos = hasSelfiePhotos;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UiState)) {
            return false;
        }
        UiState uiState = (UiState) obj;
        // Equal only when all three flags match.
        if (this.isLoading == uiState.isLoading && this.hasIdCardPhotos == uiState.hasIdCardPhotos && this.hasSelfiePhotos == uiState.hasSelfiePhotos) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Combines each flag as Boolean.hashCode does (1231 for true, 1237 for false) with factor
        // 31. All false gives ((1237*31+1237)*31)+1237 = 1228341.
        return ((((this.isLoading ? 1231 : 1237) * 31) + (this.hasIdCardPhotos ? 1231 : 1237)) * 31) + (this.hasSelfiePhotos ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("UiState(isLoading=");
        sb.append(this.isLoading);
        sb.append(", hasIdCardPhotos=");
        sb.append(this.hasIdCardPhotos);
        sb.append(", hasSelfiePhotos=");
        return sb.append(this.hasSelfiePhotos).append(")").toString();
    }

    /**
     * Copies the given state with only isLoading changed, and leaves both photo flags as they
     * were.
     */
    public static UiState withIsLoading(UiState uiState, boolean isLoading) {
        return new UiState(isLoading, uiState.hasIdCardPhotos, uiState.hasSelfiePhotos);
    }
}
