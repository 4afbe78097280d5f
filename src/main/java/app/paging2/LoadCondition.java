/*
 * Decides from a page's item count and limit whether more pages follow; reset clears any kept
 * state.
 */
package app.paging2;

public interface LoadCondition {

    boolean hasMore(int dataCount, int queryLimit);

    void reset();
}
