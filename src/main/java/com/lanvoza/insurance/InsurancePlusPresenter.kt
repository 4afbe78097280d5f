/*
 * Handles the insurance on/off switch for an insurance settings screen. While the session reports
 * an active rental, the change is refused: a warning toast is shown and the switch is flipped
 * back. Otherwise a stored first-enable flag decides what happens next. Turning insurance on for
 * the first time goes through a confirmation dialog. Every other change goes straight to the
 * repository through an Rx subscription registered with addSubscription. The view is expected to
 * be an InsurancePlusFragment, and each view-dependent step is skipped when no view is attached.
 */
package com.lanvoza.insurance

import action.ClickAction
import analytics.AnalyticsTracker
import android.widget.Toast
import androidx.compose.ui.platform.u
import callback.ToggleCallback
import com.lanvoza.BasePresenter
import com.lanvoza.R
import com.lanvoza.model.ImageLoaderImpl
import handler.ErrorHandlers
import insuranceview.InsurancePlusFragment
import insuranceview.InsurancePlusView
import repository.AccountRepository
import repository.AppConfigRepository
import repository.ImageLoaderService
import repository.InsuranceRepository
import repository.PreferenceStore
import repository.SessionRepository
import rx.RxSubscriptions
import widget.DialogIcon
import widget.MessageDialog

class InsurancePlusPresenter(
    val insuranceRepository: InsuranceRepository,
    val appPreferences: PreferenceStore,
    val userSession: SessionRepository,
    val settingsRepository: AppConfigRepository,
    imageLoader: ImageLoaderImpl,
    val accountRepository: AccountRepository,
    val analyticsTracker: AnalyticsTracker
) : BasePresenter<InsurancePlusView>() {

    /**
     * Exposes the injected ImageLoaderImpl only through its ImageLoaderService type.
     */
    val imageLoader: ImageLoaderService = imageLoader

    fun toggleInsuranceEnabled(isEnable: Boolean) {
        // During a rental the requested state is never applied, and setSwitchChecked(!isEnable)
        // undoes the user's toggle: switching on yields setSwitchChecked(false).
        if (userSession.isRenting()) {
            val fragment = view as InsurancePlusFragment?
            if (fragment != null) {
                val message = fragment.getString(R.string.text_insurance_warning_description)
                Toast.makeText(fragment.activity, message, Toast.LENGTH_LONG).show()
            }
            (view as InsurancePlusFragment?)?.setSwitchChecked(!isEnable)
        } else {
            val preferences = appPreferences.preferences
            // Defaults to true, so with no stored value the first attempt to enable goes through
            // the dialog.
            val existFirstEnable = preferences.getBoolean("insurance_first_enable", true)
            // Carries the first-enable flag over to the protection key
            val editor = preferences.edit()
            editor.putBoolean("wemo_protection_first_enable", existFirstEnable)
            editor.apply()

            // Only enabling while the flag is true asks for confirmation; disabling, or enabling
            // once the flag is false, calls the repository directly.
            if (existFirstEnable && isEnable) {
                (view as InsurancePlusFragment?)?.let { view ->
                    val onConfirm = u(1, this, isEnable)
                    MessageDialog(view.requireContext(), DialogIcon.QUESTION)
                        .apply {
                            setTitle(view.getString(R.string.text_dialog_insurance_remind_title))
                            setMessage(
                                view.getString(R.string.text_dialog_insurance_remind_content),
                                false
                            )
                            positiveTextRes = R.string.dialog_button_confirm
                            negativeTextRes = R.string.registration_update_account_leave_page_button_cancel
                            onNegativeClick = ClickAction(view, 1)
                            onPositiveClick = ClickAction(onConfirm, 7)
                            // The dialog cannot be dismissed without choosing one of its two
                            // buttons.
                            cancelable = false
                        }.show()
                }
            } else {
                // Both the repository request and its result callback receive isEnable, and
                // failures go to the default error handler.
                addSubscription(
                    RxSubscriptions.subscribe(
                        insuranceRepository.setInsuranceEnabled(isEnable),
                        ErrorHandlers.DEFAULT,
                        ToggleCallback(1, this, isEnable),
                        2
                    )
                )
            }
        }
    }
}
