/*
 * Carries the payment type screen's buttons, auto-pay toggle, add-card button, payment method
 * texts and a constraint Group in one object. It does no inflation or lookup; the public
 * constructor stores each view as given, and getRoot returns the ScrollView typed as such.
 */
package app.ui.binding;

import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;

/**
 * View binding of layout/payment_type_fragment.xml (PaymentTypeFragment: the user's payment type
 * and auto-pay state). PaymentTypeFragment looks the views up itself and builds it.
 */
public final class PaymentTypeBinding implements ViewBinding {
    public final ScrollView rootView;
    public final Button cancel;
    public final Button confirm;
    public final MaterialButton autopay;
    public final MaterialButton addCard;
    /**
     * A ConstraintLayout Group holds no children; it applies visibility and elevation to the views
     * it references, so hiding it hides those views together.
     */
    public final Group paymentMethodContainer;
    public final TextView planTitle;
    public final TextView paymentMethodIcon1;
    public final TextView paymentMethodIcon2;
    public final TextView paymentMethodIcon0;
    public final TextView label;
    public final TextView autopayStatus;
    public final TextView autopayDescription;

    /**
     * The icon parameters come in the order 1, 2, 0, not 0, 1, 2, and all three are TextView, so a
     * call written in numeric order compiles but fills the wrong fields.
     */
    public PaymentTypeBinding(ScrollView rootView, Button cancel, Button confirm, MaterialButton autopay, MaterialButton addCard,
                              Group paymentMethodContainer, TextView planTitle, TextView paymentMethodIcon1, TextView paymentMethodIcon2,
                              TextView paymentMethodIcon0, TextView label, TextView autopayStatus, TextView autopayDescription) {
        this.rootView = rootView;
        this.cancel = cancel;
        this.confirm = confirm;
        this.autopay = autopay;
        this.addCard = addCard;
        this.paymentMethodContainer = paymentMethodContainer;
        this.planTitle = planTitle;
        this.paymentMethodIcon1 = paymentMethodIcon1;
        this.paymentMethodIcon2 = paymentMethodIcon2;
        this.paymentMethodIcon0 = paymentMethodIcon0;
        this.label = label;
        this.autopayStatus = autopayStatus;
        this.autopayDescription = autopayDescription;
    }

    @Override
    public ScrollView getRoot() {
        return rootView;
    }
}
