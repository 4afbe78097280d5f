/*
 * Continuation for getInvitationInfo on UserRemoteRepository. invokeSuspend stores the resumed
 * value and calls the method with only this object.
 */
package app.data.continuations;

import ce.m_2;
import coroutine.core.a_2;
import ie.c_2;

public final class InvitationInfoContinuation extends c_2 {

    public int label;
    public final UserRemoteRepository repository;
    public Object result;

    public InvitationInfoContinuation(UserRemoteRepository repository, c_2 frame) {
        super(frame);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit of label is set with OR, and its lower bits are left intact.
        label |= Integer.MIN_VALUE;
        Object res = repository.getInvitationInfo(this);
        if (res == a_2.COROUTINE_SUSPENDED) {
            return a_2.COROUTINE_SUSPENDED;
        }
        return new m_2<>(res);
    }
}
