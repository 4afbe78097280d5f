/*
 * Collects the basic sign-up profile (last and first name, birthday, gender, phone and emergency
 * phone) and submits it through ProfileFormViewModel. Name and phone fields are copied into the
 * view model on each change. Birthday and gender are chosen in dialogs, handed to the view model,
 * and written back into their fields by observers of its state flow. Every change re-checks that
 * all six fields are filled before submit is enabled, and submitting first asks for confirmation.
 * The same state flow drives the loading dialog and, once it carries a userStatusUpdate, passes
 * the sign-up on to UserStatusLambda.
 */
package com.lanvoza.registration.registrationinfo

import app.analytics.events.AnalyticsEventLogger
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.core2.BackPressedHelper
import app.base.GeneratedFragmentBase
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.datepicker.MaterialDatePicker
import databinding.ProfileFormFragmentBinding
import app.dialog3.CacheEventSource
import app.dialog3.LoadingDialog
import app.dialog3.StatusDialog
import app.dialog3.StatusType
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.temporal.ChronoUnit
import javax.inject.Inject
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.userprofile.ProfileFormViewModel
import app.userprofile.UserStatusLambda
import app.userprofile.fetchUserProfile
import com.lanvoza.R

class ProfileFormFragment : GeneratedFragmentBase(17) {
    @Inject
    lateinit var analyticsEventLogger: AnalyticsEventLogger

    /**
     * Non-null only while a loading dialog is showing; the loading observer replaces it and
     * onDestroyView clears it.
     */
    var loadingDialog: LoadingDialog? = null

    /**
     *  基本個資輸入頁 ViewBinding
     */
    val binding: ProfileFormFragmentBinding by viewBinding(ProfileFormFragmentBinding::bind)

    val viewModel: ProfileFormViewModel by viewModels()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The fetch runs in the view model's scope rather than the view's, so it outlives view
        // recreation; its results reach the fields through the state observers set up in
        // onViewCreated.
        viewModel.viewModelScope.launch { viewModel.fetchUserProfile() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The dialog is built on this fragment's context, so it goes with the view; if the next
        // view still sees isLoading true, the observer's first emission shows a new one.
        loadingDialog?.cancelAndDismiss()
        loadingDialog = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Back closes the whole activity instead of popping this fragment, the same as the
        // toolbar's navigation icon.
        BackPressedHelper.addBackPressedCallback(requireActivity().onBackPressedDispatcher,
            viewLifecycleOwner,
            { requireActivity().finish() },
        )

        binding.toolbar.setNavigationOnClickListener { requireActivity().finish() }

        binding.submit.setOnClickListener { showConfirmDialog() }

        // 生日
        binding.birthdayInputLayout.setEndIconOnClickListener { showBirthDatePicker() }
        binding.birthdayEditText.setOnClickListener { showBirthDatePicker() }

        // 性別
        binding.genderInputLayout.setEndIconOnClickListener { showChoiceDialog() }
        binding.genderEditText.setOnClickListener { showChoiceDialog() }

        // 姓氏
        binding.lastNameEditText.addTextChangedListener { lastName ->
            viewModel.lastName = lastName.toString()
            // Only the re-check runs for birthday and gender text changes below, because their
            // values already live in the view model and reach the field from its state.
            updateSubmitEnabled()
        }

        // 名字
        binding.firstNameEditText.addTextChangedListener { firstName ->
            viewModel.firstName = firstName.toString()
            updateSubmitEnabled()
        }

        // 生日
        binding.birthdayEditText.addTextChangedListener { updateSubmitEnabled() }

        // 性別
        binding.genderEditText.addTextChangedListener { updateSubmitEnabled() }

        // 電話
        binding.phoneEditText.addTextChangedListener { phoneNumber ->
            viewModel.phoneNumber = phoneNumber.toString()
            updateSubmitEnabled()
        }

        // 緊急聯絡人電話
        binding.emergencyPhoneEditText.addTextChangedListener { emergencyPhone ->
            viewModel.emergencyPhone = emergencyPhone.toString()
            updateSubmitEnabled()
        }

        // 讀取中 Observer
        viewModel.state
            .map { it.isLoading }
            .distinctUntilChanged()
            .onEach { isLoading ->
                loadingDialog?.cancelAndDismiss()
                // The previous dialog is dismissed first, so at most one is shown at a time;
                // distinctUntilChanged keeps repeated emissions with the same flag from rebuilding
                // it.
                loadingDialog = if (isLoading) LoadingDialog(requireContext()).apply { showLoading(null) } else null
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // 生日 Observer
        viewModel.state
            .map { it.birthday }
            .distinctUntilChanged()
            .onEach { binding.birthdayEditText.setText(it) }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // 性別 Observer
        viewModel.state
            .map { it.gender }
            .onEach { binding.genderEditText.setText(it) }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // 錯誤訊息
        viewModel.messageHandler.messages
            .onEach { Toast.makeText(requireContext(), it.errorMessage, Toast.LENGTH_SHORT).show() }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // 下一步: once the form and the registration are saved, the sign-up goes on (UserStatusLambda)
        @Suppress("UNCHECKED_CAST")
        viewModel.state
            .mapNotNull { it.userStatusUpdate }
            .onEach(UserStatusLambda(this, null) as suspend (Any?) -> Unit)
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * Reads the views, not the view model, so birthday and gender count once their observers have
     * written them; a field holding only spaces, such as "   ", keeps submit disabled.
     */
    fun updateSubmitEnabled() {
        binding.submit.isEnabled = !binding.lastNameEditText.text.isNullOrBlank() &&
            !binding.firstNameEditText.text.isNullOrBlank() &&
            !binding.birthdayEditText.text.isNullOrBlank() &&
            !binding.genderEditText.text.isNullOrBlank() &&
            !binding.phoneEditText.text.isNullOrBlank() &&
            !binding.emergencyPhoneEditText.text.isNullOrBlank()
    }

    /**
     * The picker opens on today's date minus 18 years, with local time taken as UTC for the epoch
     * milliseconds; the confirmed selection, in UTC milliseconds, goes to setBirthday, and the
     * birthday observer puts the result into the field.
     */
    fun showBirthDatePicker() {
        // 預設選取 18 年前的今天
        val datePicker = MaterialDatePicker.Builder.datePicker()
            .setSelection(
                LocalDateTime.now().minus(18L, ChronoUnit.YEARS).toInstant(ZoneOffset.UTC).toEpochMilli()
            )
            .build()
        datePicker.addOnPositiveButtonClickListener { selection -> viewModel.setBirthday(selection) }
        datePicker.show(childFragmentManager, null)
    }

    fun showConfirmDialog() {
        val dialog = StatusDialog(requireContext(), StatusType.QUESTION)
        dialog.setTitle(getString(R.string.dialog_confirm_cancel_registration_title))
        dialog.setMessage(getString(R.string.profile_form_confirm_message), false)
        dialog.positiveButtonRes = R.string.profile_form_confirm_send
        dialog.negativeButtonRes = R.string.profile_form_confirm_cancel
        // viewModel.submit() is wrapped as the dialog's confirmAction, not called from the submit
        // button itself.
        dialog.confirmAction = CacheEventSource { viewModel.submit() }
        dialog.show()
    }

    fun showChoiceDialog() {
        val items = arrayOf(getString(R.string.gender_male), getString(R.string.gender_female))
        MaterialAlertDialogBuilder(requireContext())
            .setItems(items) { _, which -> viewModel.setGender(items[which]) }
            .show()
    }
}
