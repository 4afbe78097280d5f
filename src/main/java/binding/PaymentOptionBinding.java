/*
 * Holds the views of the payment option screen as public final fields, each set once in the
 * constructor from views the caller has already found. getRoot returns the RelativeLayout passed
 * in as rootView, which is what ViewBinding asks of every binding.
 */
package binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textview.MaterialTextView;

import app.ui.insurance.AppBarBinding;

/** View binding of the payment option screen (PaymentOptionActivity.createBinding builds it). */
public final class PaymentOptionBinding implements ViewBinding {
    public final RelativeLayout rootView;
    /** The app bar (first child) and its toolbar (second child). */
    public final AppBarBinding mainPage;
    public final MaterialButton payButton;
    public final MaterialTextView amountText;
    public final MaterialTextView titleText;
    public final MaterialTextView subtitleText;
    public final LinearLayout optionsContainer;
    /**
     * A ConstraintLayout Group, whose visibility applies to each view it references.
     */
    public final Group group;
    public final TextView resultButton;
    public final TextView cancelButton;
    public final SwitchMaterial optionSwitch;

    /**
     * Assigns each argument to the field of the same name without checks. The arguments come in
     * the same order as the field declarations.
     */
    public PaymentOptionBinding(RelativeLayout rootView, AppBarBinding mainPage, MaterialButton payButton,
            MaterialTextView amountText, MaterialTextView titleText, MaterialTextView subtitleText,
            LinearLayout optionsContainer, Group group, TextView resultButton, TextView cancelButton,
            SwitchMaterial optionSwitch) {
        this.rootView = rootView;
        this.mainPage = mainPage;
        this.payButton = payButton;
        this.amountText = amountText;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.optionsContainer = optionsContainer;
        this.group = group;
        this.resultButton = resultButton;
        this.cancelButton = cancelButton;
        this.optionSwitch = optionSwitch;
    }

    @Override
    public View getRoot() {
        // The same instance passed to the constructor, not a fresh lookup.
        return rootView;
    }
}
