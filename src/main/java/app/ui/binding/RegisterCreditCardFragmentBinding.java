/*
 * Wraps an already inflated view and resolves its toolbar, card form, link text and submit button
 * by id. This happens in the private constructor, which is reached only through bind.
 * requireViewById throws instead of returning null when an id is absent, so any binding that is
 * returned has every field set.
 */
package app.ui.binding;

import android.view.View;
import com.google.android.material.textview.MaterialTextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.lanvoza.R;

import tech.velreto.tpdirect.api.TPDForm;

/** View binding of the card registration screen (layout register_credit_card_fragment). */
public final class RegisterCreditCardFragmentBinding implements ViewBinding {
    public final View rootView;
    public final Toolbar toolbar;
    public final TPDForm cardForm;
    public final MaterialTextView linkText;
    public final MaterialButton submitButton;

    private RegisterCreditCardFragmentBinding(View root) {
        this.rootView = root;
        // View.requireViewById needs API level 28 or later.
        this.toolbar = root.requireViewById(R.id.toolbar);
        this.cardForm = root.requireViewById(R.id.cardForm);
        this.linkText = root.requireViewById(R.id.linkText);
        this.submitButton = root.requireViewById(R.id.submitButton);
    }

    public static RegisterCreditCardFragmentBinding bind(View root) {
        return new RegisterCreditCardFragmentBinding(root);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
