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
import com.lanvoza.databinding.CheckForeignerIdFragmentBinding
import dialog.Subscription
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

/**
 * Masked ID entry screen. All UI state comes from viewModel.events, collected in the view
 * lifecycle scope so collection stops when the view is destroyed.
 */
class CheckForeignerIdFragment : HiltFragmentBase(3) {
    val binding by viewBinding(CheckForeignerIdFragmentBinding::bind)
    val viewModel by viewModels<app.login.CheckForeignerIdViewModel>()
    var subscription: Subscription? = null

    override fun onDestroyView() {
        super.onDestroyView()
        // Dismisses any open progress dialog so it does not outlive the view.
        subscription?.cancelAndDismiss()
        subscription = null
    }

    override fun onPause() {
        super.onPause()
        // Hides the keyboard whenever the screen leaves the foreground.
        PhotoUriHelper.hideKeyboard(binding.etIdNo)
    }

    override fun onResume() {
        super.onResume()
        // Focus comes first so the keyboard attaches to the ID field.
        binding.etIdNo.requestFocus()
        PhotoUriHelper.showKeyboard(binding.etIdNo)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.toolbar.setNavigationOnClickListener {
            navigateUp()
        }
        // Masks the entered ID number like a password.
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
        // distinctUntilChanged means the same message twice in a row shows one snackbar.
        viewModel.events.map { it.snackBar }.distinctUntilChanged().onEach { message ->
            showSnackbar(binding.clRoot, message)
        }.launchIn(viewLifecycleOwner.lifecycleScope)
        viewModel.events.map { it.isProgressVisible }.distinctUntilChanged()
            .onEach { isProgressVisible ->
                subscription = if (isProgressVisible) {
                    // Cancels the previous dialog before a new one takes its place in
                    // subscription.
                    subscription?.cancel()
                    progressDialog()
                } else {
                    subscription?.cancelAndDismiss()
                    null
                }
            }.launchIn(viewLifecycleOwner.lifecycleScope)
        // The same event twice in a row navigates once, and null events are skipped.
        viewModel.events.map { it.navigationEvent }.distinctUntilChanged().filterNotNull()
            .onEach { nav ->
                when (nav) {
                    is app.login.CheckForeignerIdEvents.Noop -> Unit
                    is app.login.CheckForeignerIdEvents.Navigation.ToGoogleMap -> {
                        navigateToGoogleMap()
                    }
                    is app.login.CheckForeignerIdEvents.Navigation.ToWebView -> {
                        navigateToWebView(nav.url, nav.title)
                    }
                }
            }.launchIn(viewLifecycleOwner.lifecycleScope)
        viewModel.errorHandler.errors.onEach { error ->
            showUnknownErrorDialog(error)
        }.launchIn(viewLifecycleOwner.lifecycleScope)
        // While the view exists, this enabled callback takes every system back press, so back does
        // not leave the screen.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) { viewModel.disableBack }
    }
}
