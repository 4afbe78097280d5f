/*
 * Most methods here forward a callback from Google Play services tasks, OkHttp, AppsFlyer,
 * AndroidX or app-level interfaces to `target`, after casting `target` to the type that callback
 * expects. For interfaces with several uses, `kind` is fixed at construction and picks the branch
 * that runs, so the target type must match the kind. A mismatch fails with a ClassCastException
 * only when the callback fires. The adapter holds no state beyond these two constructor values,
 * and anything it changes belongs to the target.
 */
package app.plans

import Y8.PaymentStateHolder
import app.rent.voucher.VoucherBottomSheetFragment
import report.problems.ui.LoadImagesTask
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.appcompat.widget.u1_2
import androidx.fragment.app.p0_2
import androidx.lifecycle.lifecycleScope
import com.appsflyer.deeplink.DeepLinkListener
import com.appsflyer.deeplink.DeepLinkResult
import com.appsflyer.internal.AFa1dSDK
import com.appsflyer.internal.AFe1qSDK
import com.appsflyer.internal.AFe1rSDK
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.lanvoza.model.domain.RebateVoucher
import com.lanvoza.model.domain.UserPaymentType
import com.lanvoza.registration.documents.DocumentsFragment
import com.lanvoza.registration.documents.IdentityValidationFragment
import com.lanvoza.report.problems.ReportProblemsFragment
import com.lanvoza.requestnotification.NotificationPermissionRequestFragment
import com.lanvoza.utils.DeepLinkHelper.DeepLink as DeepLinkModel
import app.core.DeepLinkHandler
import app.core.PlayUpdateResultHandler
import app.core.TokenHandler
import java.io.IOException
import java.util.concurrent.ScheduledFuture
import kg.Utils
import kotlinx.coroutines.launch
import okhttp3.Call
import okhttp3.EventListener
import okhttp3.internal.Util
import zc.switchTab

// One shared callback object; `kind` selects which callback this instance stands for.
class CallbackAdapter(val target: Any, val kind: Int) : app.core.ResultCallback, G.Transformer, s.FutureFunction,
    O1.CompleterResolver, OnCompleteListener<Any?>, u1_2, EventListener.Factory, OnSuccessListener<Any?>, p0_2,
    AFe1qSDK, Continuation<Any?, Any?>, OnFailureListener, DeepLinkListener, nd.EmitterSource {

    /**
     * Reads the task's Bundle as a registration result and returns the "registration_id" value if
     * present, else the "unregistered" value. Only when both are missing does it check "error":
     * "RST" throws IOException("INSTANCE_ID_RESET"), any other non-null error such as "X" throws
     * IOException("X"), and no error throws SERVICE_NOT_AVAILABLE. A task that failed with an
     * IOException has that exception rethrown by getResult, and a null bundle is treated as
     * service unavailable.
     */
    override fun then(task: Task<Any?>): Any? {
        val result = task.getResult(IOException::class.java) as Bundle?
        if (result == null) {
            throw IOException("SERVICE_NOT_AVAILABLE")
        }
        var string = result.getString("registration_id")
        if (string == null) {
            string = result.getString("unregistered")
            if (string == null) {
                val error = result.getString("error")
                if ("RST" == error) {
                    throw IOException("INSTANCE_ID_RESET")
                }
                if (error != null) {
                    throw IOException(error)
                }
                result.toString()
                Throwable()
                throw IOException("SERVICE_NOT_AVAILABLE")
            }
        }
        return string
    }

    /**
     * Fragment-result listener that copies the voucher from the result bundle into the view
     * model's UI state. If the key is absent, the voucher is null, which clears the checked
     * voucher.
     */
    override fun c(key: String, bundle: Bundle) {
        val voucher: RebateVoucher? = bundle.getParcelable("bundle_key_checked_voucher")
        val viewModel = (target as VoucherBottomSheetFragment).viewModel
        // Retry until the checked voucher is swapped into the current UI state.
        do {
            // The state is re-read on every pass. If another update lands between the read and
            // compareAndSet, the next pass copies from the newer value instead of overwriting it.
            val uiState = viewModel.uiState
            val current = uiState.value
        } while (!uiState.compareAndSet(current, current.copy(checkedVoucher = voucher)))
    }

    /**
     * The target factory's return value is cast to PendingResult, so a factory returning another
     * type fails here.
     */
    override fun apply(o: Any?): app.layout4.PendingResult = (target as A1.FutureFactory).invoke(o) as app.layout4.PendingResult

    override fun transform(o: Any?): Any? = (target as Q.ValueMapper).invoke(o) as Q.MappedValue

    /**
     * OkHttp asks for a listener per Call, and each one is built by Util.a from the single shared
     * target listener.
     */
    override fun create(call: Call): EventListener = Util.a(target as EventListener, call)

    /**
     * Kind 24 looks up advertising-id info for the target's context. Every other kind instead
     * treats the target as a View and emits through a click listener set on it.
     */
    override fun subscribe(emitter: Ad.Emitter) {
        when (kind) {
            24 -> {
                val source = target as app.core.AdvertisingIdSource
                try {
                    val info = M6.AdIdClient.getInfo(source.context)
                    // The info is emitted only to a live emitter, but complete() is still called
                    // even after disposal.
                    val activeEmitter = if (!emitter.isDisposed) emitter else null
                    activeEmitter?.next(info)
                    emitter.complete()
                } catch (e: IOException) {
                    // The four expected failure types are reported identically and dropped if the
                    // subscriber has already disposed. Any other exception propagates out of
                    // subscribe.
                    if (!emitter.isDisposed) emitter.fail(e)
                } catch (e: IllegalStateException) {
                    if (!emitter.isDisposed) emitter.fail(e)
                } catch (e: GooglePlayServicesNotAvailableException) {
                    if (!emitter.isDisposed) emitter.fail(e)
                } catch (e: GooglePlayServicesRepairableException) {
                    if (!emitter.isDisposed) emitter.fail(e)
                }
            }
            else -> (target as View).setOnClickListener(app.terms.EmitterClickListener(emitter, 7))
        }
    }

    /**
     * Hands the completer to the target's nextFrameCompleter and returns a fixed string to the
     * caller.
     */
    override fun attachCompleter(completer: O1.FutureCompleter): Any? {
        (target as R.TextureHolder).nextFrameCompleter.set(completer)
        return "textureViewImpl_waitForNextFrame"
    }

    /**
     * The loading indicator is cleared before the exception is reported, so the feed does not stay
     * in its loading state after a failure.
     */
    override fun onFailure(exception: Exception) {
        ((target as Z2.FeedHolder).controller as app.core.LoadingController).setLoading(false)
        Utils.logger.report(exception)
    }

    /**
     * Kind 25 and every unlisted kind both go to Fb.ActionHandler, so only kinds 8, 20 and 23
     * expect other target types.
     */
    override fun onSuccess(value: Any?) {
        when (kind) {
            8 -> (target as Function1<Any?, Any?>).invoke(value)
            20 -> (target as PlayUpdateResultHandler).invoke(value)
            23 -> (target as TokenHandler).invoke(value)
            25 -> (target as Fb.ActionHandler).invoke(value)
            else -> (target as Fb.ActionHandler).invoke(value)
        }
    }

    /**
     * Kind 4 settles the target channel from a finished task. Kinds 14 and 15 pass the target to
     * Firebase messaging classes, and any other kind cancels the target ScheduledFuture without
     * interrupting it if it is running.
     */
    override fun onComplete(task: Task<Any?>) {
        when (kind) {
            4 -> {
                val exception = task.exception
                val deferred = target as Hf.EventChannel
                // The exception is checked before isCanceled. A cancelled task has no exception,
                // and reading result on it would throw, so the cancelled case must be handled
                // before task.result is read.
                if (exception == null) {
                    if (task.isCanceled) {
                        deferred.cancel(null)
                    } else {
                        deferred.complete(task.result)
                    }
                } else {
                    deferred.completeExceptionally(exception)
                }
            }
            14 -> com.google.firebase.messaging.B_2.b(target as Intent)
            15 -> (target as com.google.firebase.messaging.D_2).b.trySetResult(null)
            else -> (target as ScheduledFuture<*>).cancel(false)
        }
    }

    override fun onRemoteConfigUpdateFinished(sdk: AFe1rSDK) {
        AFa1dSDK.b(target as AFa1dSDK, sdk)
    }

    override fun handleResult(result: Any?) {
        when (kind) {
            0 -> {
                // A null result means no type was chosen, and the sheet is left unchanged.
                val type = result as UserPaymentType?
                if (type != null) {
                    val fragment = target as VipPlansBottomSheetFragment
                    fragment.subscriptionDealer.paymentType = type
                    // The new type is always stored in subscriptionDealer, but the payment row is
                    // only redrawn when payment info exists. Without it, the row keeps showing the
                    // previous method.
                    val info = fragment.currentUserManager.getPaymentInfo()
                    if (info != null) {
                        fragment.updatePaymentMethod(type, PaymentStateHolder(3, info, null))
                    }
                }
            }
            10 -> {
                val uri = result as Uri?
                if (uri != null) {
                    val list = listOf(uri)
                    val fragment = target as ReportProblemsFragment
                    if (list.isNotEmpty()) {
                        // Image loading runs in the view lifecycle scope, so it is cancelled when
                        // the fragment's view is destroyed.
                        fragment.viewLifecycleOwner.lifecycleScope.launch(block = LoadImagesTask(fragment, list, null))
                    }
                }
            }
            11 -> {
                val granted = result as Boolean
                val fragment = target as NotificationPermissionRequestFragment
                // Granted records ENABLE_ALLOW and leaves for the main screen. Denied records
                // ENABLE_NOT_ALLOW and stays on this screen.
                if (granted) {
                    fragment.userEventTracker.track(app.analytics.events.ConsentState.ENABLE_ALLOW)
                    fragment.navigateToMain()
                } else {
                    fragment.userEventTracker.track(app.analytics.events.ConsentState.ENABLE_NOT_ALLOW)
                    // When the system will no longer show a rationale, asking again cannot bring
                    // up the prompt, so the user is sent to the notification settings instead.
                    if (!fragment.shouldShowRequestPermissionRationale("android.permission.POST_NOTIFICATIONS")) {
                        fragment.startActivity(fragment.notificationGenerator.getNotificationSettingsIntent())
                    }
                }
            }
            // Kind 17 expects the observable's current value to be a function, and calls it with
            // the result.
            17 -> ((target as B0.ObservableValue).value as Function1<Any?, Any?>).invoke(result)
            19 -> {
                // Only a result code of -1 carrying the extra "key-deeplink" equal to "MyCoupon"
                // switches the home navigator to the coupon tab. TextUtils.equals treats a missing
                // extra as a mismatch, so nothing happens.
                val activityResult = result as ActivityResult
                if (activityResult.resultCode == -1) {
                    val deeplink = activityResult.data?.extras?.getString("key-deeplink")
                    if (TextUtils.equals(deeplink, "MyCoupon")) {
                        val navigator = (target as app.home2.HomeFragment).navigator
                        navigator.switchTab(navigator.couponTab, true, navigator.selectedTab)
                    }
                }
            }
            else -> (target as app.ui.base.ResultHost).presenter.refresh()
        }
    }

    /**
     * On FOUND, a deferred link is remembered on the handler. A link_open event with the deferral
     * flag and any UTM parameters is then logged, and a parsed DeepLinkModel is published on
     * deepLinkEvents. NOT_FOUND and ERROR are only logged.
     */
    override fun onDeepLinking(result: DeepLinkResult) {
        when (result.status) {
            DeepLinkResult.Status.FOUND -> {
                Utils.logger.debug("Deep link found: " + result.deepLink)
                // A FOUND result without a deep-link object returns silently after the debug log.
                val deepLink = result.deepLink ?: return
                val handler = target as DeepLinkHandler
                // isDeferred() is nullable here, so null counts as not deferred, both for storing
                // and for the is_deferred flag.
                if (deepLink.isDeferred() == true) {
                    handler.deferredDeepLink = deepLink
                }
                // A link without a deep link value may still be stored as deferred, but it is
                // neither logged nor published.
                val deepLinkValue = deepLink.deepLinkValue
                if (deepLinkValue != null) {
                    val uri = Uri.parse(deepLinkValue) ?: return
                    val tracker = handler.userEventTracker
                    val isDeferred = deepLink.isDeferred() == true
                    val utmSource = uri.getQueryParameter("utm_source")
                    val utmMedium = uri.getQueryParameter("utm_medium")
                    val utmCampaign = uri.getQueryParameter("utm_campaign")
                    val utmTerm = uri.getQueryParameter("utm_term")
                    val utmContent = uri.getQueryParameter("utm_content")
                    val bundle = Bundle()
                    bundle.putBoolean("is_deferred", isDeferred)
                    if (utmSource != null) {
                        bundle.putString("utm_source", utmSource)
                    }
                    if (utmMedium != null) {
                        bundle.putString("utm_medium", utmMedium)
                    }
                    if (utmCampaign != null) {
                        bundle.putString("utm_campaign", utmCampaign)
                    }
                    if (utmTerm != null) {
                        bundle.putString("utm_term", utmTerm)
                    }
                    if (utmContent != null) {
                        bundle.putString("utm_content", utmContent)
                    }
                    K3.EventLogger.log(tracker.analytics, "link_open", bundle, 4)
                    // A value with no host is ignored here, after link_open has already been logged.
                    val host = uri.host ?: return
                    val pathSegments = uri.pathSegments
                    // Each query parameter name maps to its first value, or "" if it has none. For
                    // example, "?a=1&a=2" gives a=1.
                    val queryParameters = uri.queryParameterNames.associateWith { uri.getQueryParameter(it) ?: "" }
                    val link = DeepLinkModel(host, pathSegments, queryParameters, uri)
                    handler.deepLinkEvents.publish(link)
                }
            }
            DeepLinkResult.Status.NOT_FOUND -> Utils.logger.debug("Deep link not found")
            DeepLinkResult.Status.ERROR -> Utils.logger.error("There was an error getting Deep Link data: " + result.error)
        }
    }

    /**
     * Item ids are matched per kind: kind 5 handles one documents-screen item, and every other
     * kind handles one identity-validation item. Returning false for any other item leaves the
     * click unconsumed.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean = when (kind) {
        5 -> when (item.itemId) {
            2131298022 -> {
                (target as DocumentsFragment).handleMenuAction()
                true
            }
            else -> false
        }
        else -> when (item.itemId) {
            2131298236 -> {
                with(target as IdentityValidationFragment) {
                    // The dialog only asks the question. Confirming runs the FragmentCallback with
                    // kind 25 on this fragment, so the follow-up action lives there.
                    app.dialog3.MessageDialog(requireActivity(), app.dialog3.StatusType.QUESTION).also {
                        it.setTitle(getString(2131952978))
                        it.setMessage(getString(2131953172), false)
                        it.positiveButtonRes = 2131953154
                        it.negativeButtonRes = 2131953171
                        it.confirmAction = app.core.FragmentCallback(this, 25)
                        it.show()
                    }
                }
                true
            }
            else -> false
        }
    }
}
