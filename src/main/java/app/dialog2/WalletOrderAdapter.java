package app.dialog2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.lanvoza.model.domain.WalletOrder;
import com.lanvoza.model.domain.WalletPaymentType;


import app.util.DensityUtils;

import androidx.core.content.ContextCompat;

import logging.Logger;

import java.util.ArrayList;

import kotlin.NoWhenBranchMatchedException;

/**
 * List adapter for wallet orders. state decides whether each row shows the due date or the pay
 * time, and which colours are used.
 */
public final class WalletOrderAdapter extends ArrayAdapter {

    public final PaymentState state;

    public WalletOrderAdapter(Context context, ArrayList orders, PaymentState state) {
        super(context, 0, orders);
        this.state = state;
    }

    @Override
    public final View getView(int pos, View convertView, ViewGroup parent) {
        View view;
        OrderRowViews views;
        // New rows are inflated once and keep their OrderRowViews in the tag; recycled rows reuse
        // it.
        if (convertView == null) {
            view = LayoutInflater.from(getContext()).inflate(2131493084, parent, false);
            views = new OrderRowViews(
                (TextView) view.findViewById(2131298405),
                (TextView) view.findViewById(2131298395),
                (TextView) view.findViewById(2131298403),
                (TextView) view.findViewById(2131298398));
            view.setTag(views);
        } else {
            view = convertView;
            Object tag = convertView.getTag();
            // A recycled view without the holder tag gets a null holder, and the row is then
            // returned unfilled.
            views = tag instanceof OrderRowViews ? (OrderRowViews) tag : null;
        }
        WalletOrder order = (WalletOrder) getItem(pos);
        if (order != null && views != null) {
            String paymentLabel;
            Context context = getContext();
            WalletPaymentType type = order.getPaymentType();
            // A missing payment type is logged and shown as an empty label rather than failing the
            // row.
            if (type == null) {
                Logger.instance.log("wallet payment type is null");
                paymentLabel = "";
            } else {
                switch (type) {
                    case ATM: paymentLabel = context.getString(2131953832); break;
                    case JKO: paymentLabel = context.getString(2131953834); break;
                    case CVS: paymentLabel = context.getString(2131953833); break;
                    // Any other enum value throws, so new payment types need a case here.
                    default: throw new NoWhenBranchMatchedException();
                }
            }
            views.typeView.setText(paymentLabel);

            Context context2 = getContext();
            int amount = order.getAmount();
            // Label, separator, then "NT$" and the amount; an amount of 150 ends in "NT$150".
            String amountText = context2.getString(2131953826)
                + context2.getString(2131951879)
                + "NT$" + amount;
            views.amountView.setText(amountText);

            Context context3 = getContext();
            String payCode = order.getId();
            String idText = String.join("",
                context3.getString(2131953830), context3.getString(2131951879), payCode);
            views.idView.setText(idText);

            // Colours are set in both branches because recycled rows keep the previous row's
            // colours. Unpaid rows give the date its own colour; the other branch uses one colour
            // throughout.
            if (state == PaymentState.UNPAID) {
                Context context4 = getContext();
                String dueDate = order.getDueDate();
                views.dateView.setText(context4.getString(2131953829)
                    + context4.getString(2131951879) + DensityUtils.formatDate(dueDate));
                views.typeView.setTextColor(ContextCompat.getColor(getContext(), 2131099691));
                views.amountView.setTextColor(ContextCompat.getColor(getContext(), 2131099691));
                views.idView.setTextColor(ContextCompat.getColor(getContext(), 2131099691));
                views.dateView.setTextColor(ContextCompat.getColor(getContext(), 2131100501));
            } else {
                Context context5 = getContext();
                String payTime = order.getPayTime();
                views.dateView.setText(context5.getString(2131953831)
                    + context5.getString(2131951879) + DensityUtils.formatDate(payTime));
                views.typeView.setTextColor(ContextCompat.getColor(getContext(), 2131099685));
                views.amountView.setTextColor(ContextCompat.getColor(getContext(), 2131099685));
                views.idView.setTextColor(ContextCompat.getColor(getContext(), 2131099685));
                views.dateView.setTextColor(ContextCompat.getColor(getContext(), 2131099685));
            }
        }
        return view;
    }
}
