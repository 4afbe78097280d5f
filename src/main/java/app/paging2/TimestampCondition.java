/*
 * Keeps the server timestamp as a cursor: more pages follow only when the last page had items and
 * the timestamp is non-empty; reset clears it.
 */
package app.paging2;

import android.text.TextUtils;

public final class TimestampCondition implements LoadCondition {
    public String timestamp;

    @Override
    public final boolean hasMore(int count, int limit) {
        if (count > 0) {
            return !TextUtils.isEmpty(timestamp);
        }
        else {
            return false;
        }
    }

    @Override
    public final void reset() {
        timestamp = null;
    }
}
