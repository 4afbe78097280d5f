/*
 * Receives the upload's Response and hides loading. It shows dialog_upload_success_message when
 * isSuccessful() is true, otherwise error_server_generic_error. The response body is never read.
 */
package com.lanvoza.receipt;

import com.lanvoza.R;

import io.reactivex.functions.Consumer;

import retrofit2.Response;

final class UploadResponseConsumer implements Consumer {
    private final ReceiptPresenter presenter;

    UploadResponseConsumer(ReceiptPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object it) {
        Response response = (Response) it;
        presenter.view.showLoading(false);
        // Retrofit's isSuccessful() is true for HTTP status codes 200 to 299.
        if (response.isSuccessful()) {
            presenter.view.showMessage(R.string.dialog_upload_success_message);
        } else {
            presenter.view.showMessage(R.string.error_server_generic_error);
        }
    }
}
