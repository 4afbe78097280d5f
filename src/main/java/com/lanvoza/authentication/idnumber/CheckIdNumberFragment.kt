package com.lanvoza.authentication.idnumber

import account.ui.HiltFragmentBase
import android.os.Bundle
import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.activity.addCallback
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.core2.PhotoUriHelper
import app.util.viewBinding
import com.lanvoza.databinding.CheckIdNumberFragmentBinding
import dialog.Subscription
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

/**
 * Same flow as the foreign ID screen, but navigation uses LoginNavigationEvent. Collectors run in
 * the view lifecycle scope and stop with the view.
 */
class CheckIdNumberFragment : HiltFragmentBase(4) {
    val binding by viewBinding(CheckIdNumberFragmentBinding::bind)
    val viewModel by viewModels<app.login.CheckIdNumberViewModel>()
    var subscription: Subscription? = null

    override fun onDestroyView() {
        super.onDestroyView()
        // Dismisses a leftover progress dialog so it cannot outlive the view.
        subscription?.cancelAndDismiss()
        subscription = null
    }

    override fun onPause() {
        super.onPause()
        // Hides the keyboard each time the screen is paused.
        PhotoUriHelper.hideKeyboard(binding.etIdNo)
    }

    override fun onResume() {
        super.onResume()
        // The field must hold focus before showing the keyboard, or the keyboard has no target.
        binding.etIdNo.requestFocus()
        PhotoUriHelper.showKeyboard(binding.etIdNo)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.toolbar.setNavigationOnClickListener {
            navigateUp()
        }
        // Hides the typed ID number as password dots.
        binding.etIdNo.transformationMethod = PasswordTransformationMethod.getInstance()
        binding.etIdNo.doAfterTextChanged {
            viewModel.onEditTextChanged()
        }
        binding.btnReset.setOnClickListener {
            viewModel.checkIdPassword()
        }
        binding.btnRegisteredCarrierPlanEntrance.setOnClickListener {
            viewModel.onMonthlyPlanClick()
        }
        // Identical consecutive messages produce one snackbar.
        viewModel.events.map { it.snackBar }.distinctUntilChanged().onEach { message ->
            showSnackbar(binding.clRoot, message)
        }.launchIn(viewLifecycleOwner.lifecycleScope)
        viewModel.events.map { it.isProgressVisible }.distinctUntilChanged()
            .onEach { isProgressVisible ->
                subscription = if (isProgressVisible) {
                    // Cancels any earlier dialog so only one progress dialog is tracked.
                    subscription?.cancel()
                    progressDialog()
                } else {
                    subscription?.cancelAndDismiss()
                    null
                }
            }.launchIn(viewLifecycleOwner.lifecycleScope)
        // Consecutive equal events navigate once; null is dropped.
        viewModel.events.map { it.navigationEvent }.distinctUntilChanged().filterNotNull()
            .onEach { nav ->
                when (nav) {
                    is app.login.LoginNavigationEvent.Noop -> Unit
                    is app.login.LoginNavigationEvent.Navigation.ToGoogleMap -> {
                        navigateToGoogleMap()
                    }
                    is app.login.LoginNavigationEvent.Navigation.ToWebView -> {
                        navigateToWebView(nav.url, nav.title)
                    }
                }
            }.launchIn(viewLifecycleOwner.lifecycleScope)
        viewModel.errorHandler.errors.onEach { error ->
            showUnknownErrorDialog(error)
        }.launchIn(viewLifecycleOwner.lifecycleScope)
        // Registering an enabled callback consumes system back presses for the view's lifetime.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) { viewModel.disableBack }
    }
}
