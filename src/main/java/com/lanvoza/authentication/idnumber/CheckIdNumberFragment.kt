package com.lanvoza.authentication.idnumber

import account.ui.HiltFragmentBase
import android.os.Bundle
import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.lanvoza.authentication.KeyboardHelper
import app.dialog3.LoadingDialog
import app.login.IdNumberClickListener
import app.login.IdNumberLoadingCollector
import app.login.IdNumberLoaderCollector
import app.login.IdNumberResultCollector
import app.support2.NationalIdValidator
import by.kirich1409.viewbindingdelegate.viewBinding
import com.lanvoza.authentication.navigate
import com.lanvoza.authentication.navigateUp
import com.lanvoza.databinding.CheckIdNumberFragmentBinding
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import com.lanvoza.R

/**
 * National ID number check. The check is a sign-in with the ID and the device id; the answer (an AuthFlow) decides
 * the next steps, which start with the phone number. Collectors run in the view lifecycle scope
 * and stop with the view.
 */
class CheckIdNumberFragment : HiltFragmentBase(4) {
    val binding by viewBinding(CheckIdNumberFragmentBinding::bind)
    val viewModel by viewModels<app.login.CheckIdNumberViewModel>()
    @JvmField
    var subscription: LoadingDialog? = null

    override fun onDestroyView() {
        super.onDestroyView()
        // Dismisses a leftover progress dialog so it cannot outlive the view.
        subscription?.cancelAndDismiss()
        subscription = null
    }

    override fun onPause() {
        super.onPause()
        // Hides the keyboard each time the screen is paused.
        KeyboardHelper.hideKeyboard(binding.idNumberInput)
    }

    override fun onResume() {
        super.onResume()
        // The field must hold focus before showing the keyboard, or the keyboard has no target.
        binding.idNumberInput.requestFocus()
        KeyboardHelper.showKeyboard(binding.idNumberInput)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.toolbar.setNavigationOnClickListener {
            navigateUp()
        }
        // Hides the typed ID number as password dots.
        binding.idNumberInput.transformationMethod = PasswordTransformationMethod.getInstance()
        // Next is enabled only for an ID of the right form.
        binding.idNumberInput.doAfterTextChanged { editable ->
            binding.nextButton.isEnabled = editable != null && NationalIdValidator.isValidNationalId(editable.toString())
        }
        binding.nextButton.setOnClickListener(IdNumberClickListener(this, 2))
        binding.foreignerButton.setOnClickListener(IdNumberClickListener(this, 1))
        val scope = viewLifecycleOwner.lifecycleScope
        viewModel.events.map { it.isLoading }.distinctUntilChanged()
            .onEach(IdNumberLoadingCollector(this, null) as suspend (Boolean) -> Unit)
            .launchIn(scope)
        // A refused ID shows its message once; the collector clears the flag.
        viewModel.events.mapNotNull { it.isLoginForbidden }.filter { it }
            .onEach(IdNumberLoaderCollector(this, null) as suspend (Boolean) -> Unit)
            .launchIn(scope)
        // The flow named by the server leads to the phone number step; it is cleared once used so
        // that coming back does not navigate again.
        viewModel.events.mapNotNull { it.authFlow }
            .onEach { flow ->
                viewModel.state.update { it.copy(authFlow = null) }
                navigate(R.id.action_checkIdNumberFragment_to_checkPhoneNumberFragment, bundleOf("auth_flow" to flow))
            }
            .launchIn(scope)
        viewModel.config.errorFlow
            .onEach(IdNumberResultCollector(this, null) as suspend (Any?) -> Unit)
            .launchIn(scope)
    }
}
