/*
 * Wraps an already inflated receipt-order layout so callers reach its order list through a typed
 * final field instead of repeated lookups. bind is the only way to build an instance.
 */
package com.lanvoza.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.lanvoza.R;

/** View binding of layout/receipt_order_layout.xml: the car receipt's orders (included by landalio_receipt_fragment). */
public final class ReceiptOrderLayoutBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final RecyclerView ordersRecycler;

    private ReceiptOrderLayoutBinding(LinearLayout rootView, RecyclerView ordersRecycler) {
        this.rootView = rootView;
        this.ordersRecycler = ordersRecycler;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ReceiptOrderLayoutBinding bind(View root) {
        // The list is looked up once. A null result means the tree lacks orders_recycler, and bind
        // then throws NullPointerException before anything is built.
        RecyclerView ordersRecycler = root.findViewById(R.id.orders_recycler);
        if (ordersRecycler == null) {
            throw new NullPointerException("Missing required view in layout receipt_order_layout");
        }
        // The cast requires the layout's top element to be a LinearLayout. Any other root type
        // throws ClassCastException.
        return new ReceiptOrderLayoutBinding((LinearLayout) root, ordersRecycler);
    }
}
