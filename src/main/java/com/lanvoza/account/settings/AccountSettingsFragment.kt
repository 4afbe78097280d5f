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
import app.base.GeneratedFragmentBase
import app.support2.MultiCallback
import databinding.AccountSettingsFragmentBinding
import app.dialog3.LoadingDialog
import extensions.FlowConversions
import app.util.FragmentViewBindingDelegate
import factories.StateSelectorFlow
import app.binding.ViewBindingFactory
import flow.FlowCollectorLauncher
import flow.StateFlowFactory
import functions.EmptyCallback
import identity.DataBlockHolder
import identity.IdentityFragmentBinder
import app.session.RegistrationStepFlow
import app.ui.components.RentScreenContent
import app.account.AccountSettingsClickListener
import app.account.AccountSettingsViewModel
import app.account.AuthenticationRestartCollector
import app.account.LoadingDialogCollector
import app.account.MessageStateCollector
import app.account.ProfileStateCollector
import app.account.SwitchStateCollector

class AccountSettingsFragment : GeneratedFragmentBase(29) {
  val viewModel: AccountSettingsViewModel by viewModels()
  val binding: AccountSettingsFragmentBinding by FragmentViewBindingDelegate.fragmentViewBinding(
      this, ViewBindingFactory(1, 11), EmptyCallback.INSTANCE)

  var loadingDialog: LoadingDialog? = null

  override fun onDestroyView() {
    super.onDestroyView()

    loadingDialog?.cancelAndDismiss()
    loadingDialog = null
  }

  override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
    val settingsViewModel = viewModel
    // This is collected in the ViewModel's scope, so it keeps running after the view is destroyed
    // until the ViewModel is cleared, and each new view starts another collection.
    val profileFlow = FlowConversions.asFlow(settingsViewModel.repository.observe())
    val profileCollector = ProfileStateCollector(settingsViewModel, null)
    StateFlowFactory.launchIn(
        RegistrationStepFlow(profileFlow, profileCollector, 6), settingsViewModel.viewModelScope)

    binding.topAppBar.setNavigationOnClickListener(AccountSettingsClickListener(this, 0))
    binding.topAppBar.setOnMenuItemClickListener(MultiCallback(this, 5))

    val composeView: ComposeView = binding.compose
    // Dispose the composition together with the fragment's view rather than when the view is
    // detached from the window.
    composeView.setViewCompositionStrategy(
        ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))
    val content = RentScreenContent(this, 13)
    composeView.setContent {
      content.invoke(currentComposer, 0)
    }

    // flowWithLifecycle stops collecting below STARTED and restarts collection when the lifecycle
    // returns, so the loading state is reapplied once the screen is visible again.
    val loadingFlow = viewModel.state.flowWithLifecycle(viewLifecycleOwner.lifecycle)
    val loadingCollector = LoadingDialogCollector(this, null)
    StateFlowFactory.launchIn(
        RegistrationStepFlow(loadingFlow, loadingCollector, 6), viewLifecycleOwner.lifecycleScope)

    val profileStateFlow = viewModel.state.flowWithLifecycle(viewLifecycleOwner.lifecycle)
    val userProfileFlow = StateFlowFactory.distinctUntilChanged(DataBlockHolder(profileStateFlow, 15))
    // The name and signature strings describe the bindUserProfile reference; keep them in step if
    // that method is renamed or its parameter type changes.
    val bindUserProfile = IdentityFragmentBinder(
        2, this, AccountSettingsFragment::class.java, "bindUserProfile",
        "bindUserProfile(Lcom/lanvoza/model/domain/UserProfile;)V", 4, 5)
    StateFlowFactory.launchIn(
        RegistrationStepFlow(userProfileFlow, bindUserProfile, 6), viewLifecycleOwner.lifecycleScope)

    val switchFlow = StateSelectorFlow(viewModel.state, 21)
    val switchCollector = SwitchStateCollector(this, null)
    StateFlowFactory.launchIn(
        RegistrationStepFlow(switchFlow, switchCollector, 6), viewLifecycleOwner.lifecycleScope)

    // distinctUntilChanged means a restart is handled once per change, not on every state
    // emission.
    val restartFlow = StateFlowFactory.distinctUntilChanged(StateSelectorFlow(viewModel.state, 22))
    val restartCollector = AuthenticationRestartCollector(this, null)
    StateFlowFactory.launchIn(
        RegistrationStepFlow(restartFlow, restartCollector, 6), viewLifecycleOwner.lifecycleScope)

    val messageFlow = StateFlowFactory.distinctUntilChanged(StateSelectorFlow(viewModel.state, 23))
    val messageLauncher = FlowCollectorLauncher(messageFlow, 0)
    val messageCollector = MessageStateCollector(this, null)
    StateFlowFactory.launchIn(
        RegistrationStepFlow(messageLauncher, messageCollector, 6), viewLifecycleOwner.lifecycleScope)
  }
}
