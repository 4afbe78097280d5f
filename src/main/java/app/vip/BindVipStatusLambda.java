/*
 * Coroutine body that renders one VipStatus into the VIP subscription panel of a
 * VipSubscriptionPanelFragment. create builds a fresh instance for the same fragment and stores
 * the emitted value in status, and invoke runs that fresh instance's invokeSuspend at once, so
 * each emission gets its own object. invokeSuspend has no suspension point. It fills the plan
 * title, the continued plan title, the next charge date and the expiry date, and shows or hides
 * the continuous-usage and payment-info sections. It then builds the payment-method text and sets
 * visibility and enabled state of the modify, renew and cancel-renewal buttons from the
 * subscription's allowed action.
 */
package app.vip;

import android.view.View;
import android.widget.TextView;

import app.compose.StringFormatter;
import app.util.ReservationScreens;

import com.lanvoza.model.domain.UserPaymentType;
import com.lanvoza.model.domain.VipAllowAction;
import com.lanvoza.model.domain.VipPlan;
import com.lanvoza.model.domain.VipStatus;
import com.lanvoza.model.domain.VipSubscription;
import com.lanvoza.model.entity._PaymentInfo;

import java.time.ZonedDateTime;
import java.time.temporal.ChronoUnit;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import com.lanvoza.R;

public final class BindVipStatusLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final VipSubscriptionPanelFragment $tmp0_rcvr;

    /**
     * Value bound by create for one run; invokeSuspend casts it back to VipStatus.
     */
    public Object status;

    public BindVipStatusLambda(VipSubscriptionPanelFragment vipSubscriptionPanelFragment, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.$tmp0_rcvr = vipSubscriptionPanelFragment;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        BindVipStatusLambda bindVipStatusLambda = new BindVipStatusLambda(this.$tmp0_rcvr, completion);
        bindVipStatusLambda.status = value;
        return bindVipStatusLambda;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        // The cast to VipStatus rejects a value of another type before any view is touched; the
        // new instance, not this one, runs the body.
        return ((BindVipStatusLambda) create((VipStatus) value, (kotlin.coroutines.Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        VipStatus vipStatus = (VipStatus) this.status;
        kotlin.reflect.KProperty[] properties = VipSubscriptionPanelFragment.bindingProperties;
        VipSubscriptionPanelFragment vipSubscriptionPanelFragment = this.$tmp0_rcvr;
        TextView planTitleText = vipSubscriptionPanelFragment.getBinding().planTitleText;
        VipPlan plan = vipStatus.getPlan();
        VipAllowAction allowAction = null;
        // A missing plan sets null text, which clears the title instead of leaving the previous
        // plan's title in place.
        planTitleText.setText(plan != null ? plan.getTitle() : null);
        View vContinuousUsageOption = vipSubscriptionPanelFragment.getBinding().continuousUsageOptionView;
        VipSubscription subscription = vipStatus.getSubscription();
        // XOR with true negates the flag: an enabled subscription gives 0 (VISIBLE), while a
        // disabled or absent subscription gives 8 (GONE).
        vContinuousUsageOption.setVisibility((subscription != null ? subscription.getEnable() : false) ^ true ? 8 : 0);
        TextView continuePlanTitleText = vipSubscriptionPanelFragment.getBinding().continuePlanTitleText;
        VipSubscription continueSubscription = vipStatus.getSubscription();
        continuePlanTitleText.setText(continueSubscription != null ? continueSubscription.getContinueVipPlanTitle() : null);
        TextView nextChargeDateText = vipSubscriptionPanelFragment.getBinding().nextChargeDateText;
        VipSubscription chargeSubscription = vipStatus.getSubscription();
        // With no subscription or no next charge time the text is set to null rather than
        // formatted.
        ZonedDateTime nextChargeAt = chargeSubscription != null ? chargeSubscription.getNextChargeAt() : null;
        String nextChargeDate;
        if (nextChargeAt != null) {
            nextChargeDate = ReservationScreens.INSTANCE.formatDate(nextChargeAt);
        } else {
            nextChargeDate = null;
        }
        nextChargeDateText.setText(nextChargeDate);
        TextView expireDateText = vipSubscriptionPanelFragment.getBinding().expireDateText;
        VipStatus.Vip vip = vipStatus.getVip();
        ZonedDateTime expireAt = vip != null ? vip.getExpireAt() : null;
        ZonedDateTime lastValidTime;
        String expireDate;
        // The last valid moment is one millisecond before the expiry time
        if (expireAt != null && (lastValidTime = expireAt.minus(1L, ChronoUnit.MILLIS)) != null) {
            // minus never returns null, so only a missing Vip or expireAt reaches the null branch;
            // an expiry at exactly midnight becomes 23:59:59.999, so formatDate receives a moment
            // on the previous day.
            expireDate = ReservationScreens.INSTANCE.formatDate(lastValidTime);
        } else {
            expireDate = null;
        }
        expireDateText.setText(expireDate);
        View vPaymentInfo = vipSubscriptionPanelFragment.getBinding().paymentInfoView;
        VipSubscription infoSubscription = vipStatus.getSubscription();
        VipAllowAction infoAllowAction;
        if (infoSubscription != null) {
            infoAllowAction = infoSubscription.getAllowAction();
        } else {
            infoAllowAction = null;
        }
        // Case numbers from PaymentSwitchMaps: 1 is PAY_AGAIN, 2 RENEWABLE, 3 CHANGE_SETTING, 4
        // RENEWING, and -1 stands for a missing action.
        int infoActionIndex = infoAllowAction == null ? -1 : PaymentSwitchMaps.$SwitchMap$com$lanvoza$model$domain$VipAllowAction[infoAllowAction.ordinal()];
        // Payment info shows only for PAY_AGAIN or RENEWABLE; CHANGE_SETTING, RENEWING, a missing
        // action or an unmapped one (0) hide it.
        vPaymentInfo.setVisibility(infoActionIndex == 1 || infoActionIndex == 2 ? 0 : 8);
        TextView paymentMethodText = vipSubscriptionPanelFragment.getBinding().paymentMethodText;
        VipSubscription methodSubscription = vipStatus.getSubscription();
        String paymentMethod;
        // PAY_AGAIN takes priority over the stored payment type and shows a fixed prompt string
        // instead.
        if ((methodSubscription != null ? methodSubscription.getAllowAction() : null) == VipAllowAction.PAY_AGAIN) {
            paymentMethod = vipSubscriptionPanelFragment.getString(R.string.vip_payment_pay_again);
        } else {
            VipSubscription paymentSubscription = vipStatus.getSubscription();
            // A missing subscription passes -1 to lookUpUserPaymentType; only CREDIT_CARD (case 1)
            // and WALLET (case 2) produce a label, and a null or unmapped type falls to the empty
            // string.
            UserPaymentType paymentType = UserPaymentType.lookUpUserPaymentType(paymentSubscription != null ? paymentSubscription.getPaymentType() : -1);
            int paymentIndex = paymentType == null ? -1 : PaymentSwitchMaps.$SwitchMap$com$lanvoza$model$domain$UserPaymentType[paymentType.ordinal()];
            if (paymentIndex == 1) {
                // Card details come from the view model's userRepository, not from the
                // subscription; with no stored payment info the text is set to null.
                _PaymentInfo paymentInfo = vipSubscriptionPanelFragment.getViewModel().userRepository.getPaymentInfo();
                if (paymentInfo != null) {
                    // Joins the card label, a space, four middle dots and the last four digits, so
                    // digits 1234 give the label followed by " ···· 1234".
                    paymentMethod = StringFormatter.concatAll(vipSubscriptionPanelFragment.getString(R.string.payment_method_credit_card), " ", StringFormatter.concat("\u00b7\u00b7\u00b7\u00b7 ", paymentInfo.getCreditCard().getLast4Digits()));
                } else {
                    paymentMethod = null;
                }
            } else {
                // Case 0 (a type with no table entry) and -1 (no type) both give an empty string.
                paymentMethod = paymentIndex != 2 ? "" : vipSubscriptionPanelFragment.getString(R.string.payment_method_wallet);
            }
        }
        paymentMethodText.setText(paymentMethod);
        VipSubscription actionSubscription = vipStatus.getSubscription();
        // allowAction keeps its initial null when there is no subscription, which maps to -1
        // below.
        if (actionSubscription != null) {
            allowAction = actionSubscription.getAllowAction();
        }
        int actionIndex = allowAction == null ? -1 : PaymentSwitchMaps.$SwitchMap$com$lanvoza$model$domain$VipAllowAction[allowAction.ordinal()];
        switch (actionIndex) {
            // With no subscription the three buttons keep whatever state they already had.
            case -1:
                break;
            // PAY_AGAIN and RENEWABLE: only the renew button is shown and clickable.
            case 1:
            case 2:
                vipSubscriptionPanelFragment.getBinding().modifyPlanButton.setVisibility(View.GONE);
                vipSubscriptionPanelFragment.getBinding().modifyPlanButton.setEnabled(false);
                vipSubscriptionPanelFragment.getBinding().renewButton.setVisibility(View.VISIBLE);
                vipSubscriptionPanelFragment.getBinding().renewButton.setEnabled(true);
                vipSubscriptionPanelFragment.getBinding().cancelRenewalButton.setVisibility(View.GONE);
                vipSubscriptionPanelFragment.getBinding().cancelRenewalButton.setEnabled(false);
                break;
            case 3:
                // The subscription is non-null here because the action was read from it. Enabled
                // shows modify and cancel-renewal; disabled shows only renew.
                boolean enable = vipStatus.getSubscription().getEnable();
                vipSubscriptionPanelFragment.getBinding().modifyPlanButton.setVisibility(enable ? 0 : 8);
                vipSubscriptionPanelFragment.getBinding().modifyPlanButton.setEnabled(enable);
                vipSubscriptionPanelFragment.getBinding().renewButton.setVisibility(enable ? 8 : 0);
                vipSubscriptionPanelFragment.getBinding().renewButton.setEnabled(!enable);
                vipSubscriptionPanelFragment.getBinding().cancelRenewalButton.setVisibility(enable ? 0 : 8);
                vipSubscriptionPanelFragment.getBinding().cancelRenewalButton.setEnabled(enable);
                break;
            // RENEWING: modify and cancel-renewal are visible but disabled, and renew is hidden.
            case 4:
                vipSubscriptionPanelFragment.getBinding().modifyPlanButton.setVisibility(View.VISIBLE);
                vipSubscriptionPanelFragment.getBinding().modifyPlanButton.setEnabled(false);
                vipSubscriptionPanelFragment.getBinding().renewButton.setVisibility(View.GONE);
                vipSubscriptionPanelFragment.getBinding().renewButton.setEnabled(false);
                vipSubscriptionPanelFragment.getBinding().cancelRenewalButton.setVisibility(View.VISIBLE);
                vipSubscriptionPanelFragment.getBinding().cancelRenewalButton.setEnabled(false);
                break;
            // An action with no entry in PaymentSwitchMaps maps to 0 and throws
            // NoWhenBranchMatchedException.
            default:
                throw new NoWhenBranchMatchedException();
        }
        return Unit.INSTANCE;
    }
}
