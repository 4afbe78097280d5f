package com.lanvoza.registration.registrationinfo

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.analytics.events.AnalyticsEventLogger
import app.base.GeneratedFragmentBase
import app.core2.BackPressedHelper
import app.dialog3.CacheEventSource
import app.dialog3.LoadingDialog
import app.dialog3.StatusDialog
import app.dialog3.StatusType
import app.session.RegistrationStepFlow
import app.userprofile.IdCardLambda
import app.userprofile.MessageLambda
import app.userprofile.ProfileFormClickListener
import app.userprofile.ProfileFormLambda
import app.userprofile.ProfileFormTextWatcher
import app.userprofile.ProfileFormViewModel
import app.userprofile.ProgressDialogLambda
import app.userprofile.UiState
import app.userprofile.UserStatusLambda
import app.userprofile.fetchUserProfile
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.lanvoza.R
import databinding.ProfileFormFragmentBinding
import flow.StateFlowFactory
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map

/**
 * The personal information step of the registration (this version's form: e-mail, names,
 * gender, birthday, the ID number read from the ID card, passport and address). Its helpers in
 * app.userprofile do the work: ProfileFormClickListener (clicks, submit), ProfileFormTextWatcher
 * (re-checks the form), ProfileFormLambda (back, date picked) and the collectors of the view
 * model's state (loading dialog, ID number, next step after a successful submit, error messages).
 * (The file ProfileFormFragment.kt holds another version of this screen, out of the build.)
 */
class ProfileFormFragment : GeneratedFragmentBase(17) {

    /** The analytics front GeneratedFragmentBase (variant 17) injects under this name. */
    @JvmField
    var viewModelFactory: AnalyticsEventLogger? = null

    val userEventTracker: AnalyticsEventLogger
        get() = requireNotNull(viewModelFactory) { "ProfileFormFragment not injected" }

    /** The loading dialog while a submit runs (ProgressDialogLambda shows and dismisses it). */
    @JvmField
    var dialog: LoadingDialog? = null

    val binding: ProfileFormFragmentBinding by viewBinding(ProfileFormFragmentBinding::bind)

    val viewModel: ProfileFormViewModel by viewModels()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The profile fills in what the backend already knows (the ID number).
        viewModel.fetchUserProfile()
    }

    override fun onDestroyView() {
        dialog?.cancelAndDismiss()
        dialog = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val back = ProfileFormLambda(this, 0)
        BackPressedHelper.add(requireActivity().onBackPressedDispatcher, viewLifecycleOwner) { back.invoke(it) }
        binding.toolbar.setNavigationOnClickListener(ProfileFormClickListener(this, ProfileFormClickListener.CLICK_ID_BACK))
        binding.submitButton.setOnClickListener(ProfileFormClickListener(this, ProfileFormClickListener.CLICK_ID_BTN_SUBMIT))
        binding.editTextGender.setOnClickListener(ProfileFormClickListener(this, ProfileFormClickListener.CLICK_ID_EDIT_TEXT_GENDER))
        binding.genderInputLayout.setEndIconOnClickListener(ProfileFormClickListener(this, ProfileFormClickListener.CLICK_ID_GENDER_DROP))
        binding.editTextBirthday.setOnClickListener(ProfileFormClickListener(this, ProfileFormClickListener.CLICK_ID_EDIT_TEXT_BIRTHDAY))
        binding.birthdayInputLayout.setEndIconOnClickListener(ProfileFormClickListener(this, 5))

        // Kinds 0-4 only re-check the form; the e-mail watcher (kind 5) also clears its error.
        binding.editTextFirstName.addTextChangedListener(ProfileFormTextWatcher(this, 0))
        binding.editTextLastName.addTextChangedListener(ProfileFormTextWatcher(this, 1))
        binding.editTextGender.addTextChangedListener(ProfileFormTextWatcher(this, 2))
        binding.editTextBirthday.addTextChangedListener(ProfileFormTextWatcher(this, 3))
        binding.editTextPassport.addTextChangedListener(ProfileFormTextWatcher(this, 4))
        binding.editTextEmail.addTextChangedListener(ProfileFormTextWatcher(this, 5))
        onFormChanged(this)

        @Suppress("UNCHECKED_CAST")
        val state = viewModel.uiState as StateFlow<UiState>
        collect(state.map { it.isLoading }.distinctUntilChanged(), ProgressDialogLambda(this, null))
        collect(state.map { it.userProfile }.filterNotNull().distinctUntilChanged(), IdCardLambda(this, null))
        collect(state.map { it.userStatusUpdate }.filterNotNull(), UserStatusLambda(this, null))
        collect(viewModel.errorReporter.errorFlow, MessageLambda(this, null))
    }

    /** Runs [collector] (a coroutine body taking each value) for every value while the view lives. */
    private fun collect(flow: Flow<*>, collector: Any) {
        StateFlowFactory.launchIn(RegistrationStepFlow(flow, collector, 6), viewLifecycleOwner.lifecycleScope)
    }

    /** Back (toolbar or system) asks before the registration is left. */
    fun handleBackPressed() {
        showConfirmDialog()
    }

    fun showConfirmDialog() {
        val dialog = StatusDialog(requireContext(), StatusType.QUESTION)
        dialog.setTitle(getString(R.string.profile_form_leave_title))
        dialog.setMessage(getString(R.string.profile_form_leave_message), false)
        dialog.positiveButtonRes = R.string.profile_form_leave_confirm
        dialog.negativeButtonRes = R.string.profile_form_leave_cancel
        dialog.confirmAction = CacheEventSource { requireActivity().finish() }
        dialog.show()
    }

    /** The date picker starts 18 years back; the picked day goes to the birthday field (yyyy/M/d). */
    fun showBirthDatePicker() {
        val picker = MaterialDatePicker.Builder.datePicker()
            .setSelection(LocalDateTime.now().minus(18L, ChronoUnit.YEARS).toInstant(ZoneOffset.UTC).toEpochMilli())
            .build()
        val onPicked = ProfileFormLambda(this, 1)
        picker.addOnPositiveButtonClickListener { selection -> onPicked.invoke(selection) }
        picker.show(childFragmentManager, null)
    }

    /** The gender choice; the chosen label is what the submit maps back to the request's gender. */
    fun showChoiceDialog() {
        val items = arrayOf(getString(R.string.gender_male), getString(R.string.gender_female))
        MaterialAlertDialogBuilder(requireContext())
            .setItems(items) { _, which -> binding.editTextGender.setText(items[which]) }
            .show()
    }

    companion object {
        /** Submit is enabled once e-mail, names, gender and birthday hold text (passport and address are optional). */
        @JvmStatic
        fun onFormChanged(fragment: ProfileFormFragment) {
            val b = fragment.binding
            b.submitButton.isEnabled = !b.editTextEmail.text.isNullOrBlank() &&
                !b.editTextFirstName.text.isNullOrBlank() &&
                !b.editTextLastName.text.isNullOrBlank() &&
                !b.editTextGender.text.isNullOrBlank() &&
                !b.editTextBirthday.text.isNullOrBlank()
        }
    }
}
