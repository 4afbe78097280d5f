/*
 * Routes one callback argument to one of many handlers, chosen by the case index fixed at
 * construction. Each handler casts the bound receiver and the argument to the types it expects.
 * The handlers fill the payment settings screen from payment info and errors, update map presenter
 * state from orders, rent state, the offline flag and errors, and select or list subscription
 * plans. Others turn MQTT service broadcast bundles into client callbacks, move focus between
 * Compose and Android views, and turn hardware keys into text-field edits. Most cases return Unit;
 * the focus and key cases return a FocusRequester constant or a Boolean.
 */
package app.payment

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.FocusFinder
import android.view.KeyCharacterMap
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.base.BaseActivity
import app.payment4.PaymentStateHolder
import app.compat.BundleCompatHelper
import app.compose.LifecycleDisposeStrategy
import app.compose.screens.ResultHandlerLambda
import app.core.ImageLoadListener
import app.core.ImageLoader
import app.core.RemoteRentRepository
import app.logging.Logger
import app.logging.Loggers
import app.map.MapPresenter
import app.map.RentalErrorType
import app.mqtt.AckMode
import app.mqtt.AndroidMqttToken
import app.mqtt.ConnectionResult
import app.mqtt.MqttClientWrapper
import app.mqtt.OperationStatus
import app.subscription.SubscriptionArgs
import app.subscription.SubscriptionPlanFragment
import app.subscription.TimePlanAdapter
import app.ui.components.SwitchLambda
import app.ui.lambdas.OnClickLambda
import com.bumptech.glide.Glide
import app.image.options.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.lanvoza.model.domain.PaymentInfo
import com.lanvoza.model.domain.PaymentOrder
import com.lanvoza.model.domain.RentState
import com.lanvoza.model.domain.TimePlan
import com.lanvoza.model.domain.UserPaymentType
import com.lanvoza.model.domain.UserRentInfo
import com.lanvoza.model.domain.WalletEvent
import com.lanvoza.model.entity._WalletEvent
import com.lanvoza.model.exceptions.DataAccessException
import info.mqtt.android.service.ParcelableMqttMessage
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.flow.update
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken
import org.eclipse.paho.client.mqttv3.IMqttToken
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended

/**
 * Bound function reference that forwards its single argument to the receiver
 * selected by [caseIndex].
 */
class CallbackDispatcher(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val caseIndex: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function1<Any?, Any?> {
    /**
     * Any index outside 0–27, including negatives, falls into the last branch and is treated as
     * text-field key input. A receiver or argument of the wrong type for the index fails at its
     * cast with ClassCastException, before any side effect of that case runs.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val paymentInfo = p1 as PaymentInfo
                val viewModel = receiver as PaymentViewModel
                val imageLoader = viewModel.imageLoader

                // The holder is built even when no view is attached, because the wallet-event icon
                // step further down reads its image loader.
                val stateHolder = PaymentStateHolder(3, paymentInfo, imageLoader)
                // A null view means no screen to update: every UI step in this case is skipped,
                // but the unpaid-order clearing at the end still runs.
                val paymentView = viewModel.view as PaymentView?
                if (paymentView != null) {
                    // The cast assumes the only PaymentView implementation here is
                    // PaymentSettingsFragment; any other implementation throws ClassCastException.
                    val fragment = paymentView as PaymentSettingsFragment
                    val context = fragment.context
                    // The context is null while the fragment is detached; all text and visibility
                    // updates below are then skipped.
                    if (context != null) {
                        // Only the first unpaid order of type 3 is shown. When there is none, the
                        // group is hidden and setContent is not called, so the compose view keeps
                        // whatever content it already had.
                        val unpaidOrder = paymentInfo.unpaidOrders.firstOrNull { it.type == 3 }
                        fragment.groupLayoutUnpaid.visibility = if (unpaidOrder != null) View.VISIBLE else View.GONE
                        if (unpaidOrder != null) {
                            val composeView = fragment.unpaidComposeView
                            // The disposal strategy gets the fragment's view lifecycle owner
                            // rather than the fragment itself. It is set before setContent on
                            // every call that shows an order.
                            composeView.setViewCompositionStrategy(LifecycleDisposeStrategy(fragment.viewLifecycleOwner))
                            composeView.setContent {
                                UnpaidOrderContent(unpaidOrder, fragment, stateHolder)
                            }
                        }
                        fragment.wemoCreditTextView.text = paymentInfo.wemoCreditBalance.toString()
                        val invoice = paymentInfo.invoice
                        // The label is the invoice name plus its content after a space, when
                        // content is non-empty. For example, name "X" with content "123" gives "X
                        // 123", and empty content gives "X". A null invoice leaves the text view
                        // unchanged.
                        val invoiceText = invoice?.let {
                            var nameString = it.getNameString(context)
                            if (it.content != null && it.content.length > 0) {
                                nameString = "$nameString ${it.content}"
                            }
                            nameString
                        }
                        if (invoiceText != null) fragment.invoiceTypeTextView.text = invoiceText
                        val userPaymentType = paymentInfo.userPaymentType
                        if (userPaymentType != null) {
                            // WALLET and a usable CREDIT_CARD show a second status line and the
                            // spacer. The other listed types hide both. The else branch sets only
                            // the first line, so the spacer and second line keep their earlier
                            // visibility.
                            when (userPaymentType) {
                                UserPaymentType.WALLET -> {
                                    fragment.paymentMethodStatus01.text = context.getString(2131952781)
                                    // The second status line comes from the state holder, so it
                                    // reflects the PaymentInfo passed to this invocation.
                                    fragment.paymentMethodStatus02.text = stateHolder.getWalletBalanceText(context)
                                    fragment.paymentMethodSpace.visibility = View.VISIBLE
                                    fragment.paymentMethodStatus02.visibility = View.VISIBLE
                                }
                                UserPaymentType.CREDIT_CARD -> {
                                    if (paymentInfo.isCreditCardAvailable) {
                                        fragment.paymentMethodStatus01.text = context.getString(2131953674)
                                        // The context is cast to BaseActivity here, so a fragment
                                        // hosted in any other activity type throws in this branch
                                        // only.
                                        fragment.paymentMethodStatus02.text = stateHolder.formatCardLabel(context as BaseActivity)
                                        fragment.paymentMethodSpace.visibility = View.VISIBLE
                                        fragment.paymentMethodStatus02.visibility = View.VISIBLE
                                    } else {
                                        fragment.paymentMethodStatus01.setText(2131951929)
                                        fragment.paymentMethodSpace.visibility = View.GONE
                                        fragment.paymentMethodStatus02.visibility = View.GONE
                                    }
                                }
                                UserPaymentType.LINE_PAY -> {
                                    fragment.paymentMethodStatus01.text = fragment.getString(2131952823)
                                    fragment.paymentMethodSpace.visibility = View.GONE
                                    fragment.paymentMethodStatus02.visibility = View.GONE
                                }
                                UserPaymentType.APPLE_PAY -> {
                                    fragment.paymentMethodStatus01.text = fragment.getString(2131951720)
                                    fragment.paymentMethodSpace.visibility = View.GONE
                                    fragment.paymentMethodStatus02.visibility = View.GONE
                                }
                                UserPaymentType.PLUS_PAY -> {
                                    fragment.paymentMethodStatus01.text = fragment.getString(2131952824)
                                    fragment.paymentMethodSpace.visibility = View.GONE
                                    fragment.paymentMethodStatus02.visibility = View.GONE
                                }
                                else -> {
                                    fragment.paymentMethodStatus01.text = fragment.getString(2131952063)
                                }
                            }
                        }
                    }
                }
                // When the list is empty this whole block is skipped, so the event container keeps
                // whatever visibility it had before.
                if (paymentInfo.walletEvents.isNotEmpty()) {
                    val eventView = viewModel.view as PaymentView?
                    if (eventView != null) {
                        val fragment = eventView as PaymentSettingsFragment
                        fragment.eventViewContainer.visibility = View.VISIBLE
                        val walletEvent = if (paymentInfo.walletEvents.isEmpty()) SpannableString("") else {
                            val event = paymentInfo.walletEvents[0]
                            // The span bounds come from the original title, before replacement.
                            // For title "Get {x} back", symbol "{x}" and placeholder "50%":
                            // startIndex = 4, endIndex = 7, and the text becomes "Get 50% back"
                            // with characters 4–7 ("50%") coloured. Every occurrence is replaced,
                            // but only the first is coloured.
                            val startIndex = event.title.indexOf(event.placeholderSymbol)
                            val endIndex = startIndex + event.placeholder.length
                            val spannableStringBuilder = SpannableString(event.title.replace(event.placeholderSymbol, event.placeholder))
                            // Only colour the placeholder when it actually occurs in the title
                            if (event.placeholderColor != null && startIndex >= 0) {
                                // Color.parseColor throws IllegalArgumentException for a string it
                                // cannot parse, which would abort the rest of this invocation.
                                val color = Color.parseColor(event.placeholderColor)
                                spannableStringBuilder.setSpan(ForegroundColorSpan(color), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                            }
                            spannableStringBuilder
                        }
                        // BufferType.SPANNABLE keeps the colour span when the text is set on the
                        // TextView.
                        fragment.eventTitleText.setText(walletEvent, TextView.BufferType.SPANNABLE)
                        fragment.eventDescriptionText.text = if (paymentInfo.walletEvents.isEmpty()) "" else paymentInfo.walletEvents[0].subtitle
                        val iconView = fragment.eventImageIcon
                        // The icon loads only when the holder has an image loader and the first
                        // event has an icon. Otherwise the icon view keeps any image from an
                        // earlier load.
                        if ((stateHolder.imageLoader as ImageLoader?) != null) {
                            val walletEvents: List<WalletEvent> = paymentInfo.walletEvents
                            if (walletEvents.isNotEmpty()) {
                                val event: _WalletEvent = walletEvents[0]
                                if (event.icon != null) {
                                    val icon = event.icon
                                    // Glide is bound to the fragment and decodes with
                                    // PREFER_RGB_565, which uses two bytes per pixel instead of
                                    // four for opaque images.
                                    val requestBuilder = Glide.with(fragment)
                                        .load(icon)
                                        .format(DecodeFormat.PREFER_RGB_565)
                                        .diskCacheStrategy(DiskCacheStrategy.b)
                                        .transition(com.bumptech.glide.TransitionOptions.b())
                                    requestBuilder.c()
                                    requestBuilder.J(ImageLoadListener())
                                    // The listener is attached before into(), which starts the
                                    // request, so it sees the whole load.
                                    requestBuilder.into(iconView)
                                }
                            }
                        }
                        // A new click listener replaces any earlier one each time payment info
                        // arrives.
                        fragment.eventMainLayout.setOnClickListener(OnClickLambda(fragment, 2))
                    }
                }
                // This check runs whether or not a view exists. A total of 0 or any negative
                // amount clears the stored unpaid orders; a total of 1 or more keeps them.
                if (paymentInfo.totalUnpaidAmount <= 0) {
                    viewModel.orderRepository.clearUnpaidOrders()
                }
                return Unit
            }
            // Only DataAccessException produces a message; any other Throwable reaches this case
            // and is dropped without any UI change.
            1 -> {
                val throwable = p1 as Throwable
                val viewModel = receiver as PaymentViewModel
                val exception = throwable as? DataAccessException
                if (exception != null) {
                    val err = exception.error
                    // The conditions are tested in order. The exact type "PAYMENT_TYPE_FAILURE"
                    // wins over a local resource string, and any other error shows its raw type
                    // text as the toast message with no resource id.
                    when {
                        err.type == "PAYMENT_TYPE_FAILURE" -> {
                            (viewModel.view as PaymentView?)?.let { view ->
                                (view as PaymentSettingsFragment).showToast(2131952984, "")
                            }
                        }
                        err.shouldUseLocalResourceString() -> {
                            (viewModel.view as PaymentView?)?.let { view ->
                                val stringRes = err.stringResource
                                (view as PaymentSettingsFragment).showToast(stringRes, "")
                            }
                        }
                        else -> {
                            (viewModel.view as PaymentView?)?.let { view ->
                                val message = err.type
                                (view as PaymentSettingsFragment).showToast(null, message)
                            }
                        }
                    }
                }
                return Unit
            }
            // When the focused child already is focused or holds focus, this returns
            // FocusRequester.b at once. Otherwise it builds a rectangle from the host's focus
            // owner and root view, and the result is b or c depending on the call made with it.
            2 -> {
                val focusDirection = (p1 as androidx.compose.ui.focus.FocusDirection).a
                val node = receiver as androidx.compose.ui.viewinterop.FocusGroupPropertiesNode
                val focusedChild = M1.k.c(node)
                // Both checks are needed: isFocused covers the child itself, and hasFocus also
                // covers a focused descendant.
                val handled = if (focusedChild.isFocused || focusedChild.hasFocus()) {
                    androidx.compose.ui.focus.FocusRequester.b
                } else {
                    val rootNode = (androidx.compose.ui.node.DelegatableNodeKt.w(node) as androidx.compose.ui.platform.AndroidComposeView).focusOwner
                    val rootLayout = androidx.compose.ui.node.DelegatableNodeKt.w(node) as View
                    val contentRect = M1.k.b(rootNode, rootLayout, focusedChild)
                    if (androidx.compose.ui.focus.FocusInteropUtils_androidKt.E(focusedChild, androidx.compose.ui.focus.FocusInteropUtils_androidKt.J(focusDirection), contentRect)) {
                        androidx.compose.ui.focus.FocusRequester.b
                    } else {
                        androidx.compose.ui.focus.FocusRequester.c
                    }
                }
                return handled
            }
            // A focused child with no focus inside it returns FocusRequester.b without touching
            // any view.
            3 -> {
                val focusDirection = (p1 as androidx.compose.ui.focus.FocusDirection).a
                val node = receiver as androidx.compose.ui.viewinterop.FocusGroupPropertiesNode
                val focusedChild = M1.k.c(node)
                val handled = if (!focusedChild.hasFocus()) {
                    androidx.compose.ui.focus.FocusRequester.b
                } else {
                    val rootNode = (androidx.compose.ui.node.DelegatableNodeKt.w(node) as androidx.compose.ui.platform.AndroidComposeView).focusOwner
                    val rootLayout = androidx.compose.ui.node.DelegatableNodeKt.w(node) as View
                    // Only a ViewGroup child is searched for a next view. Any other child just
                    // hands focus to the host view, which must accept it or the call throws.
                    if (focusedChild is ViewGroup) {
                        val contentRect = M1.k.b(rootNode, rootLayout, focusedChild)
                        // When no direction is produced for the search, 130 is used instead.
                        val extractedDirection = androidx.compose.ui.focus.FocusInteropUtils_androidKt.J(focusDirection) ?: 130
                        // A stored view in node.s is searched from directly; without one, the
                        // search starts from the computed rectangle.
                        val nextFocusView = if (node.s != null) {
                            FocusFinder.getInstance().findNextFocus(
                                rootLayout as ViewGroup,
                                node.s as View,
                                extractedDirection
                            )
                        } else {
                            FocusFinder.getInstance().findNextFocusFromRect(
                                rootLayout as ViewGroup,
                                contentRect,
                                extractedDirection
                            )
                        }
                        // With no next view, or when the check on the found view fails, focus goes
                        // back to the host view and b is returned. A host that refuses focus
                        // throws IllegalStateException rather than leaving focus nowhere.
                        if (nextFocusView == null || !M1.k.a(focusedChild, nextFocusView)) {
                            if (!rootLayout.requestFocus()) {
                                throw IllegalStateException("host view did not take focus")
                            }
                            androidx.compose.ui.focus.FocusRequester.b
                        } else {
                            // The found view gets the same direction and rectangle used in the
                            // search, and the case returns c.
                            nextFocusView.requestFocus(extractedDirection, contentRect)
                            androidx.compose.ui.focus.FocusRequester.c
                        }
                    } else if (!rootLayout.requestFocus()) {
                        throw IllegalStateException("host view did not take focus")
                    } else {
                        androidx.compose.ui.focus.FocusRequester.b
                    }
                }
                return handled
            }
            // An empty list changes nothing, not even the stored orders; this differs from cases 6
            // and 21, which store any list.
            4 -> {
                val messages = p1 as List<PaymentOrder>
                val presenter = receiver as MapPresenter
                val order = messages.firstOrNull()
                if (order != null) {
                    presenter.updatePaymentOrders(messages)
                    // Only the first order decides the reason. The agent flag must be set and the
                    // ticket present and expired: a null ticket gives null == true, which is
                    // false, so the result is ACCOUNT_DISABLED.
                    val reason = if (order.agent.isWeMo && order.ticket?.isExpired == true) {
                        RentalErrorType.ACCOUNT_DISABLED_BY_TICKET
                    } else {
                        RentalErrorType.ACCOUNT_DISABLED
                    }
                    // update applies the copy atomically to the state flow, so a concurrent change
                    // to other fields is not overwritten.
                    presenter.uiStateFlow.update { uiState ->
                        uiState.copy(disabledReason = reason)
                    }
                }
                return Unit
            }
            // These indexes are error callbacks for presenter streams, and all of them go to the
            // same error handler.
            5, 7, 8, 10, 12, 14, 15, 17, 18, 22 -> {
                val throwable = p1 as Throwable
                val presenter = receiver as MapPresenter
                MapPresenter.handleError(presenter, throwable)
                return Unit
            }
            // The list is stored as given, including an empty one, without changing the disabled
            // reason.
            6, 21 -> {
                val orders = p1 as List<PaymentOrder>
                val presenter = receiver as MapPresenter
                presenter.updatePaymentOrders(orders)
                return Unit
            }
            9 -> {
                val rentInfo = p1 as UserRentInfo
                val presenter = receiver as MapPresenter
                // Any earlier insurance request is disposed first, so at most one insurance
                // subscription set by this case is running at a time.
                presenter.insuranceDisposable?.let { d ->
                    if (!d.isDisposed) {
                        io.reactivex.rxjava3.internal.disposables.DisposableHelper.dispose(d)
                    }
                }
                val insuranceSource = (presenter.rentRepository as RemoteRentRepository).api
                    .insuranceDescription
                    .i(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.a())
                // The rent info reaches only the SwitchLambda handler. The new subscriber is also
                // added to the presenter's disposables, so clearing that container stops it too.
                presenter.insuranceDisposable = io.reactivex.rxjava3.kotlin.SubscribersKt.f(
                    Ad.p_2(insuranceSource, 4),
                    ResultHandlerLambda(27),
                    SwitchLambda(19, presenter, rentInfo),
                    2
                ).also { subscriber ->
                    io.reactivex.rxjava3.kotlin.DisposableKt.g(presenter.disposables, subscriber)
                }
                return Unit
            }
            11 -> {
                val isOffline = p1 as Boolean
                val presenter = receiver as MapPresenter
                presenter.uiStateFlow.update { uiState ->
                    uiState.copy(isOffline = isOffline)
                }
                return Unit
            }
            // Both indexes apply rent state the same way through the presenter's static helper.
            13, 16 -> {
                val rentState = p1 as RentState
                val presenter = receiver as MapPresenter
                MapPresenter.applyRentState(presenter, rentState)
                return Unit
            }
            // The receiver here is a Logger, not a presenter; these errors are only reported.
            19, 20 -> {
                val throwable = p1 as Throwable
                (receiver as Logger).report(throwable)
                return Unit
            }
            23 -> {
                // Only the field is set; nothing here refreshes the list or any view.
                val plan = p1 as TimePlan
                val planFragment = receiver as SubscriptionPlanFragment
                planFragment.selectedPlan = plan
                return Unit
            }
            24 -> {
                val plans = p1 as List<TimePlan>
                val args = receiver as SubscriptionArgs
                val planFragment = args.view as SubscriptionPlanFragment?
                planFragment?.run {
                    // The adapter gets the new list, and notifyDataSetChanged redraws every row.
                    // With no view attached nothing happens and the plans are not kept.
                    val adapter = adapterDelegate.value as TimePlanAdapter
                    adapter.plans = plans
                    adapter.notifyDataSetChanged()
                }
                return Unit
            }
            // Each MQTT service broadcast carries a client handle and an action. The whole bundle
            // is logged at verbose level before any check.
            25 -> {
                val intent = p1 as Bundle
                val client = receiver as MqttClientWrapper
                val logger = Loggers.main
                logger.verbose(intent.toString())
                val handle = intent.getString(".clientHandle")
                // Broadcasts for another client are ignored, and so is every broadcast once this
                // client's handle is null, which is the state after "disconnect".
                if (handle == null || handle != client.clientHandle) {
                    return Unit
                }
                val action = intent.getString(".callbackAction")
                if ("connect" == action) {
                    // The connect token must already be set; a "connect" broadcast without one
                    // throws NullPointerException.
                    val callback = client.connectToken!!
                    val sessionPresent = intent.getBoolean("sessionPresent")
                    // The session-present flag from the broadcast is stored on the connect token
                    // before completeAction.
                    callback.connectResult = ConnectionResult(sessionPresent)
                    client.takeToken(intent)
                    client.completeAction(callback, intent)
                    return Unit
                }
                val listeners = client.callbacks
                if ("connectExtended" == action) {
                    val reconnect = intent.getBoolean(".reconnect", false)
                    val serverUri = intent.getString(".serverURI")
                    // Only listeners that implement MqttCallbackExtended hear about connection
                    // completion; plain MqttCallback listeners are skipped.
                    listeners.filterIsInstance(MqttCallbackExtended::class.java)
                        .forEach { callback ->
                            callback.connectComplete(reconnect, serverUri)
                        }
                    return Unit
                }
                if ("messageArrived" != action) {
                    if ("subscribe" == action) {
                        val token = client.takeToken(intent)
                        client.completeAction(token, intent)
                        return Unit
                    }
                    if ("unsubscribe" == action) {
                        val token = client.takeToken(intent)
                        client.completeAction(token, intent)
                        return Unit
                    }
                    if ("send" == action) {
                        // Unlike the other actions, "send" reads its token straight from the token
                        // map, under a lock on the client, instead of calling takeToken. The
                        // activity token must be a decimal integer string: a missing one throws
                        // NullPointerException, and a non-numeric one throws
                        // NumberFormatException.
                        val token = synchronized(client) {
                            val tokenId = intent.getString(".activityToken")
                            val tokens = client.tokens
                            tokens[tokenId!!.toInt()] as IMqttToken?
                        }
                        client.completeAction(token, intent)
                        return Unit
                    }
                    if ("messageDelivered" == action) {
                        val token = client.takeToken(intent)
                        // On API 33 and above, the typed Bundle accessors in the compat helper are
                        // used, because the untyped getSerializable is deprecated from that level.
                        val status = if (Build.VERSION.SDK_INT >= 33) {
                            BundleCompatHelper.getCallbackStatus(intent) as OperationStatus?
                        } else
                            @Suppress("DEPRECATION")
                            (intent.getSerializable(".callbackStatus") as? OperationStatus)
                        // Listeners hear about delivery only when the token exists, the status is
                        // OK and the token is a delivery token; any other status gives no
                        // callback.
                        if (token != null && status == OperationStatus.OK && token is IMqttDeliveryToken) {
                            listeners.forEach { callback -> callback.deliveryComplete(token) }
                        }
                        return Unit
                    }
                    if ("onConnectionLost" == action) {
                        val exception = if (Build.VERSION.SDK_INT >= 33) {
                            BundleCompatHelper.getException(intent) as Exception?
                        } else
                            @Suppress("DEPRECATION")
                            (intent.getSerializable(".exception") as? Exception)
                        // The exception may be null when the bundle has none, and listeners get
                        // that null as is.
                        listeners.forEach { callback -> callback.connectionLost(exception) }
                        return Unit
                    }
                    if ("disconnect" == action) {
                        // The handle is cleared before notifying anyone, so later broadcasts for
                        // this client are dropped by the handle check at the top.
                        client.clientHandle = null
                        val token = client.takeToken(intent)
                        if (token != null) {
                            (token as AndroidMqttToken).notifyComplete()
                        }
                        listeners.forEach { callback -> callback.connectionLost(null) }
                        return Unit
                    }
                    if ("trace" == action) {
                        // Trace messages are logged only when a trace handler is set. Severity
                        // "debug" and "error" map to those log levels, and any other severity is
                        // logged as an exception with the attached Throwable, which may be null.
                        if (client.traceHandler != null) {
                            val logLevel = intent.getString(".traceSeverity")
                            val message = intent.getString(".errorMessage")
                            when (logLevel) {
                                "debug" -> logger.debug("MQTT traceDebug msg = $message")
                                "error" -> logger.error("MQTT traceError msg = $message")
                                else -> {
                                    val exception = if (Build.VERSION.SDK_INT >= 33) {
                                        BundleCompatHelper.getException(intent) as Exception?
                                    } else
                                        @Suppress("DEPRECATION")
                                        (intent.getSerializable(".exception") as? Exception)
                                    logger.exception(exception, "MQTT traceException msg = $message ")
                                }
                            }
                        }
                        return Unit
                    }
                    client.service!!
                    return Unit
                }
                // A "messageArrived" bundle must carry a message id and a message parcel; either
                // one missing throws NullPointerException here.
                val messageId = intent.getString("messageId")!!
                val topic = intent.getString("destinationName")
                val parcelable = if (Build.VERSION.SDK_INT >= 33) {
                    BundleCompatHelper.getMqttMessage(intent) as Parcelable?
                } else
                    @Suppress("DEPRECATION") (intent.getParcelable<Parcelable>(".PARCEL") as? ParcelableMqttMessage)
                val message = parcelable!! as ParcelableMqttMessage
                try {
                    // In AUTO_ACK mode the service is acknowledged only after every listener
                    // returns. If a listener throws, the catch below skips the acknowledgement. In
                    // other modes the message id is stored on the message and nothing is
                    // acknowledged here.
                    if (client.ackMode == AckMode.AUTO_ACK) {
                        listeners.forEach { callback -> callback.messageArrived(topic, message) }
                        client.service!!.a(client.clientHandle!!, messageId)
                    } else {
                        message.a = messageId
                        listeners.forEach { callback -> callback.messageArrived(topic, message) }
                    }
                } catch (ex: Exception) {
                    // Listener failures are caught and logged, so one failing message does not
                    // stop the handling of later broadcasts.
                    logger.error("failed: $ex")
                    client.service!!
                    ex.toString()
                }
                return Unit
            }
            26 -> {
                val function = p1 as () -> Unit
                val listeners = (receiver as androidx.compose.ui.platform.AndroidComposeView).n1_3
                if (!listeners.h(function)) {
                    listeners.b(function)
                }
                return Unit
            }
            // Directions 7 and 8 are refused at once with false; any other direction must convert
            // to a view direction or IllegalStateException is thrown.
            27 -> {
                val focusDirection = (p1 as androidx.compose.ui.focus.FocusDirection).a
                val node = receiver as androidx.compose.ui.platform.AndroidComposeView
                if (androidx.compose.ui.focus.FocusDirection.a(focusDirection, 7) || androidx.compose.ui.focus.FocusDirection.a(focusDirection, 8)) {
                    return false
                }
                val extractedDirection = androidx.compose.ui.focus.FocusInteropUtils_androidKt.J(focusDirection) ?: throw IllegalStateException("Invalid focus direction")
                val activeRect = node.x()?.let { androidx.compose.ui.graphics.ColorKt.C(it) }
                // With no active rectangle, the search starts from the view that currently has
                // focus; otherwise it starts from the rectangle.
                val nextFocusView = if (activeRect == null) {
                    FocusFinder.getInstance().findNextFocus(node, node.findFocus(), extractedDirection)
                } else {
                    FocusFinder.getInstance().findNextFocusFromRect(node, activeRect, extractedDirection)
                }
                // False means no view lies in that direction; otherwise the result comes from the
                // call on the found view.
                return if (nextFocusView == null) false else {
                    androidx.compose.ui.focus.FocusInteropUtils_androidKt.E(nextFocusView, extractedDirection, activeRect)
                }
            }
            else -> {
                // Only key-down events (action 0) with a non-control character produce text; other
                // events fall through to command lookup.
                val keyEvent = (p1 as androidx.compose.ui.input.key.KeyEvent).a
                val handler = receiver as androidx.compose.foundation.text.TextFieldKeyInput
                var commitText: androidx.compose.ui.text.input.CommitTextCommand? = null
                if (keyEvent.action == 0 && !Character.isISOControl(keyEvent.unicodeChar)) {
                    val deadKeyCombiner = handler.i
                    val unicodeChar = keyEvent.unicodeChar
                    val codePoint: Int?
                    if ((0x80000000.toInt() and unicodeChar) != 0) {
                        // Dead key: remember the accent and wait for the next character
                        deadKeyCombiner.a = unicodeChar and 0x7fffffff
                        codePoint = null
                    } else {
                        val pendingDeadChar = deadKeyCombiner.a
                        if (pendingDeadChar != null) {
                            deadKeyCombiner.a = null
                            // The held accent is used once. For example, an acute dead key
                            // followed by 'e' commits 'é'. An accent that does not combine with
                            // the next character makes getDeadChar return 0, so only the plain
                            // character is committed and the accent is dropped.
                            val combined = KeyCharacterMap.getDeadChar(pendingDeadChar, unicodeChar)
                            codePoint = if (combined == 0) unicodeChar else combined
                        } else {
                            codePoint = unicodeChar
                        }
                    }
                    if (codePoint != null) {
                        // appendCodePoint writes a supplementary character as a surrogate pair,
                        // and the commit places the cursor after the new text.
                        val text = StringBuilder().appendCodePoint(codePoint).toString()
                        commitText = androidx.compose.ui.text.input.CommitTextCommand(text, 1)
                    }
                }
                val publisher = handler.f
                val findTarget = handler.d
                var consumed = false
                if (commitText != null) {
                    // Typed text is applied only when findTarget is true. It then clears
                    // publisher.a and consumes the event; otherwise the event is not consumed.
                    if (findTarget) {
                        handler.a(listOf(commitText))
                        publisher.a = null
                        consumed = true
                    }
                } else if (r8.b_2.a(androidx.compose.ui.input.key.KeyEvent_androidKt.c(keyEvent), 2)) {
                    val command = handler.j.j(keyEvent)
                    // A command that edits text needs findTarget; commands that only move the
                    // cursor or selection run either way.
                    if (command != null && (!command.editsText || findTarget)) {
                        // The ref starts as true, and the command block can change it; its final
                        // value is what this branch reports as consumed.
                        val eventModel = kotlin.jvm.internal.Ref.BooleanRef(0)
                        eventModel.a = true
                        val commandBlock = K0.h_2(command, handler, eventModel, 27)
                        val layoutResult = handler.a.d()
                        val currentValue = handler.c
                        val offsetMapping = handler.g
                        val focusState = t0.J_2(currentValue, offsetMapping, layoutResult, publisher)
                        commandBlock.invoke(focusState)
                        // The new value is passed on only when the command changed the selection
                        // or the text, so an unchanged result triggers no value callback.
                        if (!text.style.M_2.a(focusState.f, currentValue.b) || focusState.g != currentValue.a) {
                            val selection = focusState.f
                            val newValue = androidx.compose.ui.text.input.TextFieldValue.a(currentValue, focusState.g, selection, 4)
                            handler.k.invoke(newValue)
                        }
                        handler.h?.f = true
                        consumed = eventModel.a
                    }
                }
                return consumed
            }
        }
    }
}
