/*
 * Renders each wallet order as a list row with four text lines: payment type, amount in NT$, an id
 * line and a date. The adapter's fixed state picks the date and the colours: unpaid rows show the
 * due date with a failure colour on it, and paid rows show the pay time with every line in the
 * muted prompt colour. Row views are cached in an OrderRowViews tag so that recycled rows skip the
 * view lookups.
 */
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
import com.lanvoza.R;

public final class WalletOrderAdapter extends ArrayAdapter {

    public final PaymentState state;

    /**
     * Resource id 0 is passed because getView inflates its own layout and never uses the default
     * one.
     */
    public WalletOrderAdapter(Context context, ArrayList orders, PaymentState state) {
        super(context, 0, orders);
        this.state = state;
    }

    @Override
    public final View getView(int pos, View convertView, ViewGroup parent) {
        View view;
        OrderRowViews views;
        if (convertView == null) {
            // Passing parent with false applies the parent's layout params without attaching the
            // view; the list attaches it itself.
            view = LayoutInflater.from(getContext()).inflate(R.layout.item_wallet_order, parent, false);
            views = new OrderRowViews(
                (TextView) view.findViewById(R.id.wallet_order_type),
                (TextView) view.findViewById(R.id.wallet_order_amount),
                (TextView) view.findViewById(R.id.wallet_order_id),
                (TextView) view.findViewById(R.id.wallet_order_date));
            view.setTag(views);
        } else {
            view = convertView;
            Object tag = convertView.getTag();
            // If a recycled view's tag is not an OrderRowViews, views is null and the row is
            // returned without being filled.
            views = tag instanceof OrderRowViews ? (OrderRowViews) tag : null;
        }
        WalletOrder order = (WalletOrder) getItem(pos);
        if (order != null && views != null) {
            String paymentLabel;
            Context context = getContext();
            WalletPaymentType type = order.getPaymentType();
            // A missing type is logged and shown as an empty label instead of throwing.
            if (type == null) {
                Logger.instance.log("wallet payment type is null");
                paymentLabel = "";
            } else {
                switch (type) {
                    case ATM: paymentLabel = context.getString(R.string.wallet_order_atm); break;
                    case JKO: paymentLabel = context.getString(R.string.wallet_order_jko); break;
                    case CVS: paymentLabel = context.getString(R.string.wallet_order_cvs); break;
                    // Any other enum constant throws here.
                    default: throw new NoWhenBranchMatchedException();
                }
            }
            views.typeView.setText(paymentLabel);

            Context context2 = getContext();
            int amount = order.getAmount();
            // For an amount of 150 this reads: amount label, separator, then NT$150.
            String amountText = context2.getString(R.string.wallet_order_amount_label)
                + context2.getString(R.string.label_separator)
                + "NT$" + amount;
            views.amountView.setText(amountText);

            Context context3 = getContext();
            String payCode = order.getId();
            // The empty delimiter makes this plain concatenation: pay code label, separator, then
            // the order id.
            String idText = String.join("",
                context3.getString(R.string.wallet_order_pay_code_label), context3.getString(R.string.label_separator), payCode);
            views.idView.setText(idText);

            // Any state other than UNPAID, including null, takes the paid branch.
            if (state == PaymentState.UNPAID) {
                Context context4 = getContext();
                String dueDate = order.getDueDate();
                views.dateView.setText(context4.getString(R.string.wallet_order_due_label)
                    + context4.getString(R.string.label_separator) + DensityUtils.formatDate(dueDate));
                views.typeView.setTextColor(ContextCompat.getColor(getContext(), R.color.wallet_price_text));
                views.amountView.setTextColor(ContextCompat.getColor(getContext(), R.color.wallet_price_text));
                views.idView.setTextColor(ContextCompat.getColor(getContext(), R.color.wallet_price_text));
                // For unpaid orders only the date line gets the failure colour, which sets the due
                // date apart from the rest of the row.
                views.dateView.setTextColor(ContextCompat.getColor(getContext(), R.color.status_dialog_fail));
            } else {
                Context context5 = getContext();
                String payTime = order.getPayTime();
                views.dateView.setText(context5.getString(R.string.wallet_order_paid_label)
                    + context5.getString(R.string.label_separator) + DensityUtils.formatDate(payTime));
                views.typeView.setTextColor(ContextCompat.getColor(getContext(), R.color.payment_type_prompt_text));
                views.amountView.setTextColor(ContextCompat.getColor(getContext(), R.color.payment_type_prompt_text));
                views.idView.setTextColor(ContextCompat.getColor(getContext(), R.color.payment_type_prompt_text));
                views.dateView.setTextColor(ContextCompat.getColor(getContext(), R.color.payment_type_prompt_text));
            }
        }
        return view;
    }
}
