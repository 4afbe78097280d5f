/*
 * Dispatcher keeps a numeric mode and two untyped slots, and each member casts those slots to the
 * types it expects, so a member called on an instance built for another mode fails with a
 * ClassCastException. The AppsFlyerTracker constructor fills the slots that logEvent and
 * setUserProperties read: the tracker goes in primary and the shared FirebaseAnalytics in
 * secondary. runSuspendTask instead expects a repository in primary and a fetcher in secondary.
 */
package app.data

import app.util.BundleFactory
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.lanvoza.model.domain.OrderStatus
import com.lanvoza.model.domain.OrderTypes
import com.lanvoza.model.domain.PaymentOrder
import com.lanvoza.model.domain.TransactionStatus
import com.lanvoza.model.domain.UnpaidOrder
import app.core.AppsFlyerTracker
import app.data.continuations.RequestFetcher
import app.data.continuations.UserRemoteRepository
import app.analytics4.AnalyticsHolder
import app.logging.Logger3

/**
 * Multi-purpose callback and helper; [mode] selects which behaviour the shared members carry out.
 */
@Suppress("UNCHECKED_CAST")
class Dispatcher {
    @JvmField
    val mode: Int

    @JvmField
    var primary: Any? = null

    @JvmField
    var secondary: Any? = null

    constructor(mode: Int, primary: Any?, secondary: Any?) {
        this.mode = mode
        this.primary = primary
        this.secondary = secondary
    }

    /**
     * The arguments arrive in secondary-then-primary order, unlike the first constructor.
     */
    constructor(mode: Int, secondary: Any?, primary: Any?, flag: Boolean) {
        this.mode = mode
        this.secondary = secondary
        this.primary = primary
    }

    /**
     * primary stays null, so only members that read just secondary suit this form.
     */
    constructor(secondary: Any?, mode: Int) {
        this.mode = mode
        this.secondary = secondary
    }

    constructor(secondary: Any?, primary: Any?, extra: Any?, mode: Int) {
        this.mode = mode
        this.secondary = secondary
        this.primary = primary
    }

    constructor(holder: AppsFlyerTracker) {
        this.mode = 1
        this.primary = holder
        // Lazily creates the shared analytics instance
        if (AnalyticsHolder.analytics == null) {
            // The second null check inside the lock stops two threads that both passed the outer
            // check from each creating an instance.
            synchronized(AnalyticsHolder.lock) {
                if (AnalyticsHolder.analytics == null) {
                    AnalyticsHolder.analytics = FirebaseAnalytics.getInstance(holder.application)
                }
            }
        }
        val analytics = AnalyticsHolder.analytics
        // The value was set above, so this only throws if another thread cleared the holder in
        // between.
        this.secondary = analytics!!
    }

    /**
     * Mode 21 (primary: UserRemoteRepository, secondary: RequestFetcher): the unpaid orders to show.
     */
    suspend fun runSuspendTask(): Result<List<PaymentOrder>> {
        // mapCatching passes a repository failure through unchanged and turns any exception in the
        // block, including getOrThrow on the reconciliation, into a failed Result.
        return (primary as UserRemoteRepository).getFilteredVehicles(
            statuses = listOf(OrderStatus.UNPAID),
            types = listOf(OrderTypes.Rent, OrderTypes.Ticket, OrderTypes.WalletArrears),
            sortingKey = listOf(UnpaidOrder.UnpaidOrderSelectItem.RENT_ID.rawValue)
        ).mapCatching { unpaid ->
            // Rent orders from other agents are dropped; every other type is kept.
            val filtered = unpaid.filter { !(it.orderType == PaymentOrder.OrderType.RENT && !it.agent.isWeMo()) }
            // Only the first PAYING order is reconciled; if it is already paid the list is reported empty.
            val paying = filtered.firstOrNull { it.status == TransactionStatus.PAYING }
            if (paying == null) {
                filtered
            } else {
                val recon = (secondary as RequestFetcher).fetchReconciliation(paying.orderId).getOrThrow()
                // For example, if filtered holds a PAYING order A and an UNPAID order B and A
                // reconciles as PAID, the result is empty rather than [B].
                if (recon.order.status == TransactionStatus.PAID) emptyList() else filtered
            }
        }
    }

    /** An event with no rent id and no parameters. */
    fun logEvent(name: String) = logEvent(name, null, null)

    fun logEvent(name: String, rentId: String?, bundle: Bundle?) {
        val analytics = secondary as FirebaseAnalytics
        // Only this branch writes rent_id; the other branch never resets a value set by an earlier
        // call.
        if (rentId != null) {
            Logger3.tree.debug("Log event name = $name, bundle is $bundle")
            setUserProperties(analytics)
            analytics.setUserProperty("rent_id", rentId)
            analytics.logEvent(name, bundle)
        } else {
            Logger3.tree.debug("Log event name = $name, bundle is $bundle")
            setUserProperties(analytics)
            analytics.logEvent(name, bundle)
        }
    }

    fun setUserProperties(analytics: FirebaseAnalytics) {
        val holder = primary as AppsFlyerTracker
        val userId = holder.api.userId
        // An empty user id counts as no user, and setUserId(null) clears it.
        if (userId != null && userId.length != 0) {
            analytics.setUserId(userId)
        } else {
            analytics.setUserId(null)
        }

        // These properties are written only for logged-in users and are left unchanged otherwise.
        if (holder.api.isLoggedIn) {
            val launchId = holder.preferences.getUserLaunchId()
            analytics.setUserProperty("launch_id", launchId)
            val appsFlyerUID = holder.appsFlyer.getAppsFlyerUID(holder.application)
            // A null AppsFlyer UID is recorded as an empty string.
            val appsFlyerId = appsFlyerUID ?: ""
            analytics.setUserProperty("appsflyer_id", appsFlyerId)
        }
    }

    companion object {
        // Bit 2 of the mask drops the bundle; the rent id is always left out.
        @JvmStatic
        fun logEventDefault(dispatcher: Dispatcher, name: String, bundle: Bundle?, mask: Int) {
            // With mask 3, bit 2 is set and the bundle is dropped; with mask 1 the bundle is
            // passed on unchanged.
            dispatcher.logEvent(name, null, if ((mask and 2) != 0) null else bundle)
        }
    }
}
