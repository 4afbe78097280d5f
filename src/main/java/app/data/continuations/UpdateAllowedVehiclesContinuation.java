/*
 * Continuation for updateAllowedVehicles on UserRemoteRepository. invokeSuspend saves the resumed
 * value, marks label, and calls the method with only itself.
 */
package app.data.continuations;

import ce.m_2;
import coroutine.core.a_2;
import ie.c_2;

public final class UpdateAllowedVehiclesContinuation extends c_2 {

    public int label;
    public final UserRemoteRepository repository;
    public Object result;

    public Object first;

    public UpdateAllowedVehiclesContinuation(UserRemoteRepository repository, c_2 frame) {
        super(frame);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // OR with Integer.MIN_VALUE sets the top bit and leaves the lower bits of label untouched.
        label |= Integer.MIN_VALUE;
        Object res = repository.updateAllowedVehicles(this);
        // The suspension marker is returned unwrapped; a finished value goes into m_2.
        if (res == a_2.COROUTINE_SUSPENDED) {
            return a_2.COROUTINE_SUSPENDED;
        }
        return new m_2<>(res);
    }
}
