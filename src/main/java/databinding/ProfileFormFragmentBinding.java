/*
 * Ties the views of the profile form layout to typed, final fields so that screens can reach them
 * without doing their own lookups. Both inflate paths inflate the layout and hand the new root to
 * bind. bind finds every view by id, refuses a layout that lacks any of them and builds the
 * binding through the private constructor. Because that constructor is private, bind is the only
 * way to get an instance, so every field of a built binding is non-null.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.lanvoza.R;

/**
 * View binding of layout/profile_form_fragment.xml (ProfileFormFragment): names, birthday, gender,
 * phone and emergency phone, and the submit button.
 */
public final class ProfileFormFragmentBinding implements ViewBinding {
    /**
     * The root passed to bind, cast to LinearLayout; getRoot returns it with that narrower type,
     * so callers need no cast.
     */
    public final LinearLayout rootView;
    public final MaterialToolbar toolbar;
    public final TextInputEditText lastNameEditText;
    public final TextInputEditText firstNameEditText;
    public final TextInputLayout birthdayInputLayout;
    public final TextInputEditText birthdayEditText;
    public final TextInputLayout genderInputLayout;
    public final TextInputEditText genderEditText;
    public final TextInputEditText phoneEditText;
    public final TextInputEditText emergencyPhoneEditText;
    public final MaterialButton submit;

    private ProfileFormFragmentBinding(LinearLayout rootView, MaterialToolbar toolbar, TextInputEditText lastNameEditText,
            TextInputEditText firstNameEditText, TextInputLayout birthdayInputLayout, TextInputEditText birthdayEditText,
            TextInputLayout genderInputLayout, TextInputEditText genderEditText, TextInputEditText phoneEditText,
            TextInputEditText emergencyPhoneEditText, MaterialButton submit) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.lastNameEditText = lastNameEditText;
        this.firstNameEditText = firstNameEditText;
        this.birthdayInputLayout = birthdayInputLayout;
        this.birthdayEditText = birthdayEditText;
        this.genderInputLayout = genderInputLayout;
        this.genderEditText = genderEditText;
        this.phoneEditText = phoneEditText;
        this.emergencyPhoneEditText = emergencyPhoneEditText;
        this.submit = submit;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ProfileFormFragmentBinding inflate(LayoutInflater inflater) {
        // With no parent, the inflated root gets no layout params from a container and stays
        // detached until the caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    public static ProfileFormFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false lets parent supply layout params without adding the view. It also makes
        // inflate return the layout's own root rather than parent, which is the view bind needs.
        View root = inflater.inflate(R.layout.profile_form_fragment, parent, false);
        // When attachToParent is true, parent must not be null, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ProfileFormFragmentBinding bind(View root) {
        // Each lookup searches root and its descendants, and the generic findViewById casts to the
        // local's type. A view of another class under one of these ids therefore fails here with
        // ClassCastException, before the null check.
        MaterialToolbar toolbar = root.findViewById(R.id.toolbar);
        TextInputEditText lastNameEditText = root.findViewById(R.id.last_name_edit_text);
        TextInputEditText firstNameEditText = root.findViewById(R.id.first_name_edit_text);
        TextInputLayout birthdayInputLayout = root.findViewById(R.id.birthday_input_layout);
        TextInputEditText birthdayEditText = root.findViewById(R.id.birthday_edit_text);
        TextInputLayout genderInputLayout = root.findViewById(R.id.gender_input_layout);
        TextInputEditText genderEditText = root.findViewById(R.id.gender_edit_text);
        TextInputEditText phoneEditText = root.findViewById(R.id.phone_edit_text);
        TextInputEditText emergencyPhoneEditText = root.findViewById(R.id.emergency_phone_edit_text);
        MaterialButton submit = root.findViewById(R.id.submit);
        // A single missing id rejects the whole binding; the message names the layout but not
        // which view was absent.
        if (toolbar == null || lastNameEditText == null || firstNameEditText == null || birthdayInputLayout == null
                || birthdayEditText == null || genderInputLayout == null || genderEditText == null || phoneEditText == null
                || emergencyPhoneEditText == null || submit == null) {
            throw new NullPointerException("Missing required view in layout profile_form_fragment");
        }
        // The cast assumes the layout's top view is a LinearLayout; any other root type throws
        // ClassCastException.
        return new ProfileFormFragmentBinding((LinearLayout) root, toolbar, lastNameEditText, firstNameEditText,
                birthdayInputLayout, birthdayEditText, genderInputLayout, genderEditText, phoneEditText,
                emergencyPhoneEditText, submit);
    }
}
