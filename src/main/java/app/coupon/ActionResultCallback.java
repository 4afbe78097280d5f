/*
 * Function1 callback bound to a CouponDetailPresenter that handles the outcome of a request in one
 * of two ways, chosen by kind. Both branches first dismiss the progress indicator on the
 * presenter's view. Then they either show an error or, on a successful response, start the
 * presenter's countdown. The view is read again from the presenter before each use, so a null
 * (detached) view only skips the UI steps.
 */
package app.coupon;

import app.support2.UiUtils;

import com.lanvoza.model.domain.Error;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import progress.ProgressHelper;
import app.logging.Logger3;
import retrofit2.Response;

public final class ActionResultCallback implements Function1 {
    public final int kind;
    public final CouponDetailPresenter presenter;

    public ActionResultCallback(CouponDetailPresenter couponDetailPresenter, int kind) {
        this.kind = kind;
        this.presenter = couponDetailPresenter;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        // Kind 0 expects a Throwable and every other kind expects a retrofit2.Response; any other
        // argument type fails with a ClassCastException at the cast.
        switch (this.kind) {
            case 0:
                Throwable throwable = (Throwable) value;
                CouponDetailFragment view = ((CouponDetailFragment) this.presenter.view);
                if (view != null) {
                    ProgressHelper.dismiss(view);
                }
                CouponDetailFragment currentView = ((CouponDetailFragment) this.presenter.view);
                if (currentView != null) {
                    currentView.showError(Error.buildGenericError());
                }
                // The throwable is logged even when no view is attached to show the generic error.
                Logger3.INSTANCE.e(throwable);
                return Unit.INSTANCE;
            default:
                Response apiResponse = (Response) value;
                CouponDetailPresenter couponDetailPresenter = this.presenter;
                CouponDetailFragment responseView = ((CouponDetailFragment) couponDetailPresenter.view);
                if (responseView != null) {
                    ProgressHelper.dismiss(responseView);
                }
                Unit unit = Unit.INSTANCE;
                // A successful response starts a countdown of 120 on the presenter; otherwise the
                // error body is parsed into an Error and shown if a view is attached.
                if (apiResponse.isSuccessful()) {
                    couponDetailPresenter.startCountdown(120);
                } else {
                    Error error = UiUtils.INSTANCE.parseErrorBody(apiResponse.errorBody());
                    CouponDetailFragment errorView = ((CouponDetailFragment) couponDetailPresenter.view);
                    if (errorView != null) {
                        errorView.showError(error);
                    }
                }
                return unit;
        }
    }
}
