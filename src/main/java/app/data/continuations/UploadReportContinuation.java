/*
 * Continuation for ReportUploader.uploadReport. invokeSuspend records the resumed value and calls
 * uploadReport again with four nulls and itself.
 */
package app.data.continuations;

import ce.m_2;
import coroutine.core.a_2;
import ie.c_2;

public final class UploadReportContinuation extends c_2 {

    public int label;
    public final ReportUploader repository;
    public Object result;

    public UploadReportContinuation(ReportUploader repository, c_2 frame) {
        super(frame);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        Object res = repository.uploadReport(null, null, null, null, this);
        // The marker is passed through as is; other results are wrapped in m_2.
        if (res == a_2.COROUTINE_SUSPENDED) {
            return a_2.COROUTINE_SUSPENDED;
        }
        return new m_2<>(res);
    }
}
