/*
 * Handles an upload failure by hiding the loading indicator on the presenter's view and turning
 * the error, enhanced by RxJava2Debug, into a stack-trace string. No message reaches the user.
 */
package com.lanvoza.receipt;

import android.util.Log;

import io.reactivex.functions.Consumer;

final class UploadErrorConsumer implements Consumer {
    private final ReceiptPresenter presenter;

    UploadErrorConsumer(ReceiptPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object it) {
        Throwable throwable = (Throwable) it;
        presenter.view.showLoading(false);
        Log.getStackTraceString(com.akaita.java.rxjava2debug.RxJava2Debug.getEnhancedStackTrace(throwable));
    }
}
