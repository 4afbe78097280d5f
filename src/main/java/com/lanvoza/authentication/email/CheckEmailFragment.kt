/*
 * Collects an e-mail address and passes it, with the AuthFlow from the fragment arguments, to the
 * code-submission screen. The ONE_SHOT flow shows a titled screen with a back arrow and confirm
 * and alternative buttons; every other flow shows a continue button and a skip menu item. As the
 * text changes, the buttons are enabled only when it matches Patterns.EMAIL_ADDRESS. Clicks go
 * through CheckEmailClickListener instances.
 */
package com.lanvoza.authentication.email

import android.os.Bundle
import android.view.View
import com.lanvoza.R
import com.lanvoza.model.domain.AuthFlow
import android.util.Patterns
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.widget.doAfterTextChanged
import androidx.navigation.fragment.findNavController
import com.lanvoza.authentication.KeyboardHelper
import databinding.CheckEmailFragmentBinding
import app.login.state.CheckEmailClickListener
import account.ui.HiltFragmentBase
import by.kirich1409.viewbindingdelegate.viewBinding

class CheckEmailFragment : HiltFragmentBase(1) {

    val binding: CheckEmailFragmentBinding by viewBinding(CheckEmailFragmentBinding::bind)

    fun navigateToSubmitCode() {
        // A null text stops here without navigating; "auth_flow" must be in the arguments, or the
        // cast throws.
        val email = binding.emailInput.text?.toString() ?: return

        val navController = findNavController()
        val flow = requireArguments().getSerializable("auth_flow") as AuthFlow

        navController.navigate(
            R.id.action_to_submit_email_code,
            bundleOf(
                "auth_flow" to flow,
                "email" to email
            )
        )
    }

    fun updateUiForFlow(isNotOneShot: Boolean) {
        // Example: ONE_SHOT passes false, giving a back arrow, a hidden skip item, a disabled
        // input, visible confirm and alternative buttons and no continue button; every other flow
        // gets the reverse.
        binding.toolbar.navigationIcon = if (isNotOneShot) null else ContextCompat.getDrawable(requireContext(), R.drawable.ic_arrow_back)
        binding.toolbar.menu.findItem(R.id.action_skip)?.isVisible = isNotOneShot
        binding.emailInputLayout.isEnabled = isNotOneShot
        binding.confirmButton.visibility = if (isNotOneShot) View.GONE else View.VISIBLE
        binding.alternativeButton.visibility = if (isNotOneShot) View.GONE else View.VISIBLE
        binding.continueButton.visibility = if (isNotOneShot) View.VISIBLE else View.GONE
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so coming back to this screen focuses the field and raises the
        // keyboard again.
        binding.emailInput.requestFocus()
        KeyboardHelper.showKeyboard(binding.emailInput)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val toolbar = binding.toolbar
        val flow = requireArguments().getSerializable("auth_flow") as AuthFlow
        val oneShot = AuthFlow.ONE_SHOT

        toolbar.title = if (flow == oneShot) {
            getString(R.string.title_edit_photo)
        } else {
            ""
        }

        // Skip: in the REGISTER flow the e-mail step may be left for later (on to the profile);
        // in other flows it leaves this screen.
        toolbar.setOnMenuItemClickListener {
            if (requireArguments().getSerializable("auth_flow") == AuthFlow.REGISTER) {
                findNavController().navigate(R.id.action_checkEmailFragment_to_fillProfile)
            } else {
                findNavController().navigateUp()
            }
            true
        }

        toolbar.setNavigationOnClickListener(CheckEmailClickListener(this, 0))

        updateUiForFlow(requireArguments().getSerializable("auth_flow") as AuthFlow != oneShot)

        // The prefill is set before the text watcher is added, so the watcher never sees it, and
        // the lines below set the initial button state.
        binding.emailInput.setText(requireArguments().getString("email"))
        // Only a complete address enables the buttons that send the code.
        binding.emailInput.doAfterTextChanged { editable ->
            val valid = Patterns.EMAIL_ADDRESS.matcher(editable?.toString() ?: "").matches()
            binding.continueButton.isEnabled = valid
            binding.confirmButton.isEnabled = valid
        }
        binding.continueButton.isEnabled = Patterns.EMAIL_ADDRESS.matcher(binding.emailInput.text ?: "").matches()

        val confirmButton = binding.confirmButton
        // At first confirm needs only a non-blank prefill, not a pattern match: a prefill of "abc"
        // enables confirm but not continue until the next edit.
        confirmButton.isEnabled = !requireArguments().getString("email").isNullOrBlank()

        binding.confirmButton.setOnClickListener(CheckEmailClickListener(this, 1))

        binding.alternativeButton.setOnClickListener(CheckEmailClickListener(this, 2))

        binding.continueButton.setOnClickListener(CheckEmailClickListener(this, 3))
    }
}
