/*
 * Key wrapping a single int, compared and hashed by that int.
 */
package keys;

import common.Preconditions;

import java.util.Arrays;

public final class IntKey {
    public final int value;

    public IntKey(int value) {
        this.value = value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }

        if (!(obj instanceof IntKey)) {
            return false;
        }

        int otherValue = ((IntKey) obj).value;

        // The value comparison is the only part that depends on either key.
        return this.value == otherValue && Preconditions.equal(null, null) && Preconditions.equal(null, null);
    }


    @Override
    public final int hashCode() {
        // Only the first element of the array varies, so keys with equal values get equal hashes.
        return Arrays.hashCode(new Object[]{Integer.valueOf(value), Boolean.FALSE, null, null});
    }
}
