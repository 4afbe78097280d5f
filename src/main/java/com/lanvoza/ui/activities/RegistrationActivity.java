/*
 * Collects a user's personal details for registration, checks each field as it is typed, and only
 * enables the next button once all eight fields are acceptable. The email and OAuth user data come
 * in through the intent extras, survive recreation through the saved instance state, and are
 * forwarded unchanged to the documents screen. Field values are restored from shared preferences
 * when the screen opens and written back whenever the user leaves by going back or after a
 * successful registration. Pressing next sends the ID number to the API service, and the callback
 * either opens the documents screen or shows why registration failed.
 */
package com.lanvoza.ui.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.lanvoza.BaseActivity;
import com.lanvoza.R;
import com.lanvoza.WemoApplication;
import com.lanvoza.documents.DocumentsActivity;
import com.lanvoza.model.CurrentUserManager;
import com.lanvoza.model.domain.OAuthSignInUser;
import com.lanvoza.ui.dialogs.DatePickerDialogFragment;
import com.lanvoza.ui.dialogs.GenderPickerDialogFragment;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.regex.Pattern;

import javax.inject.Inject;

public class RegistrationActivity extends BaseActivity {

    /**
     * Filled by the application component's inject call in onCreate, so it is null before that
     * call and must not be used earlier; only its apiService is used here, in onClickNextButton.
     */
    @Inject
    public CurrentUserManager registrationRepository;

    // Rejects a typed character when it is one of the listed special characters
    private static InputFilter specialCharacterFilter = (source, start, end, dest, dstart, dend) -> {
        // Each inserted character is looked up in the list, so an insertion holding any listed
        // character is dropped. Returning "" discards the insertion and returning null keeps it
        // unchanged.
        if (source != null) {
            for (int i = start; i < end; i++) {
                // A paste is judged as a whole, so pasting "St. Paul" drops all eight characters
                // because of the single dot, not just the dot itself.
                if ("&~#{([|`^)]=}+°?;.:/!§$*%".indexOf(source.charAt(i)) >= 0) {
                    return "";
                }
            }
        }
        return null;
    };

    private static InputFilter alphanumericFilter = (source, start, end, dest, dstart, dend) -> {
        for (int i = start; i < end; i++) {
            if (!Character.isLetterOrDigit(source.charAt(i))) {
                return "";
            }
        }
        return null;
    };

    private TextInputEditText firstNameEditText;
    private TextInputEditText lastNameEditText;
    private TextInputEditText contactEmailEditText;
    TextInputEditText genderEditText;
    TextInputEditText birthdayEditText;
    private TextInputEditText idNumberEditText;
    private TextInputEditText mobileEditText;
    private TextInputEditText addressEditText;
    private Spinner countryCodeSpinner;

    TextInputLayout firstNameTextInputLayout;
    TextInputLayout lastNameTextInputLayout;
    TextInputLayout contactEmailTextInputLayout;
    TextInputLayout idNumberTextInputLayout;
    TextInputLayout mobileTextInputLayout;
    TextInputLayout addressTextInputLayout;
    Button nextButton;

    /**
     * Holds the draft form values under the keys last_name, first_name, contact_email, gender,
     * birth, id_card, phone and address, which onCreate reads and savePreferences writes.
     */
    private SharedPreferences preferences;
    /**
     * Created once in onCreate and reused by every savePreferences call, so savePreferences must
     * not run before onCreate has set it.
     */
    private SharedPreferences.Editor preferencesEditor;

    /**
     * Passed through unchanged from the incoming extras to the documents screen, together with
     * oauthUserData; the screen never edits either value.
     */
    String email;
    OAuthSignInUser oauthUserData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration);

        // Extras are read first so that a fresh launch gets its values from the intent.
        if (getIntent() != null && getIntent().getExtras() != null) {
            final Bundle extras = getIntent().getExtras();
            email = extras.getString("email");
            oauthUserData = extras.getParcelable("oauth-user-data");
        }

        // Saved state is applied after the extras so that, after recreation, the values stored by
        // onSaveInstanceState replace whatever the intent holds.
        if (savedInstanceState != null) {
            email = savedInstanceState.getString("email");
            oauthUserData = savedInstanceState.getParcelable("oauth-user-data");
        }

        ((WemoApplication) getApplication()).appComponent.inject(this);

        // Runs after extras and saved state are read, so the event carries the email restored from
        // either source.
        Analytics.logEvent("personal_information_display", email);

        preferences = getSharedPreferences("com.avisto.wemo.preferences", MODE_PRIVATE);
        preferencesEditor = preferences.edit();

        firstNameTextInputLayout = findViewById(R.id.first_name_text_input_layout);
        lastNameTextInputLayout = findViewById(R.id.last_name_text_input_layout);
        contactEmailTextInputLayout = findViewById(R.id.contact_email_text_input_layout);
        idNumberTextInputLayout = findViewById(R.id.id_number_text_input_layout);
        mobileTextInputLayout = findViewById(R.id.mobile_text_input_layout);
        addressTextInputLayout = findViewById(R.id.address_text_input_layout);

        firstNameEditText = findViewById(R.id.first_name_edit_text);
        lastNameEditText = findViewById(R.id.last_name_edit_text);
        contactEmailEditText = findViewById(R.id.contact_email_edit_text);
        genderEditText = findViewById(R.id.gender_value_text_view);
        idNumberEditText = findViewById(R.id.id_number_edit_text);
        mobileEditText = findViewById(R.id.mobile_edit_text);
        addressEditText = findViewById(R.id.address_edit_text);
        countryCodeSpinner = findViewById(R.id.country_code_spinner);
        birthdayEditText = findViewById(R.id.birthday_value_text_view);
        nextButton = findViewById(R.id.registration_next_button);

        // The spinner only lists the country code array; its selection is never read in this
        // class, and the mobile check looks at the mobile field alone.
        final ArrayAdapter adapter = new ArrayAdapter<>(getApplicationContext(), R.layout.spinner_row, getResources().getStringArray(R.array.country_code_array));
        countryCodeSpinner.setAdapter(adapter);

        // Each text field gets a watcher with the same two jobs: onTextChanged shows or clears
        // that field's own error, and afterTextChanged re-checks all eight fields to set the next
        // button's state.
        firstNameEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An error is shown as soon as the field becomes empty, for example after the last
                // character is deleted; setErrorEnabled(false) in the other branch removes the
                // space kept for the error line.
                if (!isFirstNameFilled()) {
                    firstNameTextInputLayout.setErrorEnabled(true);
                    firstNameTextInputLayout.setError(getString(R.string.error_field_empty));
                } else {
                    firstNameTextInputLayout.setError(null);
                    firstNameTextInputLayout.setErrorEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The button is enabled only when all eight checks pass, and it turns blue; one
                // failing check is enough to disable it and give it the disabled colour. The same
                // condition is repeated in every watcher, so a new field or rule has to be added
                // to each copy.
                if (!isFirstNameFilled() ||
                        !isLastNameFilled() ||
                        !isContactEmailValid() ||
                        genderEditText.length() <= 0 ||
                        birthdayEditText.length() <= 0 ||
                        !isIdNumberValid() ||
                        !isMobileValid() ||
                        !isAddressFilled()) {
                    nextButton.setEnabled(false);
                    nextButton.setBackgroundResource(R.color.disabled_button);
                } else {
                    nextButton.setEnabled(true);
                    nextButton.setBackgroundResource(R.color.blue);
                }
            }
        });

        lastNameEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!isLastNameFilled()) {
                    lastNameTextInputLayout.setErrorEnabled(true);
                    lastNameTextInputLayout.setError(getString(R.string.error_field_empty));
                } else {
                    lastNameTextInputLayout.setError(null);
                    lastNameTextInputLayout.setErrorEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!isFirstNameFilled() ||
                        !isLastNameFilled() ||
                        !isContactEmailValid() ||
                        genderEditText.length() <= 0 ||
                        birthdayEditText.length() <= 0 ||
                        !isIdNumberValid() ||
                        !isMobileValid() ||
                        !isAddressFilled()) {
                    nextButton.setEnabled(false);
                    nextButton.setBackgroundResource(R.color.disabled_button);
                } else {
                    nextButton.setEnabled(true);
                    nextButton.setBackgroundResource(R.color.blue);
                }
            }
        });

        contactEmailEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // isContactEmailValid rejects empty text too, so clearing the field shows the
                // invalid-email error rather than an empty-field error.
                if (!isContactEmailValid()) {
                    contactEmailTextInputLayout.setErrorEnabled(true);
                    contactEmailTextInputLayout.setError(getResources().getString(R.string.error_email_invalid));
                } else {
                    contactEmailTextInputLayout.setError(null);
                    contactEmailTextInputLayout.setErrorEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!isFirstNameFilled() ||
                        !isLastNameFilled() ||
                        !isContactEmailValid() ||
                        genderEditText.length() <= 0 ||
                        birthdayEditText.length() <= 0 ||
                        !isIdNumberValid() ||
                        !isMobileValid() ||
                        !isAddressFilled()) {
                    nextButton.setEnabled(false);
                    nextButton.setBackgroundResource(R.color.disabled_button);
                } else {
                    nextButton.setEnabled(true);
                    nextButton.setBackgroundResource(R.color.blue);
                }
            }
        });

        // Gender is only ever set from the picker or from preferences, so this watcher does no
        // per-field error and only re-checks the button.
        genderEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!isFirstNameFilled() ||
                        !isLastNameFilled() ||
                        !isContactEmailValid() ||
                        genderEditText.length() <= 0 ||
                        birthdayEditText.length() <= 0 ||
                        !isIdNumberValid() ||
                        !isMobileValid() ||
                        !isAddressFilled()) {
                    nextButton.setEnabled(false);
                    nextButton.setBackgroundResource(R.color.disabled_button);
                } else {
                    nextButton.setEnabled(true);
                    nextButton.setBackgroundResource(R.color.blue);
                }
            }
        });

        // Both a click and gaining focus open the same picker, so the user gets the list whether
        // the tap only moves focus onto the field or lands while it already has it.
        genderEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GenderPickerDialogFragment.newInstance(
                        (genderIndex) -> {
                            // genderIndex is used directly as an index into gender_array; setText
                            // then fires the gender watcher, which re-checks the next button.
                            final String[] genderArray = getResources().getStringArray(R.array.gender_array);
                            genderEditText.setText(genderArray[genderIndex]);
                        }
                ).show(getSupportFragmentManager(), "genderPicker");
            }
        });

        genderEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    GenderPickerDialogFragment.newInstance(
                            (genderIndex) -> {
                                final String[] genderArray = getResources().getStringArray(R.array.gender_array);
                                genderEditText.setText(genderArray[genderIndex]);
                            }
                    ).show(getSupportFragmentManager(), "genderPicker");
                }
            }
        });

        // Like gender, the birthday is filled only by the date picker or from preferences, so it
        // has no error message and only affects the button.
        birthdayEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!isFirstNameFilled() ||
                        !isLastNameFilled() ||
                        !isContactEmailValid() ||
                        genderEditText.length() <= 0 ||
                        birthdayEditText.length() <= 0 ||
                        !isIdNumberValid() ||
                        !isMobileValid() ||
                        !isAddressFilled()) {
                    nextButton.setEnabled(false);
                    nextButton.setBackgroundResource(R.color.disabled_button);
                } else {
                    nextButton.setEnabled(true);
                    nextButton.setBackgroundResource(R.color.blue);
                }
            }
        });

        birthdayEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same yyyy-MM-dd pattern the picker callback writes, so a date set
                // earlier parses back and the picker opens on it.
                final DateFormat displayDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINESE);
                Date birthDate = null;
                // An empty field, or text that fails to parse, leaves birthDate null, and null is
                // what the picker receives.
                if (!birthdayEditText.getText().toString().isEmpty()) {
                    try {
                        birthDate = displayDateFormat.parse(birthdayEditText.getText().toString());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                DatePickerDialogFragment.newInstance(birthDate, (view, year, monthOfYear, dayOfMonth) -> {
                    final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINESE);
                    // GregorianCalendar takes a month from 0 to 11, the same base as monthOfYear,
                    // so the value passes through unchanged: year 1990, monthOfYear 4, day 7 gives
                    // "1990-05-07".
                    final GregorianCalendar calendar = new GregorianCalendar(year, monthOfYear, dayOfMonth);
                    birthdayEditText.setText(dateFormat.format(calendar.getTime()));
                }).show(getSupportFragmentManager(), "datePicker");
            }
        });

        // Same steps as the click listener, run only when the field gains focus, not when it loses
        // it.
        birthdayEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    final DateFormat displayDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINESE);
                    Date birthDate = null;
                    if (!birthdayEditText.getText().toString().isEmpty()) {
                        try {
                            birthDate = displayDateFormat.parse(birthdayEditText.getText().toString());
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                    DatePickerDialogFragment.newInstance(birthDate, (view, year, monthOfYear, dayOfMonth) -> {
                        final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINESE);
                        final GregorianCalendar calendar = new GregorianCalendar(year, monthOfYear, dayOfMonth);
                        birthdayEditText.setText(dateFormat.format(calendar.getTime()));
                    }).show(getSupportFragmentManager(), "datePicker");
                }
            }
        });

        idNumberEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!isIdNumberValid()) {
                    idNumberTextInputLayout.setErrorEnabled(true);
                    // isIdNumberValid allows only ASCII letters and digits, so an empty value or
                    // one with a space or hyphen shows this error.
                    idNumberTextInputLayout.setError(getString(R.string.error_id_number_invalid));
                } else {
                    idNumberTextInputLayout.setError(null);
                    idNumberTextInputLayout.setErrorEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!isFirstNameFilled() ||
                        !isLastNameFilled() ||
                        !isContactEmailValid() ||
                        genderEditText.length() <= 0 ||
                        birthdayEditText.length() <= 0 ||
                        !isIdNumberValid() ||
                        !isMobileValid() ||
                        !isAddressFilled()) {
                    nextButton.setEnabled(false);
                    nextButton.setBackgroundResource(R.color.disabled_button);
                } else {
                    nextButton.setEnabled(true);
                    nextButton.setBackgroundResource(R.color.blue);
                }
            }
        });

        mobileEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The mobile error depends only on length; the characters themselves are not
                // checked.
                if (!isMobileValid()) {
                    mobileTextInputLayout.setErrorEnabled(true);
                    mobileTextInputLayout.setError(getString(R.string.error_mobile_number_invalid));
                } else {
                    mobileTextInputLayout.setError(null);
                    mobileTextInputLayout.setErrorEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!isFirstNameFilled() ||
                        !isLastNameFilled() ||
                        !isContactEmailValid() ||
                        genderEditText.length() <= 0 ||
                        birthdayEditText.length() <= 0 ||
                        !isIdNumberValid() ||
                        !isMobileValid() ||
                        !isAddressFilled()) {
                    nextButton.setEnabled(false);
                    nextButton.setBackgroundResource(R.color.disabled_button);
                } else {
                    nextButton.setEnabled(true);
                    nextButton.setBackgroundResource(R.color.blue);
                }
            }
        });

        addressEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any non-empty address passes, so this error appears only when the field is
                // empty.
                if (!isAddressFilled()) {
                    addressTextInputLayout.setErrorEnabled(true);
                    addressTextInputLayout.setError(getString(R.string.error_address_invalid));
                } else {
                    addressTextInputLayout.setError(null);
                    addressTextInputLayout.setErrorEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!isFirstNameFilled() ||
                        !isLastNameFilled() ||
                        !isContactEmailValid() ||
                        genderEditText.length() <= 0 ||
                        birthdayEditText.length() <= 0 ||
                        !isIdNumberValid() ||
                        !isMobileValid() ||
                        !isAddressFilled()) {
                    nextButton.setEnabled(false);
                    nextButton.setBackgroundResource(R.color.disabled_button);
                } else {
                    nextButton.setEnabled(true);
                    nextButton.setBackgroundResource(R.color.blue);
                }
            }
        });

        // The filters are attached before the stored values are restored below, so restored text
        // also goes through specialCharacterFilter; any stored value holding a listed character is
        // dropped whole.
        firstNameEditText.setFilters(new InputFilter[]{specialCharacterFilter});
        lastNameEditText.setFilters(new InputFilter[]{specialCharacterFilter});
        addressEditText.setFilters(new InputFilter[]{specialCharacterFilter});

        // The watchers are already attached, so each setText below runs that field's validation
        // and re-checks the button; fields whose stored value is empty are left untouched and show
        // no error on first display.
        final String lastName = preferences.getString("last_name", "");
        final String firstName = preferences.getString("first_name", "");
        final String contactEmail = preferences.getString("contact_email", "");
        final String gender = preferences.getString("gender", "");
        final String birth = preferences.getString("birth", "");
        final String idCard = preferences.getString("id_card", "");
        final String phone = preferences.getString("phone", "");
        final String address = preferences.getString("address", "");

        if (!lastName.isEmpty()) {
            lastNameEditText.setText(lastName);
        }
        if (!firstName.isEmpty()) {
            firstNameEditText.setText(firstName);
        }
        if (!contactEmail.isEmpty()) {
            contactEmailEditText.setText(contactEmail);
        }
        // Gender is stored as "M" or "F" and shown as the first or second gender_array entry; any
        // other stored value, including "", leaves the field empty.
        final String[] genderArray = getResources().getStringArray(R.array.gender_array);
        if ("M".equals(gender)) {
            genderEditText.setText(genderArray[0]);
        } else if ("F".equals(gender)) {
            genderEditText.setText(genderArray[1]);
        }
        if (!birth.isEmpty()) {
            birthdayEditText.setText(birth);
        }
        if (!idCard.isEmpty()) {
            idNumberEditText.setText(idCard);
        }
        if (!phone.isEmpty()) {
            mobileEditText.setText(phone);
        }
        if (!address.isEmpty()) {
            addressEditText.setText(address);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Keeps the values onCreate read from the intent so that a recreated activity can restore
        // them even if the intent changes.
        outState.putString("email", email);
        outState.putParcelable("oauth-user-data", oauthUserData);
    }

    /**
     * Saves the draft on every way back, whether by the system back action or onClickBackButton,
     * so typed values are restored on the next visit.
     */
    @Override
    public void onBackPressed() {
        savePreferences();
        super.onBackPressed();
    }

    /**
     * Takes a View so it can be bound as a click handler; the keyboard is hidden before leaving so
     * it does not stay open over the previous screen.
     */
    public void onClickBackButton(View v) {
        hideKeyboard();
        onBackPressed();
    }

    public void onClickNextButton(View v) {
        hideKeyboard();

        // The ID number is read once before the request, so edits made while the progress
        // indicator is shown do not change what is sent.
        final String idNumber = idNumberEditText.getText().toString();

        showProgress();

        // The callback's two outcomes are the only places where the progress indicator is hidden
        // again.
        final CurrentUserManager.RegistrationCallback callback = new CurrentUserManager.RegistrationCallback() {
            @Override
            public void onRegistrationSucceeded() {
                hideProgress();

                // The form is saved before the next screen starts, so coming back later shows the
                // values that were accepted.
                savePreferences();

                // runOnUiThread runs the block at once when already on the UI thread and posts it
                // there otherwise; the new screen receives the same email and OAuth data this one
                // received.
                runOnUiThread(() -> {
                    final Intent intent = new Intent(RegistrationActivity.this, DocumentsActivity.class);
                    final Bundle bundle = new Bundle();
                    bundle.putString("email", email);
                    bundle.putParcelable("oauth-user-data", oauthUserData);
                    intent.putExtras(bundle);
                    startActivity(intent);
                });
            }

            @Override
            public void onRegistrationFailed(boolean isFailBecauseIdNumberUsed) {
                hideProgress();

                // A used ID number is reported on the ID field itself; that error stays until the
                // next edit of the field, when its watcher clears it for a valid value.
                if (isFailBecauseIdNumberUsed) {
                    idNumberTextInputLayout.setErrorEnabled(true);
                    idNumberTextInputLayout.setError(getString(R.string.error_id_number_used));
                } else {
                    // Any other failure shows a dialog with no title and the server-not-responding
                    // message; its only button just dismisses it and leaves the form as it is.
                    new AlertDialog.Builder(RegistrationActivity.this)
                            .setTitle("")
                            .setMessage(getString(R.string.server_not_respond))
                            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .show();
                }
            }
        };

        // The success and error handlers both wrap the same callback and decide which of its two
        // methods to call; the result of subscribe is not kept.
        registrationRepository.apiService.checkIdCardNumber(idNumber).subscribe(
                new CurrentUserManager.RegistrationSuccessHandler(callback),
                new CurrentUserManager.RegistrationErrorHandler(callback));
    }

    /**
     * Nothing happens when no view has focus, because there is then no window token to pass to the
     * input method manager.
     */
    private void hideKeyboard() {
        final View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Converts the displayed gender back to "M", "F" or "" with the same array order used when
     * restoring, then writes every field's raw text, including text that fails validation.
     */
    final void savePreferences() {
        String gender = "";
        final String[] genderArray = getResources().getStringArray(R.array.gender_array);
        final String genderEditTextValue = genderEditText.getText().toString();
        if (genderArray[0].equals(genderEditTextValue)) {
            gender = "M";
        } else if (genderArray[1].equals(genderEditTextValue)) {
            gender = "F";
        }
        preferencesEditor.putString("last_name", lastNameEditText.getText().toString());
        preferencesEditor.putString("first_name", firstNameEditText.getText().toString());
        preferencesEditor.putString("contact_email", contactEmailEditText.getText().toString());
        preferencesEditor.putString("gender", gender);
        preferencesEditor.putString("birth", birthdayEditText.getText().toString());
        preferencesEditor.putString("id_card", idNumberEditText.getText().toString());
        preferencesEditor.putString("phone", mobileEditText.getText().toString());
        preferencesEditor.putString("address", addressEditText.getText().toString());
        // apply commits to memory at once and writes to disk in the background, so the values are
        // visible to the next read of these preferences.
        preferencesEditor.apply();
    }

    final boolean isFirstNameFilled() {
        return firstNameEditText.length() > 0;
    }

    final boolean isLastNameFilled() {
        return lastNameEditText.length() > 0;
    }

    final boolean isContactEmailValid() {
        return Patterns.EMAIL_ADDRESS.matcher(contactEmailEditText.getText().toString()).matches();
    }

    final boolean isIdNumberValid() {
        // The pattern is anchored at both ends, so find here only succeeds when the whole text
        // matches: "AB12" passes, while "AB-12" and "" fail.
        final Pattern pattern = Pattern.compile("^[A-Za-z0-9]+$");
        return pattern.matcher(idNumberEditText.getText().toString()).find();
    }

    // Accepts 9 to 16 characters
    final boolean isMobileValid() {
        // Length counts every character, spaces and signs included, so "+33 612345" (10
        // characters) passes while "12345678" (8) fails.
        return mobileEditText.length() > 8 && mobileEditText.length() < 17;
    }

    /**
     * Only checks that the field is not empty; specialCharacterFilter limits which characters can
     * be typed.
     */
    final boolean isAddressFilled() {
        return addressEditText.length() > 0;
    }
}
