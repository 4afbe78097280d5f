/*
 * Continuation for fetchMqttAuth on the MarkerController held in repository. invokeSuspend stores
 * the resumed value and calls fetchMqttAuth with only itself.
 */
package app.data.continuations;

import app.mapdelegate.MarkerController;
import ce.m_2;
import coroutine.core.a_2;
import ie.c_2;

public final class FetchMqttAuthContinuation extends c_2 {

    public int label;
    public final MarkerController repository;
    public Object result;

    public FetchMqttAuthContinuation(MarkerController repository, c_2 frame) {
        super(frame);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        Object res = repository.fetchMqttAuth(this);
        // The suspension marker is returned unchanged; a finished result is wrapped in m_2.
        if (res == a_2.COROUTINE_SUSPENDED) {
            return a_2.COROUTINE_SUSPENDED;
        }
        return new m_2<>(res);
    }
}
