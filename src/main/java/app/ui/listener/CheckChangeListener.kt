/*
 * Routes checked-state changes from several screens through one listener, picking the behaviour by
 * kind and casting target to the matching type. Kind 0 forwards to a chip, kind 1 toggles
 * insurance and logs analytics, and kind 2 clears a voucher selection. Any other kind drives the
 * terms-and-conditions confirm button. A mismatched kind and target fails with a
 * ClassCastException.
 */
package app.ui.listener

import android.widget.CompoundButton
import app.analytics.events.InteractionType
import app.analytics.events.ScreenType
import app.analytics.events.TrackingEvent
import app.data.Dispatcher
import app.di.Utils
import app.rent.voucher.RebateVoucherAdapter
import app.rent.voucher.SelectVoucherDialogFragment
import app.ui.insurance.ProtectionSettingsFragment
import com.google.android.material.chip.Chip
import com.lanvoza.termconditions.TermsAndConditionsFragment

class CheckChangeListener(
    val target: Any,
    val kind: Int
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        when (kind) {
            // Calls onCheckedChanged on the chip's i only when it is non-null.
            0 -> (target as Chip).i?.onCheckedChanged(buttonView, isChecked)
            1 -> {
                val settingsFragment = target as ProtectionSettingsFragment
                val settingsViewModel = settingsFragment.presenter
                settingsViewModel.onInsuranceSwitchChanged(isChecked)
                // The trackingObject value is reported as the event's object field.
                val lastRoute = settingsFragment.trackingObject.value as String
                val tracker = settingsViewModel.analyticsHelper
                val logBundle = Utils.createBundle(
                    tracker,
                    "view",
                    "insurance_page"
                )
                logBundle.putString("description", TrackingEvent.INSURANCE_PAGE_SWITCH_SETTING.description)
                logBundle.putString("action", InteractionType.CLICK.rawValue)
                logBundle.putString(
                    "type",
                    if (isChecked) ScreenType.OPEN.type else ScreenType.CLOSE.type
                )
                logBundle.putString("object", lastRoute)
                Dispatcher.logEventDefault(tracker.tracker, "find_wemo", logBundle, 4)
            }
            2 -> {
                // Checking the box clears the selected voucher in the list.
                if (isChecked) {
                    val dialog = target as SelectVoucherDialogFragment
                    (dialog
                        .binding
                        .rebateVoucherList
                        .adapter as? RebateVoucherAdapter)
                        ?.let { adapter ->
                            adapter.selectedVoucher = null
                            // A non-null payload across every item lets rows rebind partially
                            // instead of fully.
                            adapter.notifyItemRangeChanged(0, adapter.itemCount, Any())
                        }
                }
            }
            else -> {
                val fragment = target as TermsAndConditionsFragment
                // The confirm button is enabled exactly while the box is checked.
                fragment.requireBinding().confirmButton.isEnabled = isChecked
                if (isChecked) {
                    val backgroundTracker = fragment.analyticsHelper
                    backgroundTracker.logEvent("terms_of_service_check", null)
                    // pageDown(true) jumps the terms web view to its bottom.
                    fragment.requireBinding().contentWebView.pageDown(true)
                } else {
                    val tracker2 = fragment.analyticsHelper
                    tracker2.logEvent("terms_of_service_uncheck", null)
                }
            }
        }
    }
}
