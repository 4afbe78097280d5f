/*
 * One click listener per clickable view on the profile form, with clickId choosing what a click
 * does. Submit reads and checks the form fields on the fragment's binding, logs an event and hands
 * the values to the view model's submitForm. Every other id opens a dialog or picker on the
 * fragment. Only a bad email gets a visible error. Every other invalid field ends the submit
 * silently.
 */
package app.userprofile

import android.util.Patterns
import android.view.View
import com.lanvoza.R
import com.lanvoza.model.entity.requestbody.UpdatePersonalInfoRequestBody
import com.lanvoza.registration.registrationinfo.ProfileFormFragment
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException

class ProfileFormClickListener(
    private val fragment: ProfileFormFragment,
    private val clickId: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (clickId) {
            CLICK_ID_BTN_SUBMIT -> {
                // Validate email
                val email = fragment.binding.editTextEmail.text.toString()
                // The whole text must match Android's email pattern. On a mismatch the error shows
                // on the input layout and nothing is sent.
                if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                    fragment.binding.inputEmail.error = fragment.getString(R.string.invalid_email)
                    return
                }

                // Null text cancels the submit, but an empty string passes through as "".
                val firstName = fragment.binding.editTextFirstName.text?.toString() ?: return
                val lastName = fragment.binding.editTextLastName.text?.toString() ?: return
                // The text must equal one of the localized gender labels exactly. Anything else,
                // including null, cancels the submit with no message.
                val gender = when (fragment.binding.editTextGender.text?.toString()) {
                    fragment.getString(R.string.gender_male) ->
                        UpdatePersonalInfoRequestBody.Gender.MALE
                    fragment.getString(R.string.gender_female) ->
                        UpdatePersonalInfoRequestBody.Gender.FEMALE
                    else -> return
                }
                val birthday = fragment.binding.editTextBirthday.text?.toString() ?: return
                val birthdayFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
                // Input must match yyyy/M/d, e.g. 1990/3/7, which is sent as 1990-03-07;
                // any other text, including empty, cancels the submit.
                val birthdayDate = try {
                    LocalDate.parse(
                        birthday,
                        DateTimeFormatter.ofPattern("yyyy/M/d")
                    )
                } catch (e: DateTimeParseException) {
                    return
                }
                val birthdayParam = birthdayFormatter.format(birthdayDate)

                // The ID number comes from the fragment arguments, not from an input field, and
                // may be null.
                val idNumber = fragment.requireArguments().getString("ocr_id_number")
                // Empty passport and address texts become null, so "" is sent as null.
                val passportNumber = fragment.binding.editTextPassport.text?.toString()
                    ?.takeIf { it.isNotEmpty() }

                val addressText = fragment.binding.editTextAddress.text?.toString()
                    ?.takeIf { it.isNotEmpty() }

                val analytics = fragment.userEventTracker
                // The event is logged before the request starts, so it is recorded even if the
                // submit later fails.
                app.data.Dispatcher.logEventDefault(analytics.tracker, "personal_information_send", null, 6)
                // submitForm only launches a coroutine. Loading state and the result arrive
                // through the view model's UI state.
                fragment.viewModel.submitForm(
                    email,
                    firstName,
                    lastName,
                    gender,
                    birthdayParam,
                    idNumber,
                    passportNumber,
                    addressText
                )
            }
            // The gender text field and its drop-down icon open the same choice dialog.
            CLICK_ID_EDIT_TEXT_GENDER,
            CLICK_ID_GENDER_DROP -> {
                fragment.showChoiceDialog()
            }
            CLICK_ID_EDIT_TEXT_BIRTHDAY -> {
                fragment.showBirthDatePicker()
            }
            // Back asks for confirmation instead of leaving at once.
            CLICK_ID_BACK -> {
                fragment.showConfirmDialog()
            }
            else -> {
                // Any id not listed above opens the birthday picker, the same as
                // CLICK_ID_EDIT_TEXT_BIRTHDAY.
                fragment.showBirthDatePicker()
            }
        }
    }

    /**
     * These values are passed as clickId. They must stay distinct, because the when in onClick
     * takes the first branch that matches.
     */
    companion object {
        const val CLICK_ID_BACK = 0
        const val CLICK_ID_BTN_SUBMIT = 1
        const val CLICK_ID_EDIT_TEXT_GENDER = 2
        const val CLICK_ID_GENDER_DROP = 3
        const val CLICK_ID_EDIT_TEXT_BIRTHDAY = 4
    }
}
