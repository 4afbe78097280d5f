/*
 * Continuation for closeSupportLogin. On resume it stores the value in result, sets the top bit of
 * label and calls closeSupportLogin with only itself.
 */
package app.data.continuations;

import ce.m_2;
import coroutine.core.a_2;
import ie.c_2;

public final class CloseSupportLoginContinuation extends c_2 {

    public int label;
    public final UserRemoteRepository repository;
    public Object result;

    public CloseSupportLoginContinuation(UserRemoteRepository repository, c_2 frame) {
        super(frame);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        Object res = repository.closeSupportLogin(this);
        // Only a value other than the suspension marker is wrapped in m_2; the marker itself is
        // returned unchanged.
        if (res == a_2.COROUTINE_SUSPENDED) {
            return a_2.COROUTINE_SUSPENDED;
        }
        return new m_2<>(res);
    }
}
