/*
 * Lets the user view and change account settings: profile rows, toolbar log-out and account
 * deletion. onViewCreated feeds the session's user profile to a collector, then starts collections
 * over the view model's state, all in the view's lifecycle scope. These drive the loading dialog,
 * the profile rows through bindUserProfile, the switches, an authentication restart and messages.
 * Log-out and deletion each open a confirmation dialog whose confirm action launches the work in
 * the view model's scope, not the view's. onDestroyView cancels and clears loadingDialog.
 */
package com.lanvoza.account.settings

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.base.GeneratedFragmentBase
import databinding.AccountSettingsFragmentBinding
import app.dialog3.LoadingDialog
import extensions.FlowConversions
import app.util.FragmentViewBindingDelegate
import factories.StateSelectorFlow
import app.binding.AccountSettingsBinder
import flow.FlowCollectorLauncher
import flow.StateFlowFactory
import functions.EmptyCallback
import identity.DataBlockHolder
import com.lanvoza.model.domain.UserProfile
import app.session.RegistrationStepFlow
import app.account.LogoutAction
import app.account.AccountSettingsClickListener
import app.account.AccountSettingsViewModel
import app.account.AuthenticationRestartCollector
import app.account.LoadingDialogCollector
import app.account.MessageStateCollector
import app.account.ProfileStateCollector
import app.account.SwitchStateCollector
import com.lanvoza.R

class AccountSettingsFragment : GeneratedFragmentBase(29) {
  val viewModel: AccountSettingsViewModel by viewModels()
  val binding: AccountSettingsFragmentBinding by FragmentViewBindingDelegate.fragmentViewBinding(
      this, AccountSettingsBinder(), EmptyCallback)

  /**
   * Dismissed and nulled in onDestroyView so no dialog outlives the view.
   */
  var loadingDialog: LoadingDialog? = null

  /** The route (Google directions) and scooter search switches (not in the view binding). */
  val routeSwitch: com.google.android.material.materialswitch.MaterialSwitch
    get() = requireView().requireViewById<com.google.android.material.materialswitch.MaterialSwitch>(com.lanvoza.R.id.settings_route_switch)
  val scooterSearchSwitch: com.google.android.material.materialswitch.MaterialSwitch
    get() = requireView().requireViewById<com.google.android.material.materialswitch.MaterialSwitch>(com.lanvoza.R.id.settings_scooter_search_switch)

  override fun onDestroyView() {
    super.onDestroyView()

    loadingDialog?.cancelAndDismiss()
    loadingDialog = null
  }

  override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
    val settingsViewModel = viewModel
    // This is collected in the view's lifecycle scope, so it stops when the view is destroyed
    // and each new view starts a fresh collection.
    val profileFlow = FlowConversions.asFlow(settingsViewModel.session.userProfile)
    // Unlike the other collectors here, this one is built with the view model rather than the
    // fragment.
    val profileCollector = ProfileStateCollector(settingsViewModel, null)
    StateFlowFactory.launchIn(
        RegistrationStepFlow(profileFlow, profileCollector, 6), viewLifecycleOwner.lifecycleScope)

    binding.topAppBar.setNavigationOnClickListener(AccountSettingsClickListener(this, 0))
    // Returns onMenuItemClick's result, so any item other than log-out is reported as unhandled.
    binding.topAppBar.setOnMenuItemClickListener { item -> onMenuItemClick(item.itemId) }

    val composeView: ComposeView = binding.compose
    // The composition is disposed when the view lifecycle is destroyed, instead of when the view
    // detaches from its window.
    composeView.setViewCompositionStrategy(
        ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))

    // flowWithLifecycle collects the state only while the view lifecycle is at least STARTED and
    // pauses upstream collection when the screen is stopped.
    val loadingFlow = StateSelectorFlow(viewModel.state.flowWithLifecycle(viewLifecycleOwner.lifecycle), 26)
    val loadingCollector = LoadingDialogCollector(this, null)
    StateFlowFactory.launchIn(
        RegistrationStepFlow(loadingFlow, loadingCollector, 6), viewLifecycleOwner.lifecycleScope)

    val profileStateFlow = viewModel.state.flowWithLifecycle(viewLifecycleOwner.lifecycle)
    val userProfileFlow = StateFlowFactory.distinctUntilChanged(DataBlockHolder(profileStateFlow, 15))
    // The cast requires every emitted value to be a UserProfile; a null or any other type would
    // throw inside the collection.
    val bindUserProfile: suspend (Any?) -> Any? = { bindUserProfile(it as UserProfile) }
    StateFlowFactory.launchIn(
        RegistrationStepFlow(userProfileFlow, bindUserProfile, 6), viewLifecycleOwner.lifecycleScope)

    // Unlike the loading and profile streams, this selection is not gated by flowWithLifecycle and
    // has no distinctUntilChanged wrapper.
    val switchFlow = StateSelectorFlow(viewModel.state, 21)
    val switchCollector = SwitchStateCollector(this, null)
    StateFlowFactory.launchIn(
        RegistrationStepFlow(switchFlow, switchCollector, 6), viewLifecycleOwner.lifecycleScope)

    val restartFlow = StateFlowFactory.distinctUntilChanged(StateSelectorFlow(viewModel.state, 22))
    val restartCollector = AuthenticationRestartCollector(this, null)
    StateFlowFactory.launchIn(
        RegistrationStepFlow(restartFlow, restartCollector, 6), viewLifecycleOwner.lifecycleScope)

    val messageFlow = StateFlowFactory.distinctUntilChanged(StateSelectorFlow(viewModel.state, 23))
    // The deduplicated message selection is wrapped again by FlowCollectorLauncher before it
    // reaches the collector.
    val messageLauncher = FlowCollectorLauncher(messageFlow, 0)
    val messageCollector = MessageStateCollector(this, null)
    StateFlowFactory.launchIn(
        RegistrationStepFlow(messageLauncher, messageCollector, 6), viewLifecycleOwner.lifecycleScope)

    // The last row of the settings content: applying for the account's deletion, after a confirm.
    v.requireViewById<View>(com.lanvoza.R.id.settings_delete_account).setOnClickListener { confirmAccountDeletion() }
  }

  /** Confirming sends the deletion request in the view model's scope; MessageStateCollector shows the outcome. */
  fun confirmAccountDeletion() {
    // A warning-style dialog; its cancel button reuses the log-out cancel label.
    val dialog = app.dialog3.StatusDialog(requireContext(), app.dialog3.StatusType.WARNING)
    dialog.setTitle(getString(com.lanvoza.R.string.settings_delete_account_title))
    dialog.setMessage(getString(com.lanvoza.R.string.settings_delete_account_message), false)
    dialog.positiveButtonRes = com.lanvoza.R.string.settings_delete_account
    dialog.negativeButtonRes = R.string.account_logout_cancel
    dialog.confirmAction = app.dialog3.CacheEventSource {
      // viewModelScope is not cancelled when the view is destroyed, so the request keeps running
      // if the screen's view goes away after confirming.
      viewModel.viewModelScope.launch { app.account.DeleteAccountAction(viewModel).execute() }
    }
    dialog.show()
  }

  /** Fills the phone, e-mail and address rows from the profile and sets their click handlers. */
  fun bindUserProfile(profile: UserProfile) {
    binding.itemPhone.setDescription(profile.phone)
    // Verified: label R.string.account_verified in colour R.color.profile_status_verified; otherwise label R.string.account_not_verified in R.color.status_dialog_fail.
    if (profile.isPhoneVerified) {
      binding.itemPhone.showSecondaryTitle(R.color.profile_status_verified, getString(R.string.account_verified))
    } else {
      binding.itemPhone.showSecondaryTitle(R.color.status_dialog_fail, getString(R.string.account_not_verified))
    }
    binding.itemPhone.setOnClickListener(AccountSettingsClickListener(this, 1))
    binding.itemEmail.setDescription(profile.contactEmail)
    // The phone row uses a boolean flag, while e-mail counts as verified when emailVerifiedAt is
    // non-null. For example, isPhoneVerified false with emailVerifiedAt set shows the phone as not
    // verified and the e-mail as verified.
    if (profile.emailVerifiedAt != null) {
      binding.itemEmail.showSecondaryTitle(R.color.profile_status_verified, getString(R.string.account_verified))
    } else {
      binding.itemEmail.showSecondaryTitle(R.color.status_dialog_fail, getString(R.string.account_not_verified))
    }
    // The e-mail and address listeners capture the profile passed in, so each new profile replaces
    // them with listeners holding the latest values; the phone listener takes only the fragment.
    binding.itemEmail.setOnClickListener(app.account.ProfileFieldClickListener(this, profile, 0))
    binding.itemAddress.setDescription(profile.address)
    binding.itemAddress.setOnClickListener(app.account.ProfileFieldClickListener(this, profile, 1))
  }

  /**
   * Toolbar menu: the log-out item asks for confirmation; confirming stops the rental service and
   * logs out in the view model's scope. Other items are left to other handlers.
   */
  fun onMenuItemClick(itemId: Int): Boolean {
    if (itemId != R.id.menu_account_logout) return false
    val dialog = app.dialog3.StatusDialog(requireContext(), app.dialog3.StatusType.CHECK)
    dialog.setTitle(getString(R.string.account_logout))
    dialog.setMessage(getString(R.string.account_logout_confirm), false)
    dialog.positiveButtonRes = R.string.account_logout
    dialog.negativeButtonRes = R.string.account_logout_cancel
    dialog.confirmAction = app.dialog3.CacheEventSource {
      val context = requireContext()
      // The service is stopped synchronously before the log-out coroutine starts; stopService just
      // returns false if the service isn't running.
      context.stopService(android.content.Intent(context, com.lanvoza.mainpage.keypage.OngoingRentalService::class.java))
      viewModel.viewModelScope.launch { LogoutAction(viewModel).logout() }
    }
    dialog.show()
    return true
  }
}
