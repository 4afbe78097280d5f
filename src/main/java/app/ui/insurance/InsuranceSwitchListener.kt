package app.ui.insurance

import android.widget.CompoundButton
import app.analytics.AnalyticsBundles
import app.analytics.events.InteractionType
import app.analytics.events.ScreenType
import app.analytics.events.TrackingEvent
import app.data.Dispatcher

/**
 * The protection switch of the insurance settings tab (branch 1 of the merged CheckChangeListener):
 * hands the new state to the presenter and logs the change with the route the tab was opened from
 * (trackingObject).
 */
class InsuranceSwitchListener(private val fragment: ProtectionSettingsFragment) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        val presenter = fragment.presenter
        presenter.onInsuranceSwitchChanged(isChecked)
        val lastRoute = fragment.trackingObject.value
        val tracker = presenter.analyticsHelper
        val bundle = AnalyticsBundles.createBundle(tracker, "view", "insurance_page")
        bundle.putString("description", TrackingEvent.INSURANCE_PAGE_SWITCH_SETTING.description)
        bundle.putString("action", InteractionType.CLICK.rawValue)
        bundle.putString("type", if (isChecked) ScreenType.OPEN.type else ScreenType.CLOSE.type)
        bundle.putString("object", lastRoute)
        Dispatcher.logEventDefault(tracker.tracker, "find_wemo", bundle, 4)
    }
}
