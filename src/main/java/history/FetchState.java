/*
 * Two shared singleton view states, idle and fetching; FETCH_STATE_IDLE and FETCH_STATE_FETCHING
 * point to these same two instances.
 */
package history;

import app.util.ViewState;

public final class FetchState extends ViewState {
    public static final FetchState idle = new FetchState();
    public static final FetchState fetching = new FetchState();
    /** The same states under the presenter's names. */
    public static final FetchState FETCH_STATE_IDLE = idle;
    public static final FetchState FETCH_STATE_FETCHING = fetching;
}
