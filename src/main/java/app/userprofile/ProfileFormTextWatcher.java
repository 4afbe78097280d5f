/*
 * Text watcher for the profile form's inputs that reports each finished edit to
 * ProfileFormFragment.onFormChanged. kind selects the behaviour: 0 to 4 only notify, and any other
 * value first clears the error on errorLayout and then notifies. The before-change and on-change
 * callbacks read kind and do nothing else.
 */
package app.userprofile;

import android.text.Editable;
import android.text.TextWatcher;

import com.lanvoza.registration.registrationinfo.ProfileFormFragment;

public final class ProfileFormTextWatcher implements TextWatcher {
    public final int kind;
    public final ProfileFormFragment fragment;

    public ProfileFormTextWatcher(ProfileFormFragment profileFormFragment, int kind) {
        this.kind = kind;
        this.fragment = profileFormFragment;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        ProfileFormFragment profileFormFragment = this.fragment;
        switch (this.kind) {
            // The error is cleared before onFormChanged runs, so that call sees errorLayout with
            // no error set.
            default: {
                profileFormFragment.getBinding().errorLayout.setError(null);
                ProfileFormFragment.onFormChanged(profileFormFragment);
                return;
            }
            // Cases 4 down to 0 do the same work. kind only tells these watchers apart from the
            // default one.
            case 4: {
                ProfileFormFragment.onFormChanged(profileFormFragment);
                return;
            }
            case 3: {
                ProfileFormFragment.onFormChanged(profileFormFragment);
                return;
            }
            case 2: {
                ProfileFormFragment.onFormChanged(profileFormFragment);
                return;
            }
            case 1: {
                ProfileFormFragment.onFormChanged(profileFormFragment);
                return;
            }
            case 0: {
                ProfileFormFragment.onFormChanged(profileFormFragment);
                return;
            }
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        int kind = this.kind;
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        int kind = this.kind;
    }
}
