/*
 * Runs one of many callbacks, chosen by kind on each call, against the two arguments captured at
 * construction and the call argument p1. Kinds 0 to 16 each have a branch, and any other value
 * falls through to the notification-center branch. The branches set up a bottom-sheet callback or
 * balloon disposal, log a vehicle-tab choice and update map state, add paging retry content, store
 * a coupon selection, and register navigation routes for ride-plan and terms screens. The rest
 * handle ApiResponse results or Throwable failures, updating session tokens, parking UI state
 * flows, verification and subscription views, and opening notification posts. Each branch casts
 * its arguments to fixed types, so pairing a kind with arguments of other types throws
 * ClassCastException. Kinds 0 and 6 return a DisposeAction and all other kinds return Unit.
 */
package app.callbacks4

import app.compose.EffectScope
import app.compose.StateHolder
import app.map.ErrorRecoveryHandler
import app.map.MapPresenter
import app.map.ScooterErrorHandler
import app.paging.DispatchHolder
import app.paging.Failure
import app.paging.PagingState
import app.pagingui.StateSource
import app.parking.ParkingUiState
import app.scooter.ui.SheetStateCallback
import app.analytics.events.EventLogger
import app.balloon.BalloonComposeView
import callbacks.ActionLambda
import app.composition.KeyedContent
import app.core.ActionHandler
import app.core.ErrorReporter
import app.core.ParkingController
import app.core.SessionManager2
import app.core.TransactionCallback
import app.core.VipSubscriptionController
import app.core2.NavArguments
import app.core2.NavigationRoutesKt
import app.core2.PromotionPaymentViewModel
import app.core2.VehicleCategoryMapper
import app.effects.DisposeAction
import app.errors.parseErrorBody
import app.home.ScreenContentLambda
import app.logging.Logger3
import app.navigation.RouteController
import app.navigation.RouteGraphBuilder
import app.network.ApiResponse
import app.notificationcenter.NotificationCenterPresenter
import app.notificationcenter.PostState
import app.requests.ContinuationHolder
import app.selection.SelectionState
import app.terms.TermsScreenContent
import app.ui.GenericListItemsFragment
import app.ui.ListItem
import app.ui.NotificationListFragment
import app.ui3.PlanCallback
import app.util.BundleFactory
import plans.UserCategoryPresenter
import plans.ActivityEvent
import plans.CodeEvent
import plans.ActionEvent
import app.delegate.DelegatingHandler
import app.delegate.TaggedDispatcher
import com.lanvoza.components.CouponItemUiModel
import com.lanvoza.model.domain.Error
import com.lanvoza.model.domain.ErrorResponse
import com.lanvoza.model.domain.GuestInfo
import com.lanvoza.model.domain.InformationPost
import com.lanvoza.model.domain.InformationPostCategory
import com.lanvoza.model.domain.ParkingLot
import com.lanvoza.model.domain.PurchasedPlan
import com.lanvoza.model.domain.UserActivity
import com.lanvoza.model.domain.landalio.VehicleCategory
import com.lanvoza.model.entity.SingleResult
import com.lanvoza.model.entity._InformationPost
import com.lanvoza.model.network.ApiException
import com.lanvoza.notificationcenter.details.NotificationDetailsActivity
import com.lanvoza.rideplan.CheckedCouponContent
import com.lanvoza.rideplan.RidePlansPaymentActivity
import com.lanvoza.rideplan.RidePlansPaymentContent
import com.lanvoza.termconditions.TermsAndConditionsFragment
import com.lanvoza.ticket.TicketContainerActivity
import com.lanvoza.usercategoryinfo.UserCategoryInfoActivity
import com.lanvoza.webview.mkt.MktWebViewActivity
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.compose.runtime.ParcelableSnapshotMutableIntState
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.edit
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import java.net.SocketTimeoutException
import java.time.ZonedDateTime
import java.util.Collections
import com.google.android.gms.internal.measurement.J2_2
import com.bumptech.glide.e_2

/**
 * A single [Function1] that runs one of several callbacks, chosen by [kind],
 * against the two captured arguments.
 */
class CallbackDispatcher(
    val kind: Int,
    val firstArg: Any?,
    val secondArg: Any?
) : Function1<Any?, Any?> {
    /**
     * The instance holds no mutable state, so one instance always runs the same branch against the
     * same captured pair, and only p1 changes between calls.
     */
    override operator fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                // The cast only checks the type of p1, and the scope itself is never read.
                p1 as EffectScope
                // The new callback holds the captured int state and is registered on the behavior
                // in the next steps.
                val callback = SheetStateCallback(secondArg as ParcelableSnapshotMutableIntState, 1)
                val behavior = firstArg as BottomSheetBehavior<*>
                behavior.addBottomSheetCallback(callback)
                // The exact behavior and callback instance that were registered above are handed
                // to DisposeAction, which is the value this branch returns.
                return DisposeAction(8, behavior, callback)
            }
            1 -> {
                // The category is mapped twice: once to a vehicle type for the analytics payload,
                // and once to a rental strategy for the map presenter.
                val category = p1 as VehicleCategory
                val vehicleType = VehicleCategoryMapper.toVehicleType(category)
                val pair = Pair("view", "mappage")
                val rawValue = vehicleType.rawValue
                // The bundle carries two entries, view set to mappage and vehicle_type set to the
                // mapped type's rawValue.
                val bundle = BundleFactory.of(
                    pair,
                    Pair("vehicle_type", rawValue)
                )

                (firstArg as EventLogger).logEvent("mappage_vehicle_tab_option_click", bundle)

                // Logging runs before the map state update, so the event is recorded even if
                // updateLandalioState throws.
                val strategy = VehicleCategoryMapper.toRentalStrategy(category)
                (secondArg as MapPresenter).updateLandalioState(strategy)
                return Unit
            }
            2 -> {
                // p1 is handed on to J2_2.t below, together with the item count and the retry
                // content.
                val listState = p1 as SelectionState
                val state = firstArg as StateSource
                // Content is added only when the refresh load state is a Failure. Any other
                // refresh state leaves p1 untouched, and the branch returns Unit.
                if (state.loadState().refresh is Failure) {
                    // The count is read from the paging state at call time. For example, 20 loaded
                    // items passes 20 to J2_2.t.
                    val itemCount = (state.itemsState.value as PagingState).itemCount()
                    // The retry content captures both the state source and the captured holder.
                    val retryContent = ScreenContentLambda(
                        6,
                        state,
                        secondArg as StateHolder<*>
                    )
                    J2_2.t(listState, itemCount, KeyedContent(retryContent, true, -286673229))
                }
                return Unit
            }
            3 -> {
                // true selects the captured coupon and false stores null, so unchecking clears the
                // selection instead of keeping the old coupon.
                val selected = if (p1 as Boolean) firstArg as CouponItemUiModel else null
                @Suppress("UNCHECKED_CAST")
                val selectedState = secondArg as StateHolder<CouponItemUiModel?>
                // The holder keeps a single value, so any earlier selection is replaced.
                selectedState.value = selected
                return Unit
            }

            4 -> {
                // Registers three destinations on p1's graph builder in order: payment, voucher
                // selection and redeem code.
                val builder = p1 as RouteGraphBuilder
                val activity = firstArg as RidePlansPaymentActivity
                // The argument name arg_time_plan_id must match the placeholder in the route
                // template for the plan id to bind. On this route the argument is backed by a
                // PlanCallback on the activity.
                val ePlanIdArg = Collections.singletonList(
                    NavArguments.create("arg_time_plan_id", PlanCallback(activity, 0))
                )
                val navController = secondArg as RouteController
                val contentPayment = RidePlansPaymentContent(activity, navController)
                // Each route gets its own KeyedContent key, and the nulls leave those parameters
                // unset.
                NavigationRoutesKt.addScreen(
                    builder,
                    "ride_plans_payment/{arg_time_plan_id}",
                    ePlanIdArg,
                    null, null, null, null,
                    KeyedContent(contentPayment, true, -2016198954),
                    124
                )

                // The voucher route uses the same argument name, but with a separate ActionLambda
                // instance in place of the PlanCallback.
                val vArg = Collections.singletonList(NavArguments.create("arg_time_plan_id", ActionLambda(9)))
                // Voucher selection content needs only the navigation controller, not the
                // activity.
                val contentVoucher = CheckedCouponContent(navController)
                NavigationRoutesKt.addScreen(
                    builder,
                    "ride_plans_voucher_selection/{arg_time_plan_id}",
                    vArg,
                    null, null, null, null,
                    KeyedContent(contentVoucher, true, -1842940083),
                    124
                )

                // redeem_code has no path placeholder, so null is passed where the other routes
                // pass an argument list, and a different trailing number is passed.
                val innerContermain = ScreenContentLambda(
                    7,
                    navController,
                    activity
                )
                NavigationRoutesKt.addScreen(
                    builder,
                    "redeem_code",
                    null,
                    null, null, null, null,
                    KeyedContent(innerContermain, true, 295899790),
                    126
                )
                return Unit
            }

            5 -> {
                // Registers terms_conditions and then terms_detail/{termsUrl}. Both use
                // TermsScreenContent on the same fragment and controller, and differ only in the
                // last argument, 0 or 1.
                val builder = p1 as RouteGraphBuilder
                val fragment = firstArg as TermsAndConditionsFragment
                val navController = secondArg as RouteController

                val contentTerms = TermsScreenContent(fragment, navController, 0)
                NavigationRoutesKt.addScreen(
                    builder,
                    "terms_conditions",
                    null, null, null, null, null,
                    KeyedContent(contentTerms, true, 1328769107),
                    126
                )

                // termsUrl matches the placeholder in the detail route, which is why the detail
                // screen, unlike the first, takes an argument list.
                val detailArg = Collections.singletonList(NavArguments.create("termsUrl", ActionLambda(14)))
                val detailContent = TermsScreenContent(fragment, navController, 1)
                NavigationRoutesKt.addScreen(
                    builder,
                    "terms_detail/{termsUrl}",
                    detailArg,
                    null, null, null, null,
                    KeyedContent(detailContent, true, -1273489462),
                    124
                )

                return Unit
            }

            6 -> {
                // The scope is cast but not used.
                p1 as EffectScope
                val balloonView = firstArg as BalloonComposeView
                val view = secondArg as ComposeView
                // Nothing is registered in this branch; it only pairs the balloon view with the
                // ComposeView in the returned DisposeAction.
                return DisposeAction(10, balloonView, view)
            }

            7 -> {
                // Resumes the continuation exactly once on each path. It resumes with success when
                // the response is successful and has a result, and with failure in every other
                // case.
                val apiResponse = p1 as ApiResponse<*>
                val successful = apiResponse.response.isSuccessful
                val continuation = (firstArg as ContinuationHolder).continuation
                val sessionManager = secondArg as SessionManager2
                if (successful) {
                    // A successful response with a null result skips this block and reaches the
                    // error path below, so the awaiting caller gets a failure.
                    val result = apiResponse.result as SingleResult<*>?
                    if (result != null) {
                        val accessToken = (result.data as GuestInfo).accessToken
                        val credentials = sessionManager.credentials
                        // The access token is set and the refresh token is blanked in memory, and
                        // the same pair is then written to preferences so memory and storage
                        // agree.
                        credentials.accessToken = accessToken
                        credentials.refreshToken = ""
                        val preferences = sessionManager.tokenStorage.preferences
                        // A null access token is stored as an empty string under the key token.
                        preferences.edit { putString("token", accessToken ?: "") }
                        preferences.edit { putString("refresh-token-key", "") }
                        // bindAccessToken runs after both preference writes and before the
                        // continuation resumes, so the awaiting code resumes with the token
                        // already bound.
                        sessionManager.bindAccessToken(accessToken)

                        continuation.resumeWith(Result.success(Unit))
                        return Unit
                    }
                }

                // A generic Error is used when there is no error body or when the parsed response
                // has no error, so the failure always carries an Error.
                val errorBody = apiResponse.errorBody
                val error = (if (errorBody == null) null else ErrorResponse.jsonToErrorResponse(
                    sessionManager.jsonMapper,
                    errorBody.string()
                ).error) ?: Error.buildGenericError()

                // Resuming with a failure makes the suspended caller throw this ApiException from
                // its await point.
                val e = ApiException(error)
                continuation.resumeWith(Result.failure(e))

                return Unit
            }

            8 -> {
                // There are three outcomes. A success stores the lot and updates the UI state. A
                // token-expired error drops the parking info and cancels the subscription. Any
                // other error clears the dispatcher value.
                val apiResponse = p1 as ApiResponse<*>
                val successful = apiResponse.response.isSuccessful
                val dispatcher = secondArg as TaggedDispatcher
                val vPL = firstArg as ParkingController
                if (successful) {
                    val result = apiResponse.result as SingleResult<*>?
                    val parkingLot = if (result != null) result.data as ParkingLot? else null
                    vPL.parkingLot = parkingLot

                    if (parkingLot == null) {
                        // When there is no lot, the dispatcher value is cleared instead of
                        // touching the UI state flow.
                        dispatcher.clearValue()
                    } else {
                        // parkingInfo must already be set whenever a lot arrives, because !!
                        // throws NullPointerException if it is null.
                        val parkingInfo = vPL.parkingInfo!!
                        val stateFlow = dispatcher.target.uiStateFlow
                        // Retry until the compare-and-set wins against concurrent updates.
                        while (true) {
                            // Each pass rereads the flow value, so the copy is built from the
                            // latest state. If another writer changed the value in between,
                            // compareAndSet returns false and the loop copies again.
                            val value = stateFlow.value
                            val updatedState = ParkingUiState.copyOf(
                                value as ParkingUiState, null, parkingInfo, parkingLot, false, null, null, 114
                            )
                            if (stateFlow.compareAndSet(value, updatedState)) {
                                break
                            }
                        }
                    }
                } else if (parseErrorBody(apiResponse.errorBody).isTokenExpired()) {
                    // Only on an expired token are parkingInfo cleared and the subscription
                    // cancelled. On this path the dispatcher value is left unchanged.
                    vPL.parkingInfo = null
                    vPL.cancelSubscription()
                } else {
                    dispatcher.clearValue()
                }
                return Unit
            }

            9 -> {
                // A success with a non-null string result writes that string into the parking UI
                // state and returns. Every other outcome, including a success with a null result
                // or null data, reaches the error path.
                val apiResponse = p1 as ApiResponse<*>
                val successful = apiResponse.response.isSuccessful
                val handler = firstArg as ActionHandler
                if (successful) {
                    val result = apiResponse.result as SingleResult<*>?
                    if (result != null) {
                        val data = result.data as String?
                        if (data != null) {
                            val stateFlow = handler.target.uiStateFlow
                            while (true) {
                                val value = stateFlow.value
                                // The string is written with the same compareAndSet retry loop
                                // used for the parking-lot update, so concurrent writers are not
                                // lost.
                                val updatedState = ParkingUiState.copyOf(
                                    value as ParkingUiState, null, null, null, false, data, null, 15
                                )
                                if (stateFlow.compareAndSet(value, updatedState)) {
                                    break
                                }
                            }
                            return Unit
                        }
                    }
                }
                val vPO = secondArg as ParkingController
                val errorBody = apiResponse.errorBody
                // The error body is parsed with vPO.client. A missing body, or a parsed response
                // without an error, falls back to a generic error.
                val error = (if (errorBody == null) null else ErrorResponse.jsonToErrorResponse(
                    vPO.client,
                    errorBody.string()
                ).error) ?: Error.buildGenericError()
                // handleError runs on every failure. Only a token-expired error also clears
                // parkingInfo and cancels the subscription.
                handler.handleError(error)
                if (error.isTokenExpired()) {
                    vPO.parkingInfo = null
                    vPO.cancelSubscription()
                }
                return Unit
            }

            10 -> {
                // Same flow as kind 9, except the handler is a DelegatingHandler and its failure
                // hook is setError.
                val apiResponse = p1 as ApiResponse<*>
                val successful = apiResponse.response.isSuccessful
                val handler = firstArg as DelegatingHandler
                if (successful) {
                    val result = apiResponse.result as SingleResult<*>?
                    if (result != null) {
                        val data = result.data as String?
                        if (data != null) {
                            val stateFlow = handler.target.uiStateFlow
                            while (true) {
                                val value = stateFlow.value
                                val updatedState = ParkingUiState.copyOf(
                                    value as ParkingUiState, null, null, null, false, data, null, 15
                                )
                                if (stateFlow.compareAndSet(value, updatedState)) {
                                    break
                                }
                            }
                            return Unit
                        }
                    }
                }
                val vPO = secondArg as ParkingController
                val errorBody = apiResponse.errorBody
                val error = (if (errorBody == null) null else ErrorResponse.jsonToErrorResponse(
                    vPO.client,
                    errorBody.string()
                ).error) ?: Error.buildGenericError()
                // setError runs before the token-expiry check, so the handler receives the error
                // even when the subscription is then cancelled.
                handler.setError(error)
                if (error.isTokenExpired()) {
                    vPO.parkingInfo = null
                    vPO.cancelSubscription()
                }
                return Unit
            }

            11 -> {
                // The throwable is always reported first. A failure is then shown with a fixed
                // message resource and a timeout flag.
                val th = p1 as Throwable
                (firstArg as ErrorReporter).report(th)
                // The flag is true only for SocketTimeoutException or its subclasses, because is
                // checks the type hierarchy. Every other throwable gives false.
                val hasTimeoutNow = th is SocketTimeoutException
                (secondArg as ErrorRecoveryHandler).onFailure(
                    messageResId = 2131952144,
                    isTimeout = hasTimeoutNow,
                    originalError = null
                )
                return Unit
            }

            12 -> {
                // Same as kind 11, but the failure goes to a ScooterErrorHandler through
                // showError.
                val th = p1 as Throwable
                (firstArg as ErrorReporter).report(th)
                val hasTimeoutNow = th is SocketTimeoutException
                (secondArg as ScooterErrorHandler).showError(
                    messageResId = 2131952144,
                    isTimeout = hasTimeoutNow,
                    originalError = null
                )
                return Unit
            }

            13 -> {
                // The throwable is stored in the holder and logged under the tag purchasePlan, and
                // then dispose2 runs on the subscription controller.
                val th = p1 as Throwable
                (firstArg as DispatchHolder).setError(th)
                Logger3.tree.error(th, "purchasePlan")
                (secondArg as VipSubscriptionController)
                    .dispose2()
                return Unit
            }


            14 -> {
                val th = p1 as Throwable
                // The throwable picks the arguments for e_2.b. A timeout passes its own resource
                // with 2. An ApiException whose error asks for a local string passes that error's
                // resource with 2. Anything else passes 0 with 3. dispose2 runs afterwards on
                // every path.
                val callback = firstArg as TransactionCallback
                if (th is SocketTimeoutException) {
                    e_2.b(callback, 2131952145, 2)
                } else if (th is ApiException) {
                    val exception = th
                    if (exception.error.shouldUseLocalResourceString()) {
                        e_2.b(callback, exception.error.stringResource, 2)
                    } else {
                        e_2.b(callback, 0, 3)
                    }
                } else {
                    e_2.b(callback, 0, 3)
                }
                (secondArg as VipSubscriptionController)
                    .dispose2()
                return Unit
            }

            15 -> {
                // On success with a result, the new activity is shown and categories are
                // refreshed. A success without a result, and every error, show a CodeEvent
                // instead.
                val apiResponse = p1 as ApiResponse<*>
                val successful = apiResponse.response.isSuccessful
                val noPrompt = firstArg as UserCategoryPresenter
                if (successful) {
                    val result = apiResponse.result as SingleResult<*>?
                    if (result != null) {
                        val data = result.data as UserActivity
                        // verifyType is taken from the captured activity and overwrites whatever
                        // value the response held.
                        data.verifyType = (secondArg as UserActivity).verifyType
                        val view = noPrompt.view
                        // A null view skips the event, but refreshCategories(false) still runs.
                        if (view != null) {
                            val event = ActivityEvent(data)
                            (view as UserCategoryInfoActivity).showVerificationResult(event)
                        }
                        noPrompt.refreshCategories(false)
                    } else {
                        val view = noPrompt.view
                        if (view != null) {
                            // A successful response with an empty result is shown with the same
                            // fixed resource used for unreadable errors.
                            val event = CodeEvent(2131952144)
                            (view as UserCategoryInfoActivity).showVerificationResult(event)
                        }
                    }
                } else {
                    val errorBody = apiResponse.errorBody
                    // When the body is missing or parses to null, a generic error response is used
                    // instead.
                    val responseError = (if (errorBody == null) null else ErrorResponse.jsonToErrorResponse(
                        noPrompt.session,
                        errorBody.string()
                    )) ?: ErrorResponse.buildGenericErrorResponse()
                    val error = responseError.error
                    // The error inside the response can still be null. In that case the generic
                    // response's error is used, and !! requires that error to exist.
                    if (error != null) {
                        // Errors that do not ask for a local string show the fixed resource.
                        // Errors that do ask show their own stringResource.
                        if (!error.shouldUseLocalResourceString()) {
                            val view = noPrompt.view
                            if (view != null) {
                                val event = CodeEvent(2131952144)
                                (view as UserCategoryInfoActivity).showVerificationResult(event)
                            }
                        } else {
                            val view = noPrompt.view
                            if (view != null) {
                                val event = CodeEvent(error.stringResource)
                                (view as UserCategoryInfoActivity).showVerificationResult(event)
                            }
                        }
                    } else {
                        val genericError = ErrorResponse.buildGenericErrorResponse().error!!
                        if (!genericError.shouldUseLocalResourceString()) {
                            val view = noPrompt.view
                            if (view != null) {
                                val event = CodeEvent(2131952144)
                                (view as UserCategoryInfoActivity).showVerificationResult(event)
                            }
                        } else {
                            val view = noPrompt.view
                            if (view != null) {
                                val event = CodeEvent(genericError.stringResource)
                                (view as UserCategoryInfoActivity).showVerificationResult(event)
                            }
                        }
                    }
                }
                return Unit
            }

            16 -> {
                // On success, ActionEvent is shown, ride plans are refreshed and the captured plan
                // is stored on the router. On failure, a CodeEvent is shown.
                val apiResponse = p1 as ApiResponse<*>
                val successful = apiResponse.response.isSuccessful
                val noPrompt = firstArg as UserCategoryPresenter
                if (successful) {
                    val view = noPrompt.view
                    if (view != null) {
                        val event = ActionEvent
                        (view as UserCategoryInfoActivity).subscriptionInfoShown(event)
                    }
                    noPrompt.refreshRidePlans(false)
                    // The captured plan is stored only on success, after refreshRidePlans(false)
                    // has been called.
                    noPrompt.router.purchasedPlan = secondArg as PurchasedPlan
                } else {
                    val responseError = parseErrorBody(apiResponse.errorBody)
                    // An error that asks for a local string shows its own resource. Any other
                    // error shows the fixed fallback resource.
                    if (responseError.shouldUseLocalResourceString()) {
                        val view = noPrompt.view
                        if (view != null) {
                            val event = CodeEvent(responseError.stringResource)
                            (view as UserCategoryInfoActivity).subscriptionInfoShown(event)
                        }
                    } else {
                        val view = noPrompt.view
                        if (view != null) {
                            val event = CodeEvent(2131952144)
                            (view as UserCategoryInfoActivity).subscriptionInfoShown(event)
                        }
                    }
                }
                return Unit
            }

            else -> {
                // Any kind outside 0 to 16 lands here and opens a notification post. The loading
                // indicator is hidden before the response is checked, so it is cleared on success
                // and failure alike.
                val apiResponse = p1 as ApiResponse<*>
                val presenter = firstArg as NotificationCenterPresenter
                val loadingView = presenter.view
                loadingView?.showLoading(false)
                if (apiResponse.response.isSuccessful) {
                    val result = apiResponse.result as SingleResult<*>?
                    if (result != null) {
                        val data = result.data as InformationPost?
                        if (data != null) {
                            val category: InformationPostCategory? =
                                presenter.cachedCategories.firstOrNull { it.key == data.category }
                            if (category != null) {
                                val postState = secondArg as PostState?
                                val isOpenedFromNotification = postState?.isOpenFromNotification ?: false
                                // The screen is chosen by priority. Non-empty html opens the web
                                // view, otherwise a ticket opens the ticket screen, otherwise a
                                // template opens the details screen. A post with none of these
                                // launches nothing but is still marked read below.
                                if (!TextUtils.isEmpty(data.html)) {
                                    val fragment: Fragment? = presenter.view
                                    if (fragment != null) {
                                        val shareLink = data.shareLink
                                        // requireActivity throws IllegalStateException when the
                                        // fragment has no activity.
                                        val activity: Activity = fragment.requireActivity()
                                        val intent = Intent(activity, MktWebViewActivity::class.java)
                                        val bundle = Bundle()
                                        bundle.putParcelable("key-information-post", data)
                                        bundle.putParcelable("key-category", category)
                                        bundle.putBoolean("key-is-opened-from-notification", isOpenedFromNotification)
                                        // The share link entry is added only when a link exists,
                                        // so the receiving screen may find it absent.
                                        if (shareLink != null) {
                                            bundle.putParcelable("key-share-link", shareLink)
                                        }
                                        intent.putExtras(bundle)
                                        // Only the web view intent sets flags; the ticket and
                                        // details intents are started with default flags.
                                        intent.flags = 603979776
                                        activity.startActivity(intent)
                                    }
                                } else if (data.ticket != null) {
                                    val fragment: Fragment? = presenter.view
                                    if (fragment != null) {
                                        // Each payment callback state is put in the bundle only
                                        // when the PostState holds one.
                                        val linePayCallbackState = postState?.linePayCallbackState
                                        val plusPayCallbackState = postState?.plusPayCallbackState
                                        val activity: Activity = fragment.requireActivity()
                                        val intent = Intent(activity, TicketContainerActivity::class.java)
                                        val bundle = Bundle()
                                        bundle.putParcelable("key-information-post", data)
                                        bundle.putParcelable("key-category", category)
                                        if (linePayCallbackState != null) {
                                            bundle.putParcelable("key-line-payment-callback", linePayCallbackState)
                                        }
                                        if (plusPayCallbackState != null) {
                                            bundle.putParcelable("key-plus-pay-payment-callback", plusPayCallbackState)
                                        }
                                        bundle.putBoolean("key-is-opened-from-notification", isOpenedFromNotification)
                                        intent.putExtras(bundle)
                                        activity.startActivity(intent)
                                    }
                                } else if (data.template != null) {
                                    val fragment: Fragment? = presenter.view
                                    if (fragment != null) {
                                        val activity: Activity = fragment.requireActivity()
                                        val intent = Intent(activity, NotificationDetailsActivity::class.java)
                                        val bundle = Bundle()
                                        bundle.putParcelable("key-category", category)
                                        bundle.putParcelable("key-information-post", data)
                                        bundle.putBoolean("key-is-opened-from-notification", isOpenedFromNotification)
                                        intent.putExtras(bundle)
                                        activity.startActivity(intent)
                                    }
                                }
                                // Mark the opened post as read in every visible list.
                                val hostFragment: Fragment? = presenter.view
                                if (hostFragment != null) {
                                    // For each child fragment, marks the matching post as read: it
                                    // sets readAt on the first adapter item whose id equals the
                                    // post id, then refreshes that adapter.
                                    for (child in hostFragment.childFragmentManager.fragments) {
                                        // Every GenericListItemsFragment child is cast on to
                                        // NotificationListFragment, and that cast throws for any
                                        // other subclass.
                                        val listFragment = child as? GenericListItemsFragment
                                        if (listFragment != null) {
                                            val adapter = (listFragment as NotificationListFragment).notificationPostAdapter
                                            if (adapter != null) {
                                                val match = adapter.items.firstOrNull { (it as ListItem).listItemId == data.id }
                                                val post: _InformationPost? = match as? InformationPost
                                                if (post != null) {
                                                    // readAt is overwritten with the current time even
                                                    // if the post already had one.
                                                    post.readAt = ZonedDateTime.now()
                                                    // The whole adapter is refreshed, once for each list
                                                    // that contained the post.
                                                    adapter.notifyDataSetChanged()
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // Errors asking for a local string pass their resource with no text and 2. All
                    // others pass 0 with the server message text and 1.
                    val responseError = parseErrorBody(apiResponse.errorBody)
                    if (responseError.shouldUseLocalResourceString()) {
                        val view = presenter.view
                        if (view != null) {
                            PromotionPaymentViewModel.showMessage(view, responseError.stringResource, null, 2)
                        }
                    } else {
                        val view = presenter.view
                        if (view != null) {
                            val message = responseError.message
                            PromotionPaymentViewModel.showMessage(view, 0, message, 1)
                        }
                    }
                }
                // The branch returns Unit whether or not a screen was opened or an error message
                // shown.
                return Unit
            }
        }
    }
}
