/*
 * Builds analytics bundles for map, ride-summary, notification-center, pass and account
 * interactions and hands them to the Dispatcher in tracker. It sends them either through
 * Dispatcher.logEventDefault with a fixed category name or through tracker.logEvent with a
 * caller-given event name and rent id. Most methods start from AnalyticsBundles.bundleOf with a
 * "view" entry, add a TrackingEvent description and an InteractionType action, then add fields
 * specific to that event. createBaseBundle instead starts from an empty Bundle and adds a launch
 * id for logged-out sessions. logScooterReturn is the only method that also reports to
 * minevelTracker. The object holds no state beyond the four injected collaborators, so callers
 * need no call order.
 */
package app.analytics.events

import android.os.Bundle
import app.analytics.LoggerHolder
import app.analytics.AnalyticsBundles
import app.core.AppsFlyerTracker
import app.data.Dispatcher
import com.google.android.gms.maps.model.LatLng
import com.lanvoza.model.domain.ButtonSetting
import com.lanvoza.model.domain.InformationPost
import com.lanvoza.model.domain.Rent
import com.lanvoza.model.domain.Scooter
import com.lanvoza.model.domain.ShareLink
import androidx.core.os.bundleOf
import org.json.JSONArray
import org.json.JSONObject

/**
 * Implements EventLogger; the init block assigns each constructor argument to the property of the
 * same name.
 */
class AnalyticsEventLogger(
    userSession: AppsFlyerTracker,
    tracker: Dispatcher,
    minevelTracker: MinevelEventTracker,
    settings: LoggerHolder
) : EventLogger {
    val userSession: AppsFlyerTracker
    @JvmField val tracker: Dispatcher
    val minevelTracker: MinevelEventTracker
    val settings: LoggerHolder

    init {
        this.userSession = userSession
        this.tracker = tracker
        this.minevelTracker = minevelTracker
        this.settings = settings
    }

    // The event dispatcher under the names the feature screens read it.
    val analytics: Dispatcher
        get() = tracker

    /**
     * A second alias for tracker, so logging through analytics, client or tracker reaches the same
     * Dispatcher instance.
     */
    val client: Dispatcher
        get() = tracker

    override fun logEvent(name: String, bundle: Bundle) {
        // Passes the caller's name and bundle straight through, adding no view, description or
        // action entries.
        Dispatcher.logEventDefault(tracker, name, bundle, 4)
    }

    fun logContentBrowse(
        postItem: InformationPost,
        name: String,
        source: NotificationSource,
        position: ButtonPosition
    ) {
        // The resulting bundle carries view, description, action, title, origin, object and type,
        // and is filed under the notification-center category.
        val bundle = AnalyticsBundles.bundleOf("view", "content")
        val desc = TrackingEvent.INFORMATION_CENTER_BROWSE_CONTENT
        bundle.putString("description", desc.getDescription())
        bundle.putString("action", InteractionType.CLICK.getRawValue())
        bundle.putString("title", postItem.getTitle())
        bundle.putString("origin", source.getRawValue())
        bundle.putString("object", name)
        bundle.putString("type", position.getRawValue())
        Dispatcher.logEventDefault(tracker, "notification_center", bundle, 4)
    }

    fun logAutoSubscription(type: String) {
        val bundle = AnalyticsBundles.bundleOf("view", "auto_subscription_setting")
        val desc = TrackingEvent.AUTO_SUBSCRIPTION_CHANGED
        bundle.putString("description", desc.getDescription())
        AnalyticsBundles.putTwoRawValues(InteractionType.CLICK, bundle, "action", desc, "object")
        // The type string is stored exactly as given, with no check on its value.
        bundle.putString("type", type)
        Dispatcher.logEventDefault(tracker, "account", bundle, 4)
    }

    /**
     * The value argument becomes the "view" entry, and the name argument becomes the event name
     * given to tracker.logEvent.
     */
    fun logBackdropRephoto(name: String, value: String, rentId: String) {
        val bundle = AnalyticsBundles.bundleOf("view", value)
        val desc = TrackingEvent.RIDE_SUMMARY_BACKDROP_REPHOTO
        bundle.putString("description", desc.getDescription())
        AnalyticsBundles.putTwoRawValues(InteractionType.CLICK, bundle, "action", desc, "object")
        // rentId fills the slot that carries the rent id in logReturnPhotoPrompt; name fills the
        // event-name slot.
        tracker.logEvent(name, rentId, bundle)
    }

    fun logBackdropView(name: String, value: String, rentId: String) {
        val bundle = AnalyticsBundles.bundleOf("view", value)
        val desc = TrackingEvent.RIDE_SUMMARY_BACKDROP_VIEW
        bundle.putString("description", desc.getDescription())
        AnalyticsBundles.putTwoRawValues(InteractionType.CLICK, bundle, "action", desc, "object")
        tracker.logEvent(name, rentId, bundle)
    }

    /**
     * Unlike logContentBrowse, this bundle has no origin or type entry, and it carries url only
     * when buttonSetting is non-null.
     */
    fun logContentClick(postItem: InformationPost, name: String, buttonSetting: ButtonSetting?) {
        val bundle = AnalyticsBundles.bundleOf("view", "content")
        bundle.putString("description", TrackingEvent.INFORMATION_CENTER_CLICK_CONTENT.getDescription())
        bundle.putString("action", InteractionType.CLICK.getRawValue())
        bundle.putString("title", postItem.getTitle())
        bundle.putString("object", name)
        if (buttonSetting != null) {
            bundle.putString("url", buttonSetting.getUrl())
        }
        Dispatcher.logEventDefault(tracker, "notification_center", bundle, 4)
    }

    fun logPaymentInfoCollapse(name: String, value: String, rentId: String) {
        val bundle = AnalyticsBundles.bundleOf("view", value)
        val desc = TrackingEvent.RIDE_SUMMARY_PAYMENT_INFO_COLLAPSE
        bundle.putString("description", desc.getDescription())
        AnalyticsBundles.putTwoRawValues(InteractionType.CLICK, bundle, "action", desc, "object")
        tracker.logEvent(name, rentId, bundle)
    }

    fun logPaymentInfoExpand(name: String, value: String, rentId: String) {
        val bundle = AnalyticsBundles.bundleOf("view", value)
        val desc = TrackingEvent.RIDE_SUMMARY_PAYMENT_INFO_EXPAND
        bundle.putString("description", desc.getDescription())
        AnalyticsBundles.putTwoRawValues(InteractionType.CLICK, bundle, "action", desc, "object")
        tracker.logEvent(name, rentId, bundle)
    }

    /**
     * The only backdrop-style method whose rentId is nullable, so a null rent id reaches
     * tracker.logEvent unchanged.
     */
    fun logReopenTrunk(name: String, value: String, rentId: String?) {
        val bundle = AnalyticsBundles.bundleOf("view", value)
        val desc = TrackingEvent.REOPEN_TRUNK
        bundle.putString("description", desc.getDescription())
        AnalyticsBundles.putTwoRawValues(InteractionType.CLICK, bundle, "action", desc, "object")
        tracker.logEvent(name, rentId, bundle)
    }

    fun logReturnPhotoClick(name: String, value: String, rentId: String) {
        val bundle = AnalyticsBundles.bundleOf("view", value)
        bundle.putString("description", TrackingEvent.RETURN_PHOTO_CLICK.getDescription())
        bundle.putString("action", InteractionType.CLICK.getRawValue())
        // The object entry is the fixed string "information" rather than a TrackingEvent raw
        // value, as the sibling methods use.
        bundle.putString("object", "information")
        tracker.logEvent(name, rentId, bundle)
    }

    fun logReportCategoryClick(category: String) {
        val bundle = AnalyticsBundles.bundleOf("view", "ride_summary")
        bundle.putString("description", TrackingEvent.CLICK_USER_REPORT_SCOOTER_CATEGORY.getDescription())
        bundle.putString("action", InteractionType.CLICK.getRawValue())
        bundle.putString("object", category)
        // Filed under the same category name as logResubmitDialog and logMapMove.
        Dispatcher.logEventDefault(tracker, "find_acme", bundle, 4)
    }

    fun logWemoPassConfirm(passType: String) {
        val bundle = AnalyticsBundles.bundleOf("view", "main")
        bundle.putString("action", InteractionType.CLICK.getRawValue())
        val desc = TrackingEvent.CLICK_WEMO_PASS_CONFIRM_PAYMENT
        // Here object carries the TrackingEvent's raw value, and passType is stored under
        // vip_plan.
        bundle.putString("object", desc.getRawValue())
        bundle.putString("description", desc.getDescription())
        bundle.putString("vip_plan", passType)
        Dispatcher.logEventDefault(tracker, "Acme_PASS", bundle, 4)
    }

    fun logPassPromotionOutdated() {
        val bundle = AnalyticsBundles.bundleOf("view", "time_up")
        bundle.putString("action", InteractionType.DISPLAY.getRawValue())
        bundle.putString("description", TrackingEvent.DISPLAY_WEMO_PASS_PROMOTION_PAYMENT_OUTDATED.getDescription())
        Dispatcher.logEventDefault(tracker, "pass_redirect_after_ride", bundle, 4)
    }

    fun logInsuranceDisplay(source: TrackingEvent) {
        val bundle = AnalyticsBundles.bundleOf("view", "insurance_page")
        bundle.putString("description", TrackingEvent.INSURANCE_PAGE_DISPLAY.getDescription())
        AnalyticsBundles.putTwoRawValues(InteractionType.DISPLAY, bundle, "action", source, "object")
        Dispatcher.logEventDefault(tracker, "account", bundle, 4)
    }

    fun logNotificationAllow(consentState: ConsentState) {
        // The bundle holds only the consent state's raw value under action, with no view or
        // description entry.
        val bundle = bundleOf(Pair("action", consentState.getRawValue()))
        Dispatcher.logEventDefault(tracker, "notification_allow", bundle, 4)
    }

    /** The notification-permission screen's consent result (the name it calls it under). */
    fun track(consentState: ConsentState) = logNotificationAllow(consentState)

    /**
     * Starts from createBaseBundle, so logged-out users with a launch id also send launch_id. The
     * allow flag is the string "1" or "0", not a boolean.
     */
    fun logNotificationAllowOrBlock(adId: String, enabled: Boolean) {
        val bundle = createBaseBundle()
        bundle.putString("ADID", adId)
        if (enabled) {
            bundle.putString("allow", "1")
        } else {
            bundle.putString("allow", "0")
        }
        Dispatcher.logEventDefault(tracker, "acme_notification_allow_or_block", bundle, 4)
    }

    /**
     * The event name and the "view" entry are fixed, and the rent id is taken from the rent for
     * the tracker.logEvent slot.
     */
    fun logReturnPhotoPrompt(rent: Rent) {
        val bundle = AnalyticsBundles.bundleOf("view", "return_photo")
        bundle.putString("description", TrackingEvent.RETURN_PHOTO_PROMPT.getDescription())
        bundle.putString("action", InteractionType.DISPLAY.getRawValue())
        bundle.putString("type", ButtonPosition.BOTTOM.getRawValue())
        val rentId = rent.getRentId()
        tracker.logEvent("find_acme", rentId, bundle)
    }

    /**
     * Counts pins per styleId, with LinkedHashMap keeping the order in which styles first appear.
     * Styles A, B, A give [{"pin_id":"A","count":2},{"pin_id":"B","count":1}]. An empty list still
     * logs the string "[]".
     */
    fun logScooterPinDisplay(pins: List<Scooter>) {
        val countMap = LinkedHashMap<String, Int>()
        for (pin in pins) {
            val styleId = pin.styleId
            countMap[styleId] = (countMap[styleId] ?: 0) + 1
        }
        val arr = JSONArray()
        for ((styleId, count) in countMap) {
            val innerObj = JSONObject()
            innerObj.put("pin_id", styleId)
            innerObj.put("count", count)
            arr.put(innerObj)
        }
        val bundle = bundleOf(Pair("scooter_pin_display", arr.toString()))
        Dispatcher.logEventDefault(tracker, "scooter_pin_display", bundle, 4)
    }

    fun logScooterReturn(scooter: Scooter?, rent: Rent?, isPass: Boolean) {
        // With a null scooter or rent, each affected key is still present in the bundle but holds
        // null.
        val bundle = bundleOf(
            Pair("scooter_bat", scooter?.batPercent),
            Pair("remaining_km", scooter?.availableDistance),
            Pair("scooter_id", scooter?.id),
            Pair("scooter_lat", scooter?.lat),
            Pair("scooter_lng", scooter?.lng),
            Pair("rent_id", rent?.getRentId())
        )
        val rentId = rent?.getRentId()
        tracker.logEvent("scooter_return", rentId, bundle)

        val eventData = JSONObject()
        // Minevel receives only the pass flag as type, either "AcmePASS" or "None".
        eventData.put("type", if (isPass) "AcmePASS" else "None")
        // Passing 4 leaves bit 2 clear (4 and 2 is 0), so eventData is sent, and no rent id is set
        // on the tracker.
        MinevelEventTracker.trackWithoutRent(minevelTracker, "RB_return_scooter", eventData, 4)
    }

    fun logShareContent(link: ShareLink) {
        val bundle = AnalyticsBundles.bundleOf("view", "content")
        val desc = TrackingEvent.INFORMATION_CENTER_SHARE_CONTENT
        bundle.putString("description", desc.getDescription())
        bundle.putString("action", InteractionType.CLICK.getRawValue())
        // Content and url are joined with no separator between them.
        bundle.putString("content", link.getContent() + link.getUrl())
        bundle.putString("object", desc.getRawValue())
        Dispatcher.logEventDefault(tracker, "notification_center", bundle, 4)
    }

    fun logResubmitDialog(status: Int) {
        val bundle = AnalyticsBundles.bundleOf("view", "map")
        val desc = TrackingEvent.SHOW_RESUBMIT_DIALOG
        bundle.putString("description", desc.getDescription())
        AnalyticsBundles.putTwoRawValues(InteractionType.DISPLAY, bundle, "action", desc, "object")
        // The status is stored as an Int, unlike the string entries in the other bundles.
        bundle.putInt("user_status", status)
        Dispatcher.logEventDefault(tracker, "find_acme", bundle, 4)
    }

    fun logSideMenuSelect(page: String) {
        val bundle = createBaseBundle()
        bundle.putString("page_name", page)
        Dispatcher.logEventDefault(tracker, "side_menu_select", bundle, 4)
    }

    /**
     * Coordinates are stored as doubles, zoom as a float, and the gesture's raw value goes under
     * type.
     */
    fun logMapMove(position: LatLng, zoom: Float, gesture: MapGesture) {
        val bundle = AnalyticsBundles.bundleOf("view", "map")
        bundle.putString("description", TrackingEvent.MOVE_ZOOM_MAP.getDescription())
        bundle.putString("action", InteractionType.MOVE_MAP.getRawValue())
        bundle.putDouble("map_center_lat", position.latitude)
        bundle.putDouble("map_center_lng", position.longitude)
        bundle.putFloat("zoom_level", zoom)
        bundle.putString("type", gesture.getRawValue())
        Dispatcher.logEventDefault(tracker, "find_acme", bundle, 4)
    }

    /**
     * Adds launch_id only when the session is not logged in and the launch id is non-empty;
     * otherwise it returns an empty Bundle.
     */
    fun createBaseBundle(): Bundle {
        val bundle = Bundle()
        val launchId = userSession.preferences.getUserLaunchId()
        if (!userSession.api.isLoggedIn && launchId.length > 0) {
            bundle.putString("launch_id", userSession.preferences.getUserLaunchId())
        }
        return bundle
    }

    companion object {
        /**
         * Static helper that logs through the given logger; its bundle comes from
         * AnalyticsBundles.createBundle rather than AnalyticsBundles.bundleOf.
         */
        fun logRideSummaryFeedback(logger: AnalyticsEventLogger, name: String, value: String) {
            val bundle = AnalyticsBundles.createBundle(logger, "view", value)
            val desc = TrackingEvent.RIDE_SUMMARY_FEEDBACK_CLICK
            bundle.putString("description", desc.getDescription())
            AnalyticsBundles.putTwoRawValues(InteractionType.CLICK, bundle, "action", desc, "object")
            // Passes null where the instance methods pass a rent id.
            logger.tracker.logEvent(name, null, bundle)
        }
    }
}
