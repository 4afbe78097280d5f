package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.lanvoza.R;

/**
 * View binding of layout/profile_form_fragment.xml (ProfileFormFragment). The form's helpers read
 * some views under a second name: emailInput = editTextEmail, errorLayout = inputEmail (the e-mail
 * error), dateText = editTextBirthday.
 */
public final class ProfileFormFragmentBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final MaterialToolbar toolbar;
    public final TextInputLayout inputEmail;
    public final TextInputEditText editTextEmail;
    public final TextInputEditText editTextLastName;
    public final TextInputEditText editTextFirstName;
    public final TextInputLayout genderInputLayout;
    public final TextInputEditText editTextGender;
    public final TextInputLayout birthdayInputLayout;
    public final TextInputEditText editTextBirthday;
    public final TextInputEditText idCardInput;
    public final TextInputEditText editTextPassport;
    public final TextView optionText;
    public final TextInputEditText editTextAddress;
    public final MaterialButton submitButton;
    public final TextInputEditText emailInput;
    public final TextInputLayout errorLayout;
    public final TextView dateText;

    private ProfileFormFragmentBinding(LinearLayout rootView, MaterialToolbar toolbar, TextInputLayout inputEmail,
            TextInputEditText editTextEmail, TextInputEditText editTextLastName, TextInputEditText editTextFirstName,
            TextInputLayout genderInputLayout, TextInputEditText editTextGender, TextInputLayout birthdayInputLayout,
            TextInputEditText editTextBirthday, TextInputEditText idCardInput, TextInputEditText editTextPassport,
            TextView optionText, TextInputEditText editTextAddress, MaterialButton submitButton) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.inputEmail = inputEmail;
        this.editTextEmail = editTextEmail;
        this.editTextLastName = editTextLastName;
        this.editTextFirstName = editTextFirstName;
        this.genderInputLayout = genderInputLayout;
        this.editTextGender = editTextGender;
        this.birthdayInputLayout = birthdayInputLayout;
        this.editTextBirthday = editTextBirthday;
        this.idCardInput = idCardInput;
        this.editTextPassport = editTextPassport;
        this.optionText = optionText;
        this.editTextAddress = editTextAddress;
        this.submitButton = submitButton;
        this.emailInput = editTextEmail;
        this.errorLayout = inputEmail;
        this.dateText = editTextBirthday;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ProfileFormFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ProfileFormFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.profile_form_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ProfileFormFragmentBinding bind(View root) {
        MaterialToolbar toolbar = root.findViewById(R.id.toolbar);
        TextInputLayout inputEmail = root.findViewById(R.id.input_email);
        TextInputEditText editTextEmail = root.findViewById(R.id.edit_text_email);
        TextInputEditText editTextLastName = root.findViewById(R.id.edit_text_last_name);
        TextInputEditText editTextFirstName = root.findViewById(R.id.edit_text_first_name);
        TextInputLayout genderInputLayout = root.findViewById(R.id.gender_input_layout);
        TextInputEditText editTextGender = root.findViewById(R.id.edit_text_gender);
        TextInputLayout birthdayInputLayout = root.findViewById(R.id.birthday_input_layout);
        TextInputEditText editTextBirthday = root.findViewById(R.id.edit_text_birthday);
        TextInputEditText idCardInput = root.findViewById(R.id.id_card_input);
        TextInputEditText editTextPassport = root.findViewById(R.id.edit_text_passport);
        TextView optionText = root.findViewById(R.id.option_text);
        TextInputEditText editTextAddress = root.findViewById(R.id.edit_text_address);
        MaterialButton submitButton = root.findViewById(R.id.submit_button);
        if (toolbar == null || inputEmail == null || editTextEmail == null || editTextLastName == null || editTextFirstName == null
                || genderInputLayout == null || editTextGender == null || birthdayInputLayout == null || editTextBirthday == null
                || idCardInput == null || editTextPassport == null || optionText == null || editTextAddress == null || submitButton == null) {
            throw new NullPointerException("Missing required view in layout profile_form_fragment");
        }
        return new ProfileFormFragmentBinding((LinearLayout) root, toolbar, inputEmail, editTextEmail, editTextLastName,
                editTextFirstName, genderInputLayout, editTextGender, birthdayInputLayout, editTextBirthday, idCardInput,
                editTextPassport, optionText, editTextAddress, submitButton);
    }
}
