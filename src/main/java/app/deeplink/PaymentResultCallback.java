/*
 * Function1 handling a payment result for a deep link. Kind 0 reads a LinePay result and any other
 * kind a PlusPay result, and both are handled the same way. On SUCCESS it passes the stored
 * reference and message to the router's serviceLocator.onPaymentSucceeded. On any other status it
 * hides the loading view on the router's view, then relaunches the stored deep link on the
 * presenter's view with a bundle that marks the payment unpaid and carries no transaction. Each
 * view lookup is skipped when the view is null.
 */
package app.deeplink;

import android.os.Bundle;

import com.lanvoza.maincontainer.MainActivity;
import com.lanvoza.model.payment.LinePayHandler$LinePayResult;
import com.lanvoza.model.payment.PlusPayHandler$PlusPayResult;
import com.lanvoza.utils.DeepLinkHelper$DeepLink;

import app.util.BundleFactory;

import common.LoadingViews;

import app.di.BasePresenter;

import app.payment5.PayResultStatus;
import app.payment5.PlusPayStatus;

import com.google.firebase.messaging.t_2;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PaymentResultCallback implements Function1 {
    public final int kind;
    public final DeepLinkRouter router;
    public final DeepLinkHelper$DeepLink deepLink;
    /**
     * Passed with message to onPaymentSucceeded; the failure path does not use it.
     */
    public final String reference;
    public final t_2 message;
    /**
     * Kept apart from router: the failure path hides loading on router.view but launches the deep
     * link through this presenter's view, so the two may differ.
     */
    public final DeepLinkRouter presenter;

    public PaymentResultCallback(DeepLinkRouter deepLinkRouter, DeepLinkHelper$DeepLink deepLink, String str, t_2 message, DeepLinkRouter presenter, int kind) {
        this.kind = kind;
        this.router = deepLinkRouter;
        this.deepLink = deepLink;
        this.reference = str;
        this.message = message;
        this.presenter = presenter;
    }

    @Override
    public Object invoke(Object obj) {
        DeepLinkRouter deepLinkRouter = this.router;
        DeepLinkHelper$DeepLink deepLinkHelper$DeepLink = this.deepLink;
        BasePresenter basePresenter = this.presenter;
        t_2 message = this.message;
        String str = this.reference;
        switch (this.kind) {
            case 0:
                // Only an exact SUCCESS counts; every other PayResultStatus value takes the
                // failure branch.
                if (((LinePayHandler$LinePayResult) obj).paymentResult == PayResultStatus.SUCCESS) {
                    deepLinkRouter.serviceLocator.onPaymentSucceeded(str, message);
                } else {
                    ActivityHost activityHost = (ActivityHost) deepLinkRouter.view;
                    if (activityHost != null) {
                        LoadingViews.show(activityHost, false);
                    }
                    // key-ispaid false with a null key-transaction is the failure payload that
                    // launchDeepLink receives; the success path builds no bundle.
                    Bundle bundle = BundleFactory.bundleOf(new Pair<>("key-ispaid", Boolean.FALSE), new Pair<>("key-transaction", null));
                    ActivityHost activityHost2 = (ActivityHost) basePresenter.view;
                    if (activityHost2 != null) {
                        ((MainActivity) activityHost2).launchDeepLink(deepLinkHelper$DeepLink, bundle);
                    }
                }
                return Unit.INSTANCE;
            default:
                if (((PlusPayHandler$PlusPayResult) obj).plusPayResult == PlusPayStatus.SUCCESS) {
                    deepLinkRouter.serviceLocator.onPaymentSucceeded(str, message);
                } else {
                    ActivityHost activityHost3 = (ActivityHost) deepLinkRouter.view;
                    if (activityHost3 != null) {
                        LoadingViews.show(activityHost3, false);
                    }
                    Bundle bundle2 = BundleFactory.bundleOf(new Pair<>("key-ispaid", Boolean.FALSE), new Pair<>("key-transaction", null));
                    ActivityHost activityHost4 = (ActivityHost) basePresenter.view;
                    if (activityHost4 != null) {
                        ((MainActivity) activityHost4).launchDeepLink(deepLinkHelper$DeepLink, bundle2);
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
