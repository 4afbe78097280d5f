/*
 * Handles a parking-space submission result by ignoring the value, showing
 * ask_parking_space_id_submit on the presenter's view and then letting the view proceed.
 */
package com.lanvoza.receipt;

import com.lanvoza.R;

import io.reactivex.functions.Consumer;

final class ParkingSpaceSubmitConsumer implements Consumer {
    private final ReceiptPresenter presenter;

    ParkingSpaceSubmitConsumer(ReceiptPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object it) {
        presenter.view.showMessage(R.string.ask_parking_space_id_submit);
        presenter.view.proceed();
    }
}
