/*
 * Handles the result of loading a user's ride plans with payment info for the payment-type screen.
 * Kind 0 is the error path and only shows a toast. Any other kind receives a pair of UserRidePlans
 * and PaymentInfo. It finds the default monthly current plan, settles the payment type in the
 * presenter's shared VipSubscriptionController, and fills the PaymentTypeFragment binding. A
 * subscribed user gets price, billing and payment status with change and payout buttons. Otherwise
 * the screen either switches to a LINE Pay or Plus Pay view or shows a placeholder card with a
 * subscribe button.
 */
package app.subscription;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import app.clicks.ClickDispatcher;
import app.compose.StringFormatter;
import app.ui.binding.PaymentTypeBinding;
import app.util.ReservationScreens;

import com.lanvoza.model.domain.PaymentInfo;
import com.lanvoza.model.domain.PurchasedPlan;
import com.lanvoza.model.domain.SubscriptionPlan;
import com.lanvoza.model.domain.UserPaymentType;
import com.lanvoza.model.domain.UserRidePlans;
import com.lanvoza.model.entity._UserRidePlans;

import app.collections.ListUtils;

import app.core.VipSubscriptionController;

import java.util.Iterator;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.content.ColorResolver;

public final class PlanLoadHandler implements Function1 {
    /**
     * 0 selects the error handler; any other value selects the success handler.
     */
    public final int kind;
    public final PlanPresenter viewModel;

    public PlanLoadHandler(PlanPresenter planPresenter, int i) {
        this.kind = i;
        this.viewModel = planPresenter;
    }

    @Override
    public final Object invoke(Object p0) {
        PlanPresenter presenter = this.viewModel;
        switch (this.kind) {
            case 0:
                // The throwable is not inspected; a toast is shown only if a view is attached.
                Throwable e = (Throwable) p0;
                PaymentTypeFragment paymentTypeFragment = (PaymentTypeFragment) presenter.view;
                if (paymentTypeFragment != null) {
                    // Duration 0 is Toast.LENGTH_SHORT.
                    Toast.makeText(paymentTypeFragment.requireContext(), 2131952144, 0).show();
                }
                return Unit.INSTANCE;
            default:
                // The first element must be UserRidePlans and the second PaymentInfo, or these
                // casts throw.
                Pair pair = (Pair) p0;
                _UserRidePlans userRidePlans = (UserRidePlans) pair.getFirst();
                PaymentInfo paymentInfo = (PaymentInfo) pair.getSecond();
                // Linear search for the first current plan flagged default; null if the list is
                // empty or none is default. Example: plans [A not default, B default, C default]
                // yields B.
                Iterator it = ((Iterable) userRidePlans.getCurrentPlans()).iterator();
                Object defaultPlan;
                while (true) {
                    if (!it.hasNext()) {
                        defaultPlan = null;
                        break;
                    }
                    defaultPlan = it.next();
                    if (((PurchasedPlan) defaultPlan).isDefault()) {
                        break;
                    }
                }
                PurchasedPlan currentPlan = (PurchasedPlan) defaultPlan;
                // Only a default plan that is monthly counts as the current plan.
                if (currentPlan == null || !currentPlan.isMonthlyPlan()) {
                    currentPlan = null;
                }
                // Without a default monthly plan nothing is rendered, and control drops to the
                // same toast the error path shows.
                if (currentPlan != null) {
                    // Only the first subscribed plan is used; an empty list gives null, which is
                    // treated as not subscribed.
                    SubscriptionPlan subscribedPlan = (SubscriptionPlan) ListUtils.firstOrNull(userRidePlans.getSubscribedPlans());
                    VipSubscriptionController settings = presenter.settings;
                    // A payment type already stored in the shared settings is kept. Otherwise the
                    // subscribed plan's type wins over PaymentInfo's, and a null from PaymentInfo
                    // leaves it unset.
                    if (settings.paymentType == null) {
                        if (subscribedPlan != null) {
                            settings.paymentType = UserPaymentType.lookUpUserPaymentType(subscribedPlan.getPaymentType());
                        } else {
                            UserPaymentType userPaymentType = paymentInfo.getUserPaymentType();
                            if (userPaymentType != null) {
                                settings.paymentType = userPaymentType;
                            }
                        }
                    }
                    PaymentTypeFragment fragment = (PaymentTypeFragment) presenter.view;
                    // The settings update above has already happened even when the view is gone.
                    if (fragment == null) {
                        return Unit.INSTANCE;
                    }
                    UserPaymentType paymentType = settings.paymentType;
                    if (subscribedPlan != null) {
                        PaymentTypeBinding paymentTypeBinding2 = fragment.binding9;
                        if (paymentTypeBinding2 != null) {
                            // Visibility 0 is View.VISIBLE and 8 is View.GONE.
                            paymentTypeBinding2.layoutPlan.setVisibility(0);
                            View buttonChange = paymentTypeBinding2.buttonChange;
                            buttonChange.setEnabled(true);
                            // The two PlanClickListener constructors take swapped arguments: this
                            // order wires the change action, and the one below wires the payout
                            // dialog.
                            buttonChange.setOnClickListener(new PlanClickListener(subscribedPlan, fragment));
                            View buttonSubscribe = paymentTypeBinding2.buttonSubscribe;
                            buttonSubscribe.setVisibility(8);
                            View buttonPayout = paymentTypeBinding2.buttonPayout;
                            buttonPayout.setVisibility(0);
                            buttonPayout.setOnClickListener(new PlanClickListener(fragment, subscribedPlan));
                        }
                        PaymentTypeBinding paymentTypeBinding3 = fragment.binding9;
                        if (paymentTypeBinding3 != null) {
                            TextView textView = paymentTypeBinding3.textPrice;
                            Object[] objArr = {Integer.valueOf(subscribedPlan.getPrice())};
                            String format = fragment.getString(2131952205, objArr);
                            textView.setText(format);
                            TextView textView2 = paymentTypeBinding3.textNextBilling;
                            String format2 = ReservationScreens.formatDateTime(subscribedPlan.getNextBillingAt());
                            textView2.setText(format2);
                            TextView textView3 = paymentTypeBinding3.textBilling;
                            textView3.setText(2131953587);
                            int price = subscribedPlan.getPrice();
                            TextView textPlusInfo = paymentTypeBinding3.textPlusInfo;
                            TextView textInfo = paymentTypeBinding3.textInfo;
                            // Only credit card and wallet add payment status; for other types
                            // textInfo and textPlusInfo keep whatever they held.
                            if (paymentType == UserPaymentType.CREDIT_CARD) {
                                // Without a usable card, textInfo is recolored and shows a
                                // different message, and textPlusInfo is left as it was.
                                if (paymentInfo.isCreditCardAvailable()) {
                                    textInfo.setText(fragment.getString(2131953563, paymentInfo.getCreditCard().getLast4Digits()));
                                    textPlusInfo.setVisibility(8);
                                } else {
                                    textInfo.setTextColor(ColorResolver.getColor(fragment.requireContext(), 2131100501));
                                    textInfo.setText(fragment.getString(2131953569));
                                }
                            } else if (paymentType == UserPaymentType.WALLET) {
                                // The wallet covers the plan when balance >= price. Example:
                                // balance 500 against price 500 shows the covered text. Balance
                                // 499 shows the shortfall text plus the extra line.
                                if (paymentInfo.getWalletBalance() >= price) {
                                    textInfo.setText(2131953575);
                                    textPlusInfo.setVisibility(8);
                                } else {
                                    textInfo.setText(2131953576);
                                    textPlusInfo.setText(2131953574);
                                    textPlusInfo.setVisibility(0);
                                }
                            }
                        }
                    } else {
                        // Not subscribed: LINE Pay and Plus Pay get their own view, and the plan
                        // name and current label below are still filled.
                        if (paymentType == UserPaymentType.LINE_PAY) {
                            fragment.showPaymentType(UserPaymentType.LINE_PAY);
                        } else if (paymentType == UserPaymentType.PLUS_PAY) {
                            fragment.showPaymentType(UserPaymentType.PLUS_PAY);
                        } else {
                            PaymentTypeBinding paymentTypeBinding4 = fragment.binding9;
                            if (paymentTypeBinding4 != null) {
                                paymentTypeBinding4.layoutPlan.setVisibility(0);
                                // The same placeholder resource fills current, price and next
                                // billing.
                                paymentTypeBinding4.textCurrent.setText(2131952209);
                                paymentTypeBinding4.textPrice.setText(2131952209);
                                paymentTypeBinding4.textNextBilling.setText(2131952209);
                                TextView textView4 = paymentTypeBinding4.textBilling;
                                textView4.setText(2131953587);
                                View buttonChange2 = paymentTypeBinding4.buttonChange;
                                buttonChange2.setEnabled(false);
                                View buttonPayout2 = paymentTypeBinding4.buttonPayout;
                                buttonPayout2.setVisibility(8);
                                View buttonSubscribe2 = paymentTypeBinding4.buttonSubscribe;
                                buttonSubscribe2.setVisibility(0);
                                buttonSubscribe2.setEnabled(true);
                                // The subscribe click receives the fragment and the default
                                // monthly plan found above.
                                buttonSubscribe2.setOnClickListener(new ClickDispatcher(19, fragment, currentPlan));
                                TextView textInfo2 = paymentTypeBinding4.textInfo;
                                if (paymentType == UserPaymentType.CREDIT_CARD) {
                                    // Shows a prefix string, then a masked form of the card's last
                                    // four digits.
                                    textInfo2.setText(fragment.getString(2131953674) + " " + StringFormatter.concat("···· ", paymentInfo.getCreditCard().getLast4Digits()));
                                } else if (paymentType == UserPaymentType.WALLET) {
                                    textInfo2.setText(fragment.getString(2131952781));
                                } else {
                                    textInfo2.setText(2131952209);
                                }
                            }
                        }
                    }
                    // Reached by every branch above that has not already returned, including the
                    // LINE Pay and Plus Pay hand-offs.
                    PaymentTypeBinding paymentTypeBinding5 = fragment.binding9;
                    if (paymentTypeBinding5 == null) {
                        return Unit.INSTANCE;
                    }
                    // currentPlan cannot be null here because the enclosing check excluded it.
                    paymentTypeBinding5.textPlanName.setText(currentPlan.getName());
                    TextView textCurrent = paymentTypeBinding5.textCurrent;
                    String name;
                    // Falls back to the placeholder string when there is no subscribed plan or its
                    // name is null.
                    if (subscribedPlan == null || (name = subscribedPlan.getName()) == null) {
                        name = fragment.getString(2131952209);
                    }
                    textCurrent.setText(name);
                    return Unit.INSTANCE;
                }
                // Reached only when no default monthly plan was found.
                PaymentTypeFragment targetFragment = (PaymentTypeFragment) presenter.view;
                if (targetFragment != null) {
                    Toast.makeText(targetFragment.requireContext(), 2131952144, 0).show();
                }
                return Unit.INSTANCE;
        }
    }
}
