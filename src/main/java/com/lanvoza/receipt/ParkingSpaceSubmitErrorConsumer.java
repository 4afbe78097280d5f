/*
 * Handles a failed parking-space submission by reporting the Throwable to Crashlytics. The
 * presenter's view still proceeds without showing any message, just as after a successful submit.
 */
package com.lanvoza.receipt;

import android.util.Log;

import com.crashlytics.android.Crashlytics;

import io.reactivex.functions.Consumer;

final class ParkingSpaceSubmitErrorConsumer implements Consumer {
    private final ReceiptPresenter presenter;

    ParkingSpaceSubmitErrorConsumer(ReceiptPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object it) {
        Throwable throwable = (Throwable) it;
        getClass().getSimpleName();
        Log.getStackTraceString(throwable);
        Crashlytics.logException(throwable);

        presenter.view.proceed();
    }
}
