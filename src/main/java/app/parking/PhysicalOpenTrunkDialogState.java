/*
 * Immutable value holding a single skippable flag; equality, hashing and the text form are all
 * derived from that flag alone.
 */
package app.parking;


public final class PhysicalOpenTrunkDialogState {
    public final boolean skippable;

    public PhysicalOpenTrunkDialogState(boolean skippable) {
        this.skippable = skippable;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // The instanceof check also returns false for a null argument.
        if (!(other instanceof PhysicalOpenTrunkDialogState)) {
            return false;
        }
        return this.skippable == ((PhysicalOpenTrunkDialogState) other).skippable;
    }

    @Override
    public final int hashCode() {
        // 1231 and 1237 are the values Boolean.hashCode gives for true and false, so equal
        // instances always hash alike.
        return this.skippable ? 1231 : 1237;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("PhysicalOpenTrunkDialogState(skippable=");
        // Example: skippable set to true prints PhysicalOpenTrunkDialogState(skippable=true).
        return sb.append(this.skippable).append(")").toString();
    }
}
