/*
 * Continuation for PostRequester.fetchFilteredPosts. invokeSuspend records the resumed value and
 * calls the method again with null and this object.
 */
package app.data.continuations;

import ce.m_2;
import coroutine.core.a_2;
import ie.c_2;

public final class FetchFilteredPostsContinuation extends c_2 {

    public int label;
    public final PostRequester repository;
    public Object result;

    public FetchFilteredPostsContinuation(PostRequester repository, c_2 frame) {
        super(frame);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        Object res = repository.fetchFilteredPosts(null, this);
        // The suspension marker passes through unwrapped; other results go into m_2.
        if (res == a_2.COROUTINE_SUSPENDED) {
            return a_2.COROUTINE_SUSPENDED;
        }
        return new m_2<>(res);
    }
}
