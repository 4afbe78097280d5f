/*
 * When invokeSuspend runs, it stores the incoming value, sets the top bit of stateBits and calls
 * owner.execute again with itself. A COROUTINE_SUSPENDED result is passed straight back, and any
 * other result is wrapped in a new ce.m_2.
 */
package app.di;

import ie.c_2;

public final class SuspendInvocation extends c_2 {
    public Object result;
    public int stateBits;
    public final RecaptchaHelper owner;

    public SuspendInvocation(RecaptchaHelper owner, c_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Integer.MIN_VALUE sets only bit 31, leaving the other bits unchanged.
        stateBits |= Integer.MIN_VALUE;
        Object suspendResult = owner.execute(null,this);
        if (suspendResult == he.a_2.COROUTINE_SUSPENDED) {
            return suspendResult;
        }
        return new ce.m_2<>(suspendResult);
    }
}
