/*
 * Function1 callback bound to a CouponPresenter with four behaviours chosen by kind. Kind 0
 * handles a Throwable by showing an unknown error and the empty view. Kind 1 handles a Pair of two
 * lists. Kind 2 handles a Throwable by showing only the message. Any other kind handles a Response
 * that carries one coupon. Each branch reads the presenter's view afresh and skips UI work when it
 * is null. A usable coupon response opens PointDetailActivity for a result.
 */
package app.coupon;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.support2.UiUtils;

import com.lanvoza.R;
import com.lanvoza.model.domain.Coupon;
import com.lanvoza.model.domain.Error;
import com.lanvoza.model.entity.SingleResult;
import com.lanvoza.point.PointDetailActivity;

import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import launch.LaunchTags;
import app.logging.Logger3;
import retrofit2.Response;

public final class CouponLoadCallback implements Function1 {
    public final int kind;
    public final CouponPresenter owner;

    public CouponLoadCallback(CouponPresenter couponPresenter, int kind) {
        this.kind = kind;
        this.owner = couponPresenter;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 0:
                // This failure both shows the unknown-error message and switches to the empty
                // view, and it is logged whether or not a view is attached.
                Throwable throwable = (Throwable) value;
                CouponFragment view = ((CouponFragment) this.owner.view);
                if (view != null) {
                    view.showErrorMessage(R.string.error_unknown);
                }
                CouponFragment currentView = ((CouponFragment) this.owner.view);
                if (currentView != null) {
                    currentView.showEmptyView();
                }
                Logger3.INSTANCE.e(throwable);
                return Unit.INSTANCE;
            case 1:
                Pair pair = (Pair) value;
                CouponFragment listView = ((CouponFragment) this.owner.view);
                if (listView != null) {
                    // Called with null on this path and on the response path, while both Throwable
                    // branches pass R.string.error_unknown instead.
                    listView.showErrorMessage(null);
                }
                List usingCoupons = (List) pair.getFirst();
                List coupons = (List) pair.getSecond();
                // The empty view is shown only when both lists are null or empty. For example,
                // (null, [c1]) goes on to showCoupons with a null first list, so showCoupons
                // receives nulls as they come.
                if (usingCoupons == null || usingCoupons.isEmpty()) {
                    if (coupons == null || coupons.isEmpty()) {
                        CouponFragment emptyView = ((CouponFragment) this.owner.view);
                        if (emptyView != null) {
                            emptyView.showEmptyView();
                        }
                        return Unit.INSTANCE;
                    }
                }
                CouponFragment couponView = ((CouponFragment) this.owner.view);
                if (couponView != null) {
                    couponView.showCoupons(usingCoupons, coupons);
                }
                return Unit.INSTANCE;
            case 2:
                // Unlike kind 0, this failure leaves the current content in place and only shows
                // the message before logging.
                Throwable detailError = (Throwable) value;
                CouponFragment detailView = ((CouponFragment) this.owner.view);
                if (detailView != null) {
                    detailView.showErrorMessage(R.string.error_unknown);
                }
                Logger3.INSTANCE.e(detailError);
                return Unit.INSTANCE;
            default:
                Response apiResponse = (Response) value;
                CouponPresenter couponPresenter = this.owner;
                CouponFragment responseView = (CouponFragment) couponPresenter.view;
                if (responseView != null) {
                    responseView.showErrorMessage(null);
                }
                if (apiResponse.isSuccessful()) {
                    SingleResult singleResult = (SingleResult) apiResponse.body();
                    // A successful response whose body is null, or whose data is null, is shown as
                    // a generic error instead of opening the detail screen.
                    Coupon coupon = singleResult != null ? (Coupon) singleResult.getData() : null;
                    if (coupon == null) {
                        CouponFragment noDataView = (CouponFragment) couponPresenter.view;
                        if (noDataView != null) {
                            noDataView.showError(Error.buildGenericError());
                        }
                        return Unit.INSTANCE;
                    }
                    CouponFragment fragment = (CouponFragment) couponPresenter.view;
                    if (fragment != null) {
                        Context context = fragment.requireContext();
                        Intent intent = new Intent(context, PointDetailActivity.class);
                        Bundle bundle = new Bundle();
                        // PointDetailActivity receives the COUPON launch tag and the coupon as a
                        // parcelable under key_addition_item in one extras bundle.
                        bundle.putString("key_launch_tag", LaunchTags.COUPON);
                        bundle.putParcelable("key_addition_item", coupon);
                        intent.putExtras(bundle);
                        // Request code 781 identifies this launch when the result comes back to
                        // the fragment's onActivityResult.
                        fragment.startActivityForResult(intent, 781);
                    }
                } else {
                    // A non-successful response is turned into an Error by parsing its error body,
                    // then shown if a view is attached.
                    Error error = UiUtils.INSTANCE.parseErrorBody(apiResponse.errorBody());
                    CouponFragment errorView = (CouponFragment) couponPresenter.view;
                    if (errorView != null) {
                        errorView.showError(error);
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
