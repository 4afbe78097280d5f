/*
 * Value object for the useMinevelFcmKey flag, with equality, hashing and text all based on that
 * one flag.
 */
package app.push.params;

public final class PushServiceParams {
    public final boolean useMinevelFcmKey;

    public PushServiceParams(boolean useMinevelFcmKey) {
        super();
        this.useMinevelFcmKey = useMinevelFcmKey;
    }

    @Override
    public final boolean equals(Object other) {
        if(this == other) {
            return true;
        }

        if(!(other instanceof PushServiceParams)) {
            return false;
        }

        PushServiceParams params = ((PushServiceParams)other);
        return this.useMinevelFcmKey == params.useMinevelFcmKey;
    }

    @Override
    public final int hashCode() {
        // Gives 32 for true and 31 for false, which fits equals comparing only the flag.
        return 31 + (this.useMinevelFcmKey ? 1 : 0);
    }

    @Override
    public final String toString() {
        // enableFcm always prints as true; no field backs it.
        return "PushServiceParams(enableFcm=true, useMinevelFcmKey=" + this.useMinevelFcmKey + ')';
    }
}
