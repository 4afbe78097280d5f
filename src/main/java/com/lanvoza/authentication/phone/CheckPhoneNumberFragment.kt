/*
 * Phone number entry, whose look and back behavior depend on the AuthFlow passed under
 * "auth_flow". The flow is read from the arguments on each access. The toolbar title, navigation
 * icon, step text and back handling all switch on it, and a flow other than REGISTER, ONE_SHOT,
 * LOGIN or CHANGE_DEVICE throws while the view is built. Next is enabled only while the phone
 * layout reports a valid number. The toolbar and system back both go through navigateBack.
 */
package com.lanvoza.authentication.phone

import account.ui.HiltFragmentBase
import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import app.analytics.events.AnalyticsEventLogger
import com.lanvoza.authentication.KeyboardHelper
import app.auth.phone.PhoneNumberClickListener
import app.data.Dispatcher
import by.kirich1409.viewbindingdelegate.viewBinding
import com.lanvoza.R
import com.lanvoza.databinding.CheckPhoneNumberFragmentBinding
import com.lanvoza.model.domain.AuthFlow
import javax.inject.Inject

/**
 * Fragment that shows UI of requesting user's phone number.
 */
class CheckPhoneNumberFragment : HiltFragmentBase(6) {

    val binding by viewBinding(CheckPhoneNumberFragmentBinding::bind)
    /**
     * Read on every access, not cached; requireArguments throws without arguments, and a missing
     * key gives null, which the non-null cast turns into an exception.
     */
    val authFlow: AuthFlow
        get() = requireArguments().getSerializable("auth_flow") as AuthFlow

    @Inject
    lateinit var userEventTracker: AnalyticsEventLogger

    /**
     * Shared by the toolbar and system back, so both behave the same. REGISTER goes to a fixed
     * destination, ONE_SHOT and LOGIN pop the back stack, and any other flow throws.
     */
    fun navigateBack() {
        when (authFlow) {
            AuthFlow.REGISTER -> findNavController().navigate(R.id.action_checkPhoneNumberFragment_to_loginFragment, null)
            // CHANGE_DEVICE pops the back stack too, like ONE_SHOT and LOGIN.
            AuthFlow.ONE_SHOT, AuthFlow.LOGIN, AuthFlow.CHANGE_DEVICE -> findNavController().navigateUp()
            else -> throw IllegalStateException("Should not get into this scope")
        }
    }

    override fun onResume() {
        super.onResume()
        binding.etPhoneNo.requestFocus()
        KeyboardHelper.showKeyboard(binding.etPhoneNo)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Dispatcher.logEventDefault(userEventTracker.tracker, "phone_number_display", null, 6)
        // Only ONE_SHOT shows a title; every other flow gets an empty one.
        binding.toolbar.title = if (authFlow == AuthFlow.ONE_SHOT) {
            getString(R.string.one_shot_pin_label)
        } else {
            ""
        }
        // REGISTER shows a cancel icon because its back leaves for the login screen, while the
        // other flows show a back arrow and pop; this matches navigateBack.
        val navigationIcon = when (authFlow) {
            AuthFlow.REGISTER -> ContextCompat.getDrawable(requireContext(), R.drawable.cancel_icon)
            AuthFlow.ONE_SHOT, AuthFlow.LOGIN, AuthFlow.CHANGE_DEVICE -> ContextCompat.getDrawable(requireContext(), R.drawable.ic_back_2)
            else -> throw IllegalStateException("Should not get into this scope")
        }
        binding.toolbar.navigationIcon = navigationIcon
        binding.toolbar.setNavigationOnClickListener { navigateBack() }
        binding.stepDescription.text = when (authFlow) {
            AuthFlow.REGISTER -> getString(R.string.new_users_step_1)
            AuthFlow.ONE_SHOT, AuthFlow.LOGIN, AuthFlow.CHANGE_DEVICE -> getString(R.string.check_phone_number_description_text)
            else -> throw IllegalStateException("Should not get into this scope")
        }
        // Forwards the full number and the same auth_flow to the SMS code screen.
        binding.btnNext.setOnClickListener(PhoneNumberClickListener(this, 1))
        // Ties the edit text to the layout so the layout can judge the number; from then on its
        // validity listener alone switches Next on and off.
        binding.phoneNumberLayout.registerCarrierNumberEditText(binding.etPhoneNo)
        binding.phoneNumberLayout.setPhoneNumberValidityChangeListener { isValid ->
            binding.btnNext.isEnabled = isValid
        }
        // The callback is bound to the view lifecycle, so it is removed with the view; while it is
        // active it takes over system back so that system back does what the toolbar does.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            navigateBack()
        }
    }
}
