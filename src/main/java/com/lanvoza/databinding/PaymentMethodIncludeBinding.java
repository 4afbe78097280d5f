/*
 * Binds the three views of a payment method row: icon, name and detail. The only way in is bind,
 * on a root created elsewhere.
 */
package com.lanvoza.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.lanvoza.R;

/** View binding of the payment method row (layout payment_method_include; PaymentMethodFragment). */
public final class PaymentMethodIncludeBinding implements ViewBinding {
    public final View rootView;
    public final ImageView paymentMethodIcon;
    public final TextView paymentMethodName;
    public final TextView paymentMethodDetail;

    /**
     * requireViewById throws IllegalArgumentException when an id is not found, so a built binding
     * never holds null views.
     */
    private PaymentMethodIncludeBinding(View root) {
        this.rootView = root;
        this.paymentMethodIcon = root.requireViewById(R.id.paymentMethodIcon);
        this.paymentMethodName = root.requireViewById(R.id.paymentMethodName);
        this.paymentMethodDetail = root.requireViewById(R.id.paymentMethodDetail);
    }

    /**
     * rootView is a plain View, so the row's root may be any view type.
     */
    public static PaymentMethodIncludeBinding bind(View root) {
        return new PaymentMethodIncludeBinding(root);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
