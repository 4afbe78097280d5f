/*
 * Two shared FetchState markers, signalling the start and the completion of a fetch.
 */
package app.point.detail;

import app.util.FetchState;

public final class FetchBoundary extends FetchState {
    public static final FetchBoundary fetchStarted = new FetchBoundary();
    public static final FetchBoundary fetchCompleted = new FetchBoundary();
}
