/*
 * Reacts to checked-state changes of compound buttons in three ways chosen by kind. Kind 0 runs a
 * radio-button group for picking a payment method. When a button other than the fragment's current
 * selection is checked, it either hands the new payment type back to the screen or logs an
 * analytics event and sends a PATCH with it. It then unchecks the other buttons in the group. Kind
 * 1 forwards an issue item and its state to a consumer, and other kinds store the state per
 * notification type in a map.
 */
package ui.settings

import android.os.Bundle
import android.widget.CompoundButton
import android.widget.RadioButton
import app.analytics.events.AnalyticsEventLogger
import app.analytics.events.InteractionType
import app.analytics.events.TrackingEvent
import app.binding.ReducerLambdaHolder
import app.notificationcenter.SwitchViewHolder
import app.core.HttpMediaTypes
import app.core.RemoteRentRepository
import app.data.Dispatcher
import app.functions.ConsumerHolder
import app.payment.info.ChangePaymentMethodFragment
import app.payment.info.DismissDialogAction
import app.payment.info.PaymentErrorHandler
import app.payment.info.PaymentMethodCallback
import app.payment.info.PaymentPresenter
import app.payment.info.PaymentSuccessConsumer
import app.reactive.LifecycleSource
import app.scheduler.SchedulerHolder
import app.util.RxSubscribeKt
import com.lanvoza.model.domain.Issue
import com.lanvoza.model.domain.NotificationSwitch
import com.lanvoza.model.domain.UserPaymentType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import java.util.ArrayList

// The kind selects which of the listener behaviours runs.
class CheckedChangeHandler(
    @JvmField val kind: Int,
    @JvmField val owner: Any,
    @JvmField val argument: Any,
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        when (kind) {
            // Unchecking events are ignored, so the unchecking done by the loop at the end causes
            // no further work in listeners of this kind.
            0 -> if (isChecked) {
                val holder = owner as ErrorDialogState
                // The id of the checked button is recorded even when no fragment is attached.
                holder.mState = button.id
                val fragment = holder.fragment as ChangePaymentMethodFragment?

                if (fragment != null && fragment.selectedRadioButton != argument as RadioButton) {
                    val presenter: PaymentPresenter = fragment.getPresenter()
                    val requestArgs = fragment.getRequestArgs()

                    // The payment type comes from the button's tag, so every button in the group
                    // must carry a UserPaymentType tag.
                    val newPaymentType = (argument as RadioButton).tag as UserPaymentType

                    // In selection-only mode the choice goes straight back to the view, and
                    // nothing is logged or sent.
                    if (requestArgs.paymentTypeSelectionOnly) {
                        (presenter.view as ChangePaymentMethodFragment?)?.finishWithPaymentType(newPaymentType)
                    } else {
                        val tracker: AnalyticsEventLogger = presenter.mAnalyticsEventLogger

                        // Maps each payment type to the analytics object label; as a
                        // value-producing when without else it must cover every enum constant.
                        val label = when (newPaymentType) {
                            UserPaymentType.CREDIT_CARD -> "credit card"
                            UserPaymentType.WALLET -> "acme wallet"
                            UserPaymentType.LINE_PAY -> "line pay"
                            UserPaymentType.APPLE_PAY -> "apple pay"
                            UserPaymentType.PLUS_PAY -> "plus pay"
                            UserPaymentType.UNKNOWN -> "unknown"
                        }

                        // Records a click on the payment setting view, with the chosen method's
                        // label as the object.
                        Dispatcher.logEventDefault(
                            tracker.analytics,
                            "account",
                            Bundle().apply {
                                putString("view", "payment_setting")
                                putString(
                                    "description",
                                    TrackingEvent.CHANGE_PAYMENT_METHOD.description
                                )
                                putString(
                                    "action",
                                    InteractionType.CLICK.rawValue
                                )
                                putString("object", label)
                            },
                            4
                        )

                        val repository = presenter.mScooterRepository as RemoteRentRepository
                        // The body is a JSON object holding the enum's rawIndex, for example
                        // {"paymentType":3} when rawIndex is 3.
                        val body = JSONObject().put("paymentType", newPaymentType.rawIndex).toString()
                            .toRequestBody(HttpMediaTypes.json)
                        // Results are observed on the scheduler from SchedulerHolder and wrapped
                        // twice in LifecycleSource. The first wrap carries PaymentSuccessConsumer
                        // and the second DismissDialogAction, before subscribeBy adds the error
                        // handler and payment callback.
                        val paymentUpdate = repository.api.patchPaymentInfo(body)
                            .observeOn(SchedulerHolder.scheduler())
                        val subscribedUpdate = LifecycleSource(
                            paymentUpdate,
                            PaymentSuccessConsumer(presenter, 2),
                            ConsumerHolder.defaultAction,
                            2
                        )

                        presenter.addSubscription(
                            RxSubscribeKt.subscribeBy(
                                LifecycleSource(
                                    subscribedUpdate,
                                    ConsumerHolder.defaultConsumer,
                                    DismissDialogAction(presenter, 2),
                                    2
                                ),
                                PaymentErrorHandler(presenter, 2),
                                PaymentMethodCallback(presenter, newPaymentType, 2),
                                2
                            )
                        )
                    }
                }

                // Runs whether or not a request was made, so only the button just checked stays
                // selected.
                for (radioButton in holder.mButtons as ArrayList<RadioButton>) {
                    if (radioButton != button) radioButton.isChecked = false
                }
            }

            // Forwards the issue item and the new checked state unchanged to the consumer.
            1 -> (owner as ReducerLambdaHolder).consumer.invoke(
                argument as Issue.Item,
                isChecked
            )

            else -> (owner as SwitchViewHolder).states
                .put((argument as NotificationSwitch).notificationType, isChecked)
        }
    }
}
