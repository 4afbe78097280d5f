/*
 * Lists how a history record was paid, one row per payment source, in an item_receipt_line row
 * held by a ReceiptLineViewHolder. The constructor builds the rows once from the record type. A
 * rent record checks five amounts in a fixed order and may add an unpaid line last, a plan record
 * checks its own five amounts, and any other type stays empty. Binding shows paid lines as
 * negative amounts in blue and the unpaid line as a plain amount in red.
 */
package app.history;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import colors.ColorResolver;

import android.view.LayoutInflater;
import com.lanvoza.R;
import com.lanvoza.model.domain.RentHistory;
import com.lanvoza.model.domain.SpecialPlanHistory;
import com.lanvoza.model.entity.History;
import com.lanvoza.model.entity._SpecialPlanHistory;

import java.util.ArrayList;

public final class ReceiptLineAdapter extends RecyclerView.Adapter {
    /**
     * Rows in display order; built once in the constructor and only read afterwards.
     */
    public final ArrayList lines;

    public ReceiptLineAdapter(History history) {
        ArrayList arrayList = new ArrayList();
        this.lines = arrayList;
        switch (history.lookUpType()) {
            case RENT: {
                RentHistory rentHistory = (RentHistory) history;
                // Only strictly positive amounts get a row, so a source of zero or less is left
                // out. Example: credit 0 and wallet 30 yield a single wallet row.
                if (rentHistory.getCreditAmount() > 0) {
                    arrayList.add(new ReceiptLine(R.string.credit, rentHistory.getCreditAmount(), false));
                }
                if (rentHistory.getCreditCardAmount() > 0) {
                    arrayList.add(new ReceiptLine(R.string.credit_card_pay, rentHistory.getCreditCardAmount(), false));
                }
                if (rentHistory.getWalletAmount() > 0) {
                    arrayList.add(new ReceiptLine(R.string.wallet, rentHistory.getWalletAmount(), false));
                }
                if (rentHistory.getLinePayAmount() > 0) {
                    arrayList.add(new ReceiptLine(R.string.line_pay, rentHistory.getLinePayAmount(), false));
                }
                if (rentHistory.getApplePayAmount() > 0) {
                    arrayList.add(new ReceiptLine(R.string.apple_pay_title, rentHistory.getApplePayAmount(), false));
                }
                // an unpaid rest is listed last and shown in red
                if (!rentHistory.isPaid()) {
                    // Added whenever isPaid is false, even if getUnpaidAmounts returns 0.
                    arrayList.add(new ReceiptLine(R.string.left_amount, rentHistory.getUnpaidAmounts(), true));
                }
                break;
            }
            case HOURLY_PLAN:
            case MONTHLY_PLAN: {
                // Plan records have no credit line and no unpaid line, but they do check an
                // easy-pay amount.
                _SpecialPlanHistory specialPlanHistory = (SpecialPlanHistory) history;
                if (specialPlanHistory.getCreditCardAmount() > 0) {
                    arrayList.add(new ReceiptLine(R.string.credit_card_pay, specialPlanHistory.getCreditCardAmount(), false));
                }
                if (specialPlanHistory.getWalletAmount() > 0) {
                    arrayList.add(new ReceiptLine(R.string.wallet, specialPlanHistory.getWalletAmount(), false));
                }
                if (specialPlanHistory.getLinePayAmount() > 0) {
                    arrayList.add(new ReceiptLine(R.string.line_pay, specialPlanHistory.getLinePayAmount(), false));
                }
                if (specialPlanHistory.getApplePayAmount() > 0) {
                    arrayList.add(new ReceiptLine(R.string.apple_pay_title, specialPlanHistory.getApplePayAmount(), false));
                }
                if (specialPlanHistory.getEasyPayAmount() > 0) {
                    arrayList.add(new ReceiptLine(R.string.easy_pay, specialPlanHistory.getEasyPayAmount(), false));
                }
                break;
            }
            default:
                break;
        }
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        return this.lines.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ReceiptLineViewHolder receiptLineViewHolder = (ReceiptLineViewHolder) viewHolder;
        ReceiptLine receiptLine = (ReceiptLine) this.lines.get(position);
        // The title is resolved from the row's resource id at bind time, through the item view's
        // context.
        receiptLineViewHolder.titleView.setText(receiptLineViewHolder.itemView.getContext().getString(receiptLine.titleStringRes));
        boolean turnRed = receiptLine.turnRed;
        TextView titleView = receiptLineViewHolder.titleView;
        TextView amountView = receiptLineViewHolder.amountView;
        int amount = receiptLine.amount;
        // turnRed sets both sign and color. An unpaid 80 shows as "80" in text_danger, while a
        // wallet payment of 80 shows as "-80" in text_newBlue.
        if (turnRed) {
            amountView.setText(String.valueOf(amount));
            titleView.setTextColor(ColorResolver.resolve(receiptLineViewHolder.itemView.getContext(), R.color.text_danger));
            amountView.setTextColor(ColorResolver.resolve(receiptLineViewHolder.itemView.getContext(), R.color.text_danger));
        } else {
            amountView.setText("-" + amount);
            titleView.setTextColor(ColorResolver.resolve(receiptLineViewHolder.itemView.getContext(), R.color.text_newBlue));
            amountView.setTextColor(ColorResolver.resolve(receiptLineViewHolder.itemView.getContext(), R.color.text_newBlue));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new ReceiptLineViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_receipt_line, viewGroup, false));
    }
}
