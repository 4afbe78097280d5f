/*
 * Binds the payment sheet layout by resolving every view in the private constructor with
 * View.requireViewById. The plan header and the payment method row are grouped into nested
 * holders, and each holder resolves its own children inside the sub-view it is given. bind only
 * wraps construction. A missing id therefore surfaces as the IllegalArgumentException that
 * requireViewById throws, not as a NullPointerException.
 */
package com.lanvoza.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.lanvoza.R;

/**
 * View binding of the WeMo Pass promotion payment sheet (layout fragment_wemo_pass_promotion_payment;
 * PromotionPaymentFragment, VipPlansBinder): plan header and list, discount texts, the payment
 * method row, the terms text and the pay button.
 */
public final class FragmentWemoPassPromotionPaymentBinding implements ViewBinding {

    /** The payment method row: icon, title, value (card number or balance), status and warning. */
    public static final class PaymentMethodRow {
        public final View paymentMethod;
        public final ImageView paymentMethodIcon;
        public final TextView paymentMethodTitle;
        public final TextView paymentMethodValue;
        public final TextView paymentMethodStatus;
        public final ImageView paymentMethodWarningIcon;

        /**
         * Package-private and resolved from row, so the five child ids only need to be found
         * within that row view.
         */
        PaymentMethodRow(View row) {
            this.paymentMethod = row;
            // The child's type comes from the field it is assigned to; a different view class
            // under paymentMethodIcon fails here with ClassCastException.
            this.paymentMethodIcon = row.requireViewById(R.id.paymentMethodIcon);
            this.paymentMethodTitle = row.requireViewById(R.id.paymentMethodTitle);
            this.paymentMethodValue = row.requireViewById(R.id.paymentMethodValue);
            this.paymentMethodStatus = row.requireViewById(R.id.paymentMethodStatus);
            this.paymentMethodWarningIcon = row.requireViewById(R.id.paymentMethodWarningIcon);
        }
    }

    /** The plan header: its title and the plan list. */
    public static final class PlanHeader {
        public final TextView headerText;
        public final RecyclerView planList;

        /**
         * Looks up headerText and planList inside the header view rather than the whole layout, so
         * the search is limited to that subtree.
         */
        PlanHeader(View header) {
            this.headerText = header.requireViewById(R.id.headerText);
            this.planList = header.requireViewById(R.id.planList);
        }
    }

    /**
     * Kept as plain View with no cast, so this binding accepts any root class.
     */
    public final View rootView;
    public final MaterialToolbar header;
    public final View footer;
    public final TextView discountLabel;
    public final PlanHeader planHeader;
    public final TextView returnNotice;
    public final TextView voucherTitle;
    public final TextView tripDiscountText;
    public final PaymentMethodRow paymentMethod;
    public final TextView termsTv;
    public final MaterialButton paymentBtn;

    private FragmentWemoPassPromotionPaymentBinding(View root) {
        this.rootView = root;
        // Lookups run in field order, so the first missing id in this sequence is the one
        // reported.
        this.header = root.requireViewById(R.id.header);
        this.footer = root.requireViewById(R.id.footer);
        this.discountLabel = root.requireViewById(R.id.discountLabel);
        // planHeader is found in root first, and then its two children are found within it; a
        // missing planHeader fails before either child is searched.
        this.planHeader = new PlanHeader(root.requireViewById(R.id.planHeader));
        this.returnNotice = root.requireViewById(R.id.returnNotice);
        this.voucherTitle = root.requireViewById(R.id.voucherTitle);
        this.tripDiscountText = root.requireViewById(R.id.tripDiscountText);
        // The same two-step lookup applies: the row is located in root, and then its children are
        // located inside the row.
        this.paymentMethod = new PaymentMethodRow(root.requireViewById(R.id.paymentMethod));
        this.termsTv = root.requireViewById(R.id.termsTv);
        this.paymentBtn = root.requireViewById(R.id.paymentBtn);
    }

    /**
     * The only public way to create the binding. It does no work of its own beyond running the
     * constructor's lookups.
     */
    public static FragmentWemoPassPromotionPaymentBinding bind(View root) {
        return new FragmentWemoPassPromotionPaymentBinding(root);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
