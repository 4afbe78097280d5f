/*
 * Continuation for fetchNearbyScooters on the MarkerController held in repository. On resume it
 * calls the method again with 0.0, 0.0, 0 and itself.
 */
package app.data.continuations;

import app.mapdelegate.MarkerController;
import ce.m_2;
import coroutine.core.a_2;
import ie.c_2;

public final class FetchNearbyScootersContinuation extends c_2 {

    public int label;
    public final MarkerController repository;
    public Object result;

    public FetchNearbyScootersContinuation(MarkerController repository, c_2 frame) {
        super(frame);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Only the top bit of label is set; the lower bits stay as they were.
        label |= Integer.MIN_VALUE;
        Object res = repository.fetchNearbyScooters(0.0d, 0.0d, 0, this);
        // The suspension marker returns unwrapped; any other value is wrapped in m_2.
        if (res == a_2.COROUTINE_SUSPENDED) {
            return a_2.COROUTINE_SUSPENDED;
        }
        return new m_2<>(res);
    }
}
