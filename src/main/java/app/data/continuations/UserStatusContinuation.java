/*
 * Continuation for fetchUserFullContext on UserRemoteRepository. invokeSuspend records the resumed
 * value, sets the top bit of label, and re-enters the call with itself.
 */
package app.data.continuations;

import ce.m_2;
import coroutine.core.a_2;
import ie.c_2;

public final class UserStatusContinuation extends c_2 {

    public int label;
    public final UserRemoteRepository repository;
    public Object result;

    public UserStatusContinuation(UserRemoteRepository repository, c_2 frame) {
        super(frame);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        Object res = repository.fetchUserFullContext(this);
        // The suspension marker is returned unwrapped; other results go into m_2.
        if (res == a_2.COROUTINE_SUSPENDED) {
            return a_2.COROUTINE_SUSPENDED;
        }
        return new m_2<>(res);
    }
}
