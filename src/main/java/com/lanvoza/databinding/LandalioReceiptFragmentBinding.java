/*
 * Binds the receipt screen from a root that has already been inflated; there is no inflate method.
 * bind finds two compose views, a frame container and an included order layout. It throws if any
 * of the four is missing, then wraps the order layout in ReceiptOrderLayoutBinding. The root is
 * cast to ScrollView and returned by getRoot.
 */
package com.lanvoza.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import com.lanvoza.R;

/**
 * View binding of layout/landalio_receipt_fragment.xml (the car receipt, app.receipt.LandalioReceiptFragment):
 * the reservation's details, the payment method row's container, the order list and the contract/cancel buttons.
 */
public final class LandalioReceiptFragmentBinding implements ViewBinding {
    public final ScrollView rootView;
    public final ComposeView reservationComposeView;
    public final FrameLayout paymentContainer;
    public final ReceiptOrderLayoutBinding receiptOrderLayout;
    public final ComposeView composeView;

    /**
     * Private; only bind builds the object, after every argument has been found.
     */
    private LandalioReceiptFragmentBinding(ScrollView rootView, ComposeView reservationComposeView, FrameLayout paymentContainer,
            ReceiptOrderLayoutBinding receiptOrderLayout, ComposeView composeView) {
        this.rootView = rootView;
        this.reservationComposeView = reservationComposeView;
        this.paymentContainer = paymentContainer;
        this.receiptOrderLayout = receiptOrderLayout;
        this.composeView = composeView;
    }

    @Override
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * The root must be inflated elsewhere and must contain all four ids somewhere in its subtree.
     */
    public static LandalioReceiptFragmentBinding bind(View root) {
        ComposeView reservationComposeView = root.findViewById(R.id.reservation_compose_view);
        // The container is looked up under the id ride_history_wait_area_layout, which differs
        // from the field's name.
        FrameLayout paymentContainer = root.findViewById(R.id.ride_history_wait_area_layout);
        View receiptOrderLayout = root.findViewById(R.id.receipt_order_layout);
        ComposeView composeView = root.findViewById(R.id.compose_view);
        // One combined check for the four lookups; the message names only the layout.
        if (reservationComposeView == null || paymentContainer == null || receiptOrderLayout == null || composeView == null) {
            throw new NullPointerException("Missing required view in layout landalio_receipt_fragment");
        }
        // The nested binding is made only after the check. The cast throws ClassCastException if
        // the root is not a ScrollView.
        return new LandalioReceiptFragmentBinding((ScrollView) root, reservationComposeView, paymentContainer,
                ReceiptOrderLayoutBinding.bind(receiptOrderLayout), composeView);
    }
}
