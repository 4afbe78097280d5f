/*
 * Continuation for applySupportLogin on the held UserRemoteRepository. invokeSuspend keeps the
 * resumed value and re-enters the call with null and itself.
 */
package app.data.continuations;

import ce.m_2;
import coroutine.core.a_2;
import ie.c_2;

public final class ApplySupportLoginContinuation extends c_2 {

    public int label;
    public final UserRemoteRepository repository;
    public Object result;

    public ApplySupportLoginContinuation(UserRemoteRepository repository, c_2 frame) {
        super(frame);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        Object res = repository.applySupportLogin(null, this);
        // The suspension marker is returned unwrapped; only a finished value goes into m_2.
        if (res == a_2.COROUTINE_SUSPENDED) {
            return a_2.COROUTINE_SUSPENDED;
        }
        return new m_2<>(res);
    }
}
