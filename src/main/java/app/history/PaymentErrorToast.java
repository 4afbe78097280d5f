/*
 * Shows a toast for one payment state as a Kotlin suspend lambda. create copies the context into a
 * fresh instance holding the state, invoke runs that copy at once, and invokeSuspend never
 * suspends. For a pending state, LINE_PAY and PLUS_PAY first try their known message strings and
 * fall back to a status toast, while other payment types get the generic failure. A success state
 * shows nothing, a failed state shows the generic failure, and any other state throws.
 */
package app.history;

import android.content.Context;

import app.payment3.PaymentFailed;
import app.payment3.PaymentPending;
import app.payment3.PaymentState;
import app.payment3.PaymentSuccess;
import app.support2.UiUtils;

import com.lanvoza.R;
import com.lanvoza.model.domain.UserPaymentType;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

public final class PaymentErrorToast extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context $context;
    /**
     * The argument of the current run, set by create; invokeSuspend casts it to PaymentState.
     */
    public Object state;

    /**
     * PaymentStateCollector builds this with a null continuation; each state then gets its own
     * copy from create.
     */
    public PaymentErrorToast(Context context, Continuation continuation) {
        super(2, continuation);
        this.$context = context;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        PaymentErrorToast paymentErrorToast = new PaymentErrorToast(this.$context, continuation);
        paymentErrorToast.state = obj;
        return paymentErrorToast;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // Each call makes a new instance through create, so states handled one after another never
        // share the state field.
        return ((PaymentErrorToast) create((PaymentState) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineState = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resumed value is a failure; with the Unit that invoke passes in, it does
        // nothing.
        ResultKt.throwOnFailure(obj);
        PaymentState paymentState = (PaymentState) this.state;
        boolean isPending = paymentState instanceof PaymentPending;
        Context context = this.$context;
        if (isPending) {
            PaymentPending paymentPending = (PaymentPending) paymentState;
            UserPaymentType userPaymentType = paymentPending.userPaymentType;
            // a recognised message shows its own toast and skips the status toast
            handled: switch (userPaymentType) {
                case LINE_PAY: {
                    // Matching is by exact string, so a message that differs from a case label in
                    // case or punctuation falls through to the status toast below.
                    switch (paymentPending.message) {
                        case "payment transaction failed":
                            UiUtils.showFormattedToast(context, R.string.fail_to_process_transaction_title);
                            break handled;
                        case "line pay error because of issuing bank":
                            UiUtils.showFormattedToast(context, R.string.bank_issuing_failed);
                            break handled;
                        case "no payment info":
                            UiUtils.showFormattedToast(context, R.string.need_to_fill_credit_card_info);
                            break handled;
                        case "Line Pay is not initiate.":
                            UiUtils.showFormattedToast(context, R.string.line_pay_api_missing_merchant_id);
                            break handled;
                        default:
                            break;
                    }
                    // Reached only for an unmatched message. A status of 402 fills
                    // error_because_of_transaction_status with "402", and a null status falls back
                    // to the generic failure toast.
                    Integer status = paymentPending.status;
                    if (status != null) {
                        UiUtils.showFormattedToast(context, R.string.error_because_of_transaction_status, status.toString());
                        break;
                    }
                    UiUtils.showFormattedToast(context, R.string.fail_to_process_transaction_title);
                    break;
                }
                case PLUS_PAY: {
                    switch (paymentPending.message) {
                        case "Plus Pay is not initiate":
                            UiUtils.showFormattedToast(context, R.string.plus_pay_api_missing_merchant_id);
                            break handled;
                        case "payment transaction failed":
                            UiUtils.showFormattedToast(context, R.string.fail_to_process_transaction_title);
                            break handled;
                        case "no payment info":
                            UiUtils.showFormattedToast(context, R.string.need_to_fill_credit_card_info);
                            break handled;
                        case "plus pay error because of issuing bank":
                            UiUtils.showFormattedToast(context, R.string.bank_issuing_failed);
                            break handled;
                        default:
                            break;
                    }
                    // Same fallback as the LINE_PAY branch, but with the PLUS_PAY status string.
                    Integer status = paymentPending.status;
                    if (status != null) {
                        UiUtils.showFormattedToast(context, R.string.error_because_of_plus_pay_transaction_status, status.toString());
                        break;
                    }
                    UiUtils.showFormattedToast(context, R.string.fail_to_process_transaction_title);
                    break;
                }
                // Pending states of any other payment type get the generic failure toast without
                // reading message or status.
                default:
                    UiUtils.showFormattedToast(context, R.string.fail_to_process_transaction_title);
                    break;
            }
        } else if (!(paymentState instanceof PaymentSuccess)) {
            if (!(paymentState instanceof PaymentFailed)) {
                // Reached only for a PaymentState that is none of the pending, success or failed
                // classes.
                throw new NoWhenBranchMatchedException();
            }
            UiUtils.showFormattedToast(context, R.string.fail_to_process_transaction_title);
        }
        return Unit.INSTANCE;
    }
}
