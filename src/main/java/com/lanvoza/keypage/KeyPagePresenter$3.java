/*
 * Handles the result of the open-seat request: loading is cleared first, and success calls
 * onSeatOpened. Failures are ranked: a network error gives the connection toast, a real error
 * resource (not -1) gives a dialog, a non-empty server message is shown as is, and anything else
 * gives the generic open-seat toast. Only a key error that carries a resource also resets the key
 * state.
 */
package com.lanvoza.keypage;

import android.text.TextUtils;

import com.lanvoza.R;
import com.lanvoza.model.RentService;
import com.lanvoza.model.domain.Scooter;

final class KeyPagePresenter$3 implements RentService.ScooterCallback {
  final KeyPagePresenter presenter;

  KeyPagePresenter$3(KeyPagePresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public final void onSuccess(Scooter scooter) {
    presenter.view.setLoading(false);
    presenter.view.onSeatOpened();
  }

  @Override
  public final void onFailure(boolean networkError, String responseErrorMessage, int errorResId) {
    presenter.view.setLoading(false);

    if (networkError) {
      presenter.view.showErrorToast(R.string.error_connection_fail);
    } else if (errorResId != -1) {
      presenter.view.showErrorDialog(errorResId);
    } else if (!TextUtils.isEmpty(responseErrorMessage)) {
      presenter.view.showErrorToast(responseErrorMessage);
    } else {
      presenter.view.showErrorToast(R.string.error_scooter_open_seat);
    }
  }

  @Override
  public final void onKeyError(int errorResId) {
    presenter.view.setLoading(false);
    if (errorResId != -1) {
      presenter.view.showErrorDialog(errorResId);
      presenter.view.resetKeyState();
    } else {
      presenter.view.showErrorToast(R.string.error_scooter_open_seat);
    }
  }
}
