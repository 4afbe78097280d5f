/*
 * Continuation for ScooterPagingSource.load. invokeSuspend stores the resumed value, sets the top
 * bit of label, and returns load's result directly. It neither checks for the marker nor wraps the
 * result in m_2.
 */
package app.data.continuations;

import Z2.e1_2;
import ie.c_2;

public final class ScooterPagingLoadContinuation extends c_2 {

    public int label;
    public final ScooterPagingSource repository;
    public Object result;
    public e1_2 flow;
    public int index;

    public ScooterPagingLoadContinuation(ScooterPagingSource repository, c_2 frame) {
        super(frame);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        return repository.load(null, this);
    }
}
