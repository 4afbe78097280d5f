/*
 * Continuation for LandalioService.turnOnRfidReader. On resume it stores the value and calls
 * turnOnRfidReader with null and itself.
 */
package app.data.continuations;

import ce.m_2;
import coroutine.core.a_2;
import ie.c_2;

public final class TurnOnRfidReaderContinuation extends c_2 {

    public int label;
    public final LandalioService repository;
    public Object result;

    public TurnOnRfidReaderContinuation(LandalioService repository, c_2 frame) {
        super(frame);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        Object res = repository.turnOnRfidReader(null, this);
        // The marker passes back unchanged; any other value is wrapped in m_2.
        if (res == a_2.COROUTINE_SUSPENDED) {
            return a_2.COROUTINE_SUSPENDED;
        }
        return new m_2<>(res);
    }
}
