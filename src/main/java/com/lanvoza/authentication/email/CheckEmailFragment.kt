package com.lanvoza.authentication.email

import android.os.Bundle
import android.view.View
import com.lanvoza.R
import com.lanvoza.model.domain.AuthFlow
import app.core2.FragmentNavLookup
import app.core2.PhotoUriHelper
import databinding.CheckEmailFragmentBinding
import drawable.DrawableLoader
import app.login.state.CheckEmailClickListener
import functions.EmptyCallback
import menu.MenuItemClickHandler
import app.parkinglot.TextChangeHandler
import account.ui.HiltFragmentBase
import app.util.BundleFactory
import app.util.FragmentViewBindingDelegate

class CheckEmailFragment : HiltFragmentBase(1) {

    private val binding: CheckEmailFragmentBinding by FragmentViewBindingDelegate.viewBinding(this, CheckEmailFragmentBinding::bind, EmptyCallback)

    fun navigateToSubmitCode() {
        // Only a null text returns early; an empty string still navigates.
        val email = binding.emailInput.text?.toString() ?: return

        val navController = FragmentNavLookup.findNavController(this)
        // The cast throws if the auth_flow argument is missing or is not an AuthFlow.
        val flow = requireArguments().getSerializable("auth_flow") as AuthFlow

        navController.navigate(
            R.id.action_to_submit_email_code,
            BundleFactory.bundleOf(
                "auth_flow" to flow,
                "email" to email
            )
        )
    }

    /**
     * isNotOneShot is true for every flow except ONE_SHOT. Then there is no back arrow, skip is
     * shown, the email field is disabled and only continue is visible. For ONE_SHOT there is a
     * back arrow, and confirm and alternative are visible.
     */
    fun updateUiForFlow(isNotOneShot: Boolean) {
        binding.toolbar.setNavigationIcon(if (isNotOneShot) null else DrawableLoader.getDrawable(requireContext(), R.drawable.ic_arrow_back))
        // The safe call leaves nothing to do when the menu has no skip item.
        binding.toolbar.menu.findItem(R.id.action_skip)?.isVisible = isNotOneShot
        binding.emailInputLayout.isEnabled = isNotOneShot
        binding.confirmButton.visibility = if (isNotOneShot) View.GONE else View.VISIBLE
        binding.alternativeButton.visibility = if (isNotOneShot) View.GONE else View.VISIBLE
        binding.continueButton.visibility = if (isNotOneShot) View.VISIBLE else View.GONE
    }

    override fun onResume() {
        super.onResume()

        // This runs on every resume, so returning to the screen refocuses the field and reopens
        // the keyboard.
        binding.emailInput.requestFocus()
        PhotoUriHelper.showKeyboard(binding.emailInput)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val toolbar = binding.toolbar
        val flow = requireArguments().getSerializable("auth_flow") as AuthFlow
        val oneShot = AuthFlow.ONE_SHOT

        // A title is shown only in the ONE_SHOT flow; other flows get an empty title.
        toolbar.title = if (flow == oneShot) {
            getString(R.string.title_edit_photo)
        } else {
            ""
        }

        toolbar.setOnMenuItemClickListener(MenuItemClickHandler(this, 16))

        toolbar.setNavigationOnClickListener(CheckEmailClickListener(this, 0))

        updateUiForFlow(requireArguments().getSerializable("auth_flow") as AuthFlow != oneShot)

        binding.emailInput.setText(requireArguments().getString("email"))
        binding.emailInput.addTextChangedListener(TextChangeHandler(this, 6))

        val confirmButton = binding.confirmButton
        // Sets only the initial state, from the email argument: a null or blank argument leaves
        // confirm disabled.
        confirmButton.isEnabled = !requireArguments().getString("email").isNullOrBlank()

        binding.confirmButton.setOnClickListener(CheckEmailClickListener(this, 1))

        binding.alternativeButton.setOnClickListener(CheckEmailClickListener(this, 2))

        binding.continueButton.setOnClickListener(CheckEmailClickListener(this, 3))
    }
}
