/*
 * Continuation for PostRequester.fetchPosts. invokeSuspend records the resumed value, marks label,
 * and calls fetchPosts with only this object.
 */
package app.data.continuations;

import ce.m_2;
import coroutine.core.a_2;
import ie.c_2;

public final class FetchPostsContinuation extends c_2 {

    public int label;
    public final PostRequester repository;
    public Object result;

    public FetchPostsContinuation(PostRequester repository, c_2 frame) {
        super(frame);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        Object res = repository.fetchPosts(this);
        // The marker is passed through as is; a completed value goes into m_2.
        if (res == a_2.COROUTINE_SUSPENDED) {
            return a_2.COROUTINE_SUSPENDED;
        }
        return new m_2<>(res);
    }
}
