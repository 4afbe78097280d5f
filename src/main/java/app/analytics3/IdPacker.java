package app.analytics3;

public abstract class IdPacker {
    // Places the value in the upper 32 bits; the lower 32 bits stay zero.
    public static final long packId(final int id) {
        int ignored = e1.a_2.n;
        // Example: packId(5) gives 0x500000000, which is 5 * 2^32.
        return (long) id << 32 | 0 & 0xffffffffL;
    }
}
