/*
 * Turns on the loading indicator of the presenter's view, ignoring the received value.
 * UploadResponseConsumer and UploadErrorConsumer turn it off.
 */
package com.lanvoza.receipt;

import io.reactivex.functions.Consumer;

final class UploadStartConsumer implements Consumer {
    private final ReceiptPresenter presenter;

    UploadStartConsumer(ReceiptPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object it) {
        presenter.view.showLoading(true);
    }
}
