package app.coupon;

import app.support2.UiUtils;

import com.lanvoza.model.domain.Error;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import progress.ProgressHelper;
import app.logging.Logger3;
import retrofit2.Response;

/**
 * One class serves two callbacks, picked by kind. Kind 0 takes a Throwable and any other value
 * takes an ApiResponse, so the cast in invoke fails if the argument does not match the kind.
 */
public final class ActionResultCallback implements Function1 {
    public final int kind;
    public final CouponDetailPresenter presenter;

    public ActionResultCallback(CouponDetailPresenter couponDetailPresenter, int kind) {
        this.kind = kind;
        this.presenter = couponDetailPresenter;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                Throwable throwable = (Throwable) obj;
                // The view is read again before each use and skipped when null, so a screen that
                // has no view gets no calls.
                CouponDetailFragment view = ((CouponDetailFragment) this.presenter.view);
                if (view != null) {
                    ProgressHelper.dismiss(view);
                }
                CouponDetailFragment view2 = ((CouponDetailFragment) this.presenter.view);
                if (view2 != null) {
                    view2.showError(Error.buildGenericError());
                }
                Logger3.INSTANCE.e(throwable);
                return Unit.INSTANCE;
            default:
                Response apiResponse = (Response) obj;
                CouponDetailPresenter couponDetailPresenter = this.presenter;
                CouponDetailFragment view3 = ((CouponDetailFragment) couponDetailPresenter.view);
                if (view3 != null) {
                    ProgressHelper.dismiss(view3);
                }
                Unit unit = Unit.INSTANCE;
                if (apiResponse.isSuccessful()) {
                    // Only a successful response starts the countdown. A failed one shows the
                    // parsed error body instead.
                    couponDetailPresenter.startCountdown(120);
                } else {
                    Error parseErrorBody = UiUtils.INSTANCE.parseErrorBody(apiResponse.errorBody());
                    CouponDetailFragment view4 = ((CouponDetailFragment) couponDetailPresenter.view);
                    if (view4 != null) {
                        view4.showError(parseErrorBody);
                    }
                }
                return unit;
        }
    }
}
