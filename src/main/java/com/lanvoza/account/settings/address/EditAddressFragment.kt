/*
 * Edits the user's address: the field is prefilled from the fragment's arguments, and the toolbar
 * and next button are wired to AddressClickListener. Three collections in the view's lifecycle
 * scope react to AddressViewModel: a deduplicated loading selection, a selection that shows a
 * message and leaves the screen, and error messages from the event stream.
 */
package com.lanvoza.account.settings.address

import account.ui.AddressClickListener
import account.ui.AddressViewModel
import account.ui.HiltFragmentBase
import account.ui.LoadingStateCollector
import account.ui.ShowErrorCollector
import account.ui.ShowMessageAndExit
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.ui.binding.EditAddressFragmentBinding
import app.dialog3.LoadingDialog
import app.util.FragmentViewBindingDelegate
import factories.StateSelectorFlow
import app.binding.EditAddressBinder
import flow.StateFlowFactory
import functions.EmptyCallback
import identity.DataBlockHolder
import app.session.RegistrationStepFlow
import app.parkinglot.AddressInputWatcher

class EditAddressFragment : HiltFragmentBase(0) {
  val viewModel: AddressViewModel by viewModels()

  val binding: EditAddressFragmentBinding by FragmentViewBindingDelegate.fragmentViewBinding(
      this, EditAddressBinder(), EmptyCallback)

  @JvmField var loadingDialog: LoadingDialog? = null

  override fun onDestroyView() {
    super.onDestroyView()

    loadingDialog?.cancelAndDismiss()
    loadingDialog = null
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    binding.topAppBar.setNavigationOnClickListener(AddressClickListener(this, 0))

    // requireArguments throws if the fragment was created without arguments; a missing "address"
    // key falls back to the given default.
    binding.addressEditText.setText(requireArguments().getString("address", ""))
    // The watcher is added after setText, so the prefilled value does not trigger it.
    binding.addressEditText.addTextChangedListener(AddressInputWatcher(this, 5))

    binding.nextButton.setOnClickListener(AddressClickListener(this, 1))

    val loadingFlow = StateFlowFactory.distinctUntilChanged(StateSelectorFlow(viewModel.state, 24))
    val loadingCollector = LoadingStateCollector(this, null)
    StateFlowFactory.launchIn(
        RegistrationStepFlow(loadingFlow, loadingCollector, 6), viewLifecycleOwner.lifecycleScope)

    val exitSelector = StateSelectorFlow(viewModel.state, 25)
    // This selection goes through DataBlockHolder but, unlike the loading stream, has no
    // distinctUntilChanged wrapper.
    val exitFlow = DataBlockHolder(exitSelector, 16)
    val exitCollector = ShowMessageAndExit(this, null)
    StateFlowFactory.launchIn(
        RegistrationStepFlow(exitFlow, exitCollector, 6), viewLifecycleOwner.lifecycleScope)

    val messages = viewModel.events.messages
    val errorCollector = ShowErrorCollector(this, null)
    StateFlowFactory.launchIn(
        RegistrationStepFlow(messages, errorCollector, 6), viewLifecycleOwner.lifecycleScope)
  }
}
