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

/**
 * Four callbacks share this class, picked by kind. Kinds 0 and 2 take a Throwable, kind 1 takes a
 * Pair of two lists, and any other value takes an ApiResponse.
 */
public final class CouponLoadCallback implements Function1 {
    public final int kind;
    public final CouponPresenter owner;

    public CouponLoadCallback(CouponPresenter couponPresenter, int kind) {
        this.kind = kind;
        this.owner = couponPresenter;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                Throwable throwable = (Throwable) obj;
                CouponFragment view = ((CouponFragment) this.owner.view);
                if (view != null) {
                    view.showErrorMessage(R.string.error_unknown);
                }
                CouponFragment view2 = ((CouponFragment) this.owner.view);
                if (view2 != null) {
                    view2.showEmptyView();
                }
                Logger3.INSTANCE.e(throwable);
                return Unit.INSTANCE;
            case 1:
                Pair pair = (Pair) obj;
                CouponFragment view3 = ((CouponFragment) this.owner.view);
                if (view3 != null) {
                    view3.showErrorMessage(null);
                }
                List list = (List) pair.getFirst();
                List list2 = (List) pair.getSecond();
                // The empty view is shown only when both lists are null or empty. For example, an
                // empty first list with one item in the second still goes to showCoupons, so that
                // method gets null or empty lists.
                if (list == null || list.isEmpty()) {
                    if (list2 == null || list2.isEmpty()) {
                        CouponFragment view4 = ((CouponFragment) this.owner.view);
                        if (view4 != null) {
                            view4.showEmptyView();
                        }
                        return Unit.INSTANCE;
                    }
                }
                CouponFragment view5 = ((CouponFragment) this.owner.view);
                if (view5 != null) {
                    view5.showCoupons(list, list2);
                }
                return Unit.INSTANCE;
            case 2:
                // Unlike kind 0, this path shows no empty view, so whatever is on screen stays.
                Throwable detailError = (Throwable) obj;
                CouponFragment view6 = ((CouponFragment) this.owner.view);
                if (view6 != null) {
                    view6.showErrorMessage(R.string.error_unknown);
                }
                Logger3.INSTANCE.e(detailError);
                return Unit.INSTANCE;
            default:
                Response apiResponse = (Response) obj;
                CouponPresenter couponPresenter = this.owner;
                CouponFragment view7 = (CouponFragment) couponPresenter.view;
                if (view7 != null) {
                    view7.showErrorMessage(null);
                }
                if (apiResponse.isSuccessful()) {
                    SingleResult singleResult = (SingleResult) apiResponse.body();
                    Coupon coupon = singleResult != null ? (Coupon) singleResult.getData() : null;
                    // A successful response can still lack a body or data. That case shows the
                    // generic error and starts no activity.
                    if (coupon == null) {
                        CouponFragment view8 = (CouponFragment) couponPresenter.view;
                        if (view8 != null) {
                            view8.showError(Error.buildGenericError());
                        }
                        return Unit.INSTANCE;
                    }
                    CouponFragment view9 = (CouponFragment) couponPresenter.view;
                    if (view9 != null) {
                        Context context = view9.requireContext();
                        Intent intent = new Intent(context, PointDetailActivity.class);
                        Bundle bundle = new Bundle();
                        // The coupon goes under key_addition_item with the coupon launch tag. The
                        // result returns to the fragment under request code 781.
                        bundle.putString("key_launch_tag", LaunchTags.COUPON);
                        bundle.putParcelable("key_addition_item", coupon);
                        intent.putExtras(bundle);
                        view9.startActivityForResult(intent, 781);
                    }
                } else {
                    // A failed response shows the error parsed from its body, not the generic one.
                    Error parseErrorBody = UiUtils.INSTANCE.parseErrorBody(apiResponse.errorBody());
                    CouponFragment view10 = (CouponFragment) couponPresenter.view;
                    if (view10 != null) {
                        view10.showError(parseErrorBody);
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
