package app.point.detail;

import app.di.HostContract;

/**
 * Adds nothing to HostContract. It exists only as a separate type for this screen.
 */
public interface PointsContract extends HostContract {
    void updateSubmitButton(int textResource, boolean enabled);

    void updateExchangeState(com.lanvoza.model.domain.PointInfo pointInfo, com.lanvoza.model.domain.PointProduct product);

    void showError(com.lanvoza.model.domain.Error error);

    void finishWithError();

    void hideProgressAndShowError(Integer errorStringRes);

    /** A user who may not exchange is told so and the screen closes. */
    default void finishWithRegisterMessage() {
        hideProgressAndShowError(com.lanvoza.R.string.txt_unknown_api_error);
        finishWithError();
    }
}
