/*
 * Looks up the views of the VIP plans bottom sheet by ID and keeps them in final fields. The
 * payment-method row and the plan list are grouped into small holder objects. inflate builds the
 * layout and hands its root to bind, which finds every view and throws a NullPointerException if
 * any one is absent. Only after that check does it build the holders and the binding. Nothing here
 * changes after construction, so one binding stays valid for as long as its root view does.
 */
package com.lanvoza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.lanvoza.R;

/**
 * View binding of layout/vip_plans_bottom_sheet.xml (VipPlansBottomSheetFragment: the plan list,
 * the payment-method row and the confirm/close buttons).
 */
public final class VipPlansBottomSheetBinding implements ViewBinding {
    /** The payment-method row: icon, title, value, warning icon and status text. */
    public static final class PaymentMethodRow {
        /**
         * Each field of the row is set once by bind and is never null, since bind throws before
         * building the row if any of its six views is missing.
         */
        public final ConstraintLayout container;
        public final ImageView iconImage;
        public final TextView titleText;
        public final TextView valueText;
        public final ImageView warningIcon;
        public final TextView statusText;

        PaymentMethodRow(ConstraintLayout container, ImageView iconImage, TextView titleText, TextView valueText, ImageView warningIcon, TextView statusText) {
            this.container = container;
            this.iconImage = iconImage;
            this.titleText = titleText;
            this.valueText = valueText;
            this.warningIcon = warningIcon;
            this.statusText = statusText;
        }
    }

    /** The plan list. */
    public static final class PlanList {
        public final RecyclerView recyclerView;

        PlanList(RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
        }
    }

    public final LinearLayout rootView;
    public final ImageView closeButton;
    public final PlanList planList;
    public final PaymentMethodRow paymentMethod;
    public final Button confirmButton;

    /**
     * Private, so bind is the only caller, and every view it passes has already passed the null
     * check.
     */
    private VipPlansBottomSheetBinding(LinearLayout rootView, ImageView closeButton, PlanList planList, PaymentMethodRow paymentMethod, Button confirmButton) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.planList = planList;
        this.paymentMethod = paymentMethod;
        this.confirmButton = confirmButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * The layout is inflated with attachToParent false, so parent only supplies layout params, and
     * the root is added by addView afterwards; when attachToParent is true, parent must not be
     * null or addView throws.
     */
    public static VipPlansBottomSheetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.vip_plans_bottom_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static VipPlansBottomSheetBinding bind(View root) {
        ImageView closeButton = root.findViewById(R.id.close_button);
        RecyclerView recyclerView = root.findViewById(R.id.plan_recycler_view);
        ConstraintLayout container = root.findViewById(R.id.payment_method_container);
        ImageView iconImage = root.findViewById(R.id.payment_method_icon);
        TextView titleText = root.findViewById(R.id.payment_method_title);
        TextView valueText = root.findViewById(R.id.payment_method_value);
        ImageView warningIcon = root.findViewById(R.id.payment_method_warning);
        TextView statusText = root.findViewById(R.id.payment_method_status);
        Button confirmButton = root.findViewById(R.id.confirm_button);
        // All nine lookups run before this single check, so the message does not say which ID was
        // missing; any absent view stops the binding from being built.
        if (closeButton == null || recyclerView == null || container == null || iconImage == null || titleText == null
                || valueText == null || warningIcon == null || statusText == null || confirmButton == null) {
            throw new NullPointerException("Missing required view in layout vip_plans_bottom_sheet");
        }
        // The cast requires the layout's root to be a LinearLayout; any other root type throws
        // ClassCastException here.
        return new VipPlansBottomSheetBinding((LinearLayout) root, closeButton, new PlanList(recyclerView),
                new PaymentMethodRow(container, iconImage, titleText, valueText, warningIcon, statusText), confirmButton);
    }
}
