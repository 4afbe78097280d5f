/*
 * Turns an error and its attempt count into the error to pass on: counts up to maxRetries return
 * the error unchanged, and higher counts return a RetryLimitError. E.g. with maxRetries 3, count 4
 * gives RetryLimitError(4).
 */
package app.core;

import app.retry.RetryLimitError;

public final class RetryErrorMapper implements qd.b_2 {
    public final int maxRetries;

    public RetryErrorMapper(int maxRetries) {
        this.maxRetries = maxRetries;
    }

    @Override
    public final Object apply(Object errorValue, Object countValue) {
        Throwable error = (Throwable) errorValue;
        int retryCount = ((Integer) countValue).intValue();
        if (retryCount >= this.maxRetries + 1) {
            return new RetryLimitError(retryCount);
        }
        return error;
    }
}
