/*
 * Handles clicks on the edit-address screen. One listener class serves two buttons, told apart by
 * the int given at construction: action 0 pops the navigation back stack, and any other value
 * reads the address field and launches an update coroutine in the view model's scope.
 */
package account.ui;

import coroutines.CoroutineLauncher;

import android.text.Editable;
import android.view.View;

import androidx.lifecycle.ViewModelKt;


import com.lanvoza.account.settings.address.EditAddressFragment;

import kotlin.reflect.KProperty;

public final class AddressClickListener
implements View.OnClickListener {
    public final EditAddressFragment fragment;
    public final int actionType;

    public AddressClickListener(EditAddressFragment fragment, int i) {
        this.actionType = i;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        EditAddressFragment fragment = this.fragment;
        switch (this.actionType) {
            case 0: {
                androidx.navigation.fragment.FragmentKt.findNavController(fragment).popBackStack();
                break;
            }
            default: {
                Editable editable = fragment.getBinding().addressEditText.getText();
                // Stops quietly when the field has no text, so no update is launched.
                if (editable == null) break;
                String value = editable.toString();
                if (value == null) break;
                AddressViewModel viewModel = fragment.getViewModel();
                // Calling getClass() on the view model throws NullPointerException if the fragment
                // returned null, before any coroutine starts.
                viewModel.getClass();
                CoroutineLauncher.launch(ViewModelKt.getViewModelScope(viewModel), null, null, new UpdateAddressCoroutine(viewModel, value, null), 3);
            }
        }
    }
}
