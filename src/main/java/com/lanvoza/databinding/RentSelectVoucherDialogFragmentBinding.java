/*
 * Binds the voucher-selection dialog's layout to typed fields: the app bar and its toolbar, the
 * no-voucher check box, the voucher list and the confirm button. inflate creates the views, using
 * the parent only as a source of layout params, and optionally attaches them. It then calls bind,
 * which resolves all five ids, rejects the set if any is missing, and returns a holder whose
 * fields never change.
 */
package com.lanvoza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.lanvoza.R;

/**
 * View binding of layout/rent_select_voucher_dialog_fragment.xml (SelectVoucherDialogFragment: the
 * rebate vouchers to pick from, the "no voucher" box and the confirm button).
 */
public final class RentSelectVoucherDialogFragmentBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final AppBarLayout appBar;
    public final MaterialToolbar toolbar;
    public final CheckBox noVoucherCheckBox;
    public final RecyclerView recyclerView;
    public final Button confirmButton;

    private RentSelectVoucherDialogFragmentBinding(LinearLayout rootView, AppBarLayout appBar, MaterialToolbar toolbar, CheckBox noVoucherCheckBox,
                                                   RecyclerView recyclerView, Button confirmButton) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.toolbar = toolbar;
        this.noVoucherCheckBox = noVoucherCheckBox;
        this.recyclerView = recyclerView;
        this.confirmButton = confirmButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static RentSelectVoucherDialogFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, so it returns the new root. Attaching happens
        // explicitly next, which keeps the return value the same whether or not a parent is given.
        View root = inflater.inflate(R.layout.rent_select_voucher_dialog_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RentSelectVoucherDialogFragmentBinding bind(View root) {
        // The XML ids carry a select_voucher_ prefix that the field names drop. Renaming an id in
        // the layout means changing the matching string here, not the field.
        AppBarLayout appBar = root.findViewById(R.id.select_voucher_app_bar);
        MaterialToolbar toolbar = root.findViewById(R.id.select_voucher_toolbar);
        CheckBox noVoucherCheckBox = root.findViewById(R.id.select_voucher_none);
        RecyclerView recyclerView = root.findViewById(R.id.select_voucher_list);
        Button confirmButton = root.findViewById(R.id.select_voucher_confirm);
        // A missing view aborts with NullPointerException naming only the layout. None of the five
        // references is ever null on a returned binding.
        if (appBar == null || toolbar == null || noVoucherCheckBox == null || recyclerView == null || confirmButton == null) {
            throw new NullPointerException("Missing required view in layout rent_select_voucher_dialog_fragment");
        }
        // The cast requires the layout's top element to be a LinearLayout.
        return new RentSelectVoucherDialogFragmentBinding((LinearLayout) root, appBar, toolbar, noVoucherCheckBox, recyclerView, confirmButton);
    }
}
