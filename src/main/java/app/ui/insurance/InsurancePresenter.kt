package app.ui.insurance

import android.app.Dialog
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import app.analytics.events.AnalyticsEventLogger
import app.core.AppUpdateManager
import app.core.PreferenceStore
import app.core.SessionManager2
import app.core.SwitchSettingRepository
import app.di.BasePresenter
import app.paging.MultiTypeWrapper
import app.ui.binding.ItemPriceBinding
import com.lanvoza.R
import com.lanvoza.model.ImageLoaderImpl
import io.reactivex.rxjava3.core.Observable
import kotlinx.coroutines.launch

/**
 * Presenter of the protection (insurance) settings tab; the DI graph builds it (BindingProvider case
 * 3). The switch can't change while a rent is active. Turning protection on for the first time asks
 * for confirmation; every change is sent to the server as the user's switch setting, and a switch
 * that could not be saved goes back to its previous state.
 */
class InsurancePresenter(
    val settingRepository: SwitchSettingRepository,
    val preferenceStore: PreferenceStore,
    val sessionManager: SessionManager2,
    val appConfigStore: AppUpdateManager,
    val imageLoader: ImageLoaderImpl,
    val localeProvider: MultiTypeWrapper,
    val analyticsHelper: AnalyticsEventLogger,
) : BasePresenter() {

    private val fragment: ProtectionSettingsFragment? get() = view as ProtectionSettingsFragment?

    /** A tap on the protection switch. */
    fun onInsuranceSwitchChanged(isEnable: Boolean) {
        if (sessionManager.rentManager.isRenting) {
            fragment?.let {
                Toast.makeText(it.requireContext(), R.string.text_insurance_warning_description, Toast.LENGTH_LONG).show()
                it.setSwitchChecked(!isEnable)
            }
            return
        }
        val preferences = preferenceStore.preferences
        // No stored flag counts as the first time.
        val firstEnable = preferences.getBoolean("insurance_first_enable", true)
        preferences.edit().putBoolean("wemo_protection_first_enable", firstEnable).apply()
        if (firstEnable && isEnable) {
            val view = fragment ?: return
            AlertDialog.Builder(view.requireContext())
                .setTitle(R.string.text_dialog_insurance_remind_title)
                .setMessage(R.string.text_dialog_insurance_remind_content)
                .setCancelable(false)
                .setPositiveButton(R.string.ok) { _, _ -> confirmFirstEnable() }
                .setNegativeButton(R.string.cancel) { _, _ -> fragment?.setSwitchChecked(false) }
                .show()
        } else {
            setProtectionEnabled(isEnable)
        }
    }

    /** The first enable was confirmed: both first-time flags are cleared before it is applied. */
    fun confirmFirstEnable() {
        preferenceStore.preferences.edit()
            .putBoolean("insurance_first_enable", false)
            .putBoolean("wemo_protection_first_enable", false)
            .apply()
        setProtectionEnabled(true)
    }

    /** Saves the switch setting; on success an enable shows the refund tip, on failure the switch is reset. */
    fun setProtectionEnabled(enabled: Boolean) {
        @Suppress("UNCHECKED_CAST")
        val request = settingRepository.updateSwitchSetting(enabled) as Observable<Any>
        addSubscription(
            request.subscribe(
                { if (enabled) showRefundTip() },
                { fragment?.setSwitchChecked(!enabled) },
            )
        )
    }

    /** A short tip (1.5 s) that protection fees are refunded under the terms. */
    private fun showRefundTip() {
        val view = fragment ?: return
        val binding = ItemPriceBinding.inflate(view.layoutInflater)
        val dialog = Dialog(view.requireContext())
        dialog.setContentView(binding.root)
        dialog.window?.let { window ->
            window.setBackgroundDrawableResource(R.color.bg_tips_dialog)
            // The screen behind the tip is not dimmed.
            window.clearFlags(android.view.WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
        binding.label.text = view.getString(R.string.insurance_refund)
        dialog.show()
        view.lifecycleScope.launch { DialogDismissJob(dialog) }
    }
}
