package app.paging2;

/**
 * Pagination condition that relies on returned count >= requested size.
 */
public final class GreaterEqualCondition implements LoadCondition {

    @Override
    public final boolean hasMore(int itemCount, int limit) {
        // A full page means more may follow; a short page ends paging.
        return itemCount >= limit;
    }

    @Override
    public final void reset() {}
}
