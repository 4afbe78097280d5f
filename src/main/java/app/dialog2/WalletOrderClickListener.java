/*
 * Opens a detail dialog when a wallet order row is tapped. It fills a custom layout with payment
 * instructions that depend on the payment type, plus the amount, the order id and a date line. The
 * fragment's payment state decides whether the due date or the pay time is shown. For unpaid JKO
 * orders it also replaces the OK button with a pay-with-JKO button and adds a cancel button. The
 * dialog is built from the fragment's activity and set to wrap its content once it is showing.
 */
package app.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.TextView;

import com.lanvoza.model.domain.WalletOrder;
import com.lanvoza.model.domain.WalletPaymentType;

import app.util.DensityUtils;


import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import androidx.core.content.ContextCompat;
import com.lanvoza.R;

public final class WalletOrderClickListener implements AdapterView.OnItemClickListener {

    public final WalletOrdersFragment fragment;
    public final WalletOrderAdapter adapter;

    public WalletOrderClickListener(WalletOrderAdapter adapter, WalletOrdersFragment fragment) {
        this.adapter = adapter;
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        WalletOrder order = (WalletOrder) adapter.getItem(position);
        // A null order opens no dialog.
        if (order != null) {
            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(fragment.requireActivity());
            View rootView = fragment.getLayoutInflater().inflate(R.layout.dialog_wallet_order_detail, null);
            builder.setView(rootView);
            // For unpaid JKO orders this button is replaced below, because a second
            // setPositiveButton overrides the first.
            builder.setPositiveButton(R.string.payment_button_ok, new DialogDismissListener(0));
            TextView paymentTypeTitle = (TextView) rootView.findViewById(R.id.wallet_order_detail_type_title);
            TextView paymentInfo = (TextView) rootView.findViewById(R.id.wallet_order_detail_payment_info);
            TextView dueDateLabel = (TextView) rootView.findViewById(R.id.wallet_order_detail_due_label);
            TextView dueDate = (TextView) rootView.findViewById(R.id.wallet_order_detail_due_date);
            TextView amount = (TextView) rootView.findViewById(R.id.wallet_order_amount);
            TextView orderId = (TextView) rootView.findViewById(R.id.wallet_order_id);

            WalletPaymentType paymentType = order.getPaymentType();
            // A null type leaves the title and info views as the layout defines them.
            if (paymentType != null) {
                switch (paymentType) {
                    case ATM:
                        paymentTypeTitle.setText(R.string.wallet_order_detail_atm_title);
                        String bankName = order.getBank();
                        String payCode = order.getPayCode();
                        // the pay code is shown in blocks of four characters
                        StringBuilder group = new StringBuilder();
                        int startIdx = 0;
                        // Full blocks come first: a 10-character code gives groupCount 2, so its
                        // first eight characters become two blocks of four.
                        int groupCount = payCode.length() / 4;
                        int i = 0;
                        while (i < groupCount) {
                            if (i > 0) {
                                group.append(" ");
                            }
                            int endIdx = startIdx + 4;
                            group.append(payCode.substring(startIdx, endIdx));
                            startIdx += 4;
                            i++;
                        }
                        // Leftover characters form a final, shorter block, with a space before it
                        // only if a full block came first. So 1234567890 becomes 1234 5678 90, and
                        // a 3-character code is shown unchanged.
                        if (payCode.length() % 4 > 0) {
                            if (payCode.length() / 4 > 0) {
                                group.append(" ");
                            }
                            group.append(payCode.substring(startIdx, payCode.length()));
                        }
                        // The bank name sits on its own line above the grouped code.
                        paymentInfo.setText(bankName + "\n" + group.toString());
                        break;
                    case CVS:
                        paymentTypeTitle.setText(R.string.wallet_order_detail_cvs_title);
                        String cvsPayCode = order.getPayCode();
                        paymentInfo.setText(cvsPayCode);
                        break;
                    case JKO:
                        paymentTypeTitle.setText(R.string.payment_type_jko);
                        // JKO shows no payment info, so that line is hidden.
                        paymentInfo.setVisibility(View.GONE);
                        break;
                }
            }

            // Only UNPAID shows the due date; every other state, including null, shows the pay
            // time.
            if (fragment.getPaymentState() == PaymentState.UNPAID) {
                dueDateLabel.setText(R.string.wallet_order_due_label);
                Context ctx = fragment.requireContext();
                dueDateLabel.setTextColor(ContextCompat.getColor(ctx, R.color.status_dialog_fail));
                String dueDateValue = order.getDueDate();
                dueDate.setText(DensityUtils.formatDate(dueDateValue));
                Context ctx2 = fragment.requireContext();
                dueDate.setTextColor(ContextCompat.getColor(ctx2, R.color.status_dialog_fail));
            } else {
                dueDateLabel.setText(R.string.wallet_order_paid_label);
                Context ctx = fragment.requireContext();
                dueDateLabel.setTextColor(ContextCompat.getColor(ctx, R.color.payment_hint_bullet));
                String payTime = order.getPayTime();
                dueDate.setText(DensityUtils.formatDate(payTime));
                Context ctx2 = fragment.requireContext();
                dueDate.setTextColor(ContextCompat.getColor(ctx2, R.color.wallet_price_text));
            }

            // Only unpaid JKO orders get the pay action; JkoPayClickListener receives both the
            // fragment and the order.
            if (fragment.getPaymentState() == PaymentState.UNPAID && order.getPaymentType() == WalletPaymentType.JKO) {
                builder.setNegativeButton(R.string.account_logout_cancel, new DialogDismissListener(1));
                builder.setPositiveButton(R.string.wallet_order_pay_with_jko, new JkoPayClickListener(fragment, order));
            }

            // The amount is shown with an NT$ prefix and no grouping separators, for example
            // NT$1500.
            String amountText = "NT$" + order.getAmount();
            amount.setText(amountText);
            orderId.setText(order.getId());
            Dialog dialog = builder.create();
            dialog.show();
            Window window = dialog.getWindow();
            if (window != null) {
                // Both dimensions are set to wrap content once the dialog is showing.
                window.setLayout(-2, -2);
            }
        }
    }
}
