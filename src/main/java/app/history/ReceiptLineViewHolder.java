/*
 * Caches the title and amount TextViews of a receipt row, so ReceiptLineAdapter can set their text
 * and colors without looking them up on each bind.
 */
package app.history;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvoza.R;

public final class ReceiptLineViewHolder extends RecyclerView.ViewHolder {
    public final TextView titleView;
    public final TextView amountView;

    public ReceiptLineViewHolder(View view) {
        super(view);
        this.titleView = (TextView) view.findViewById(R.id.receipt_title);
        this.amountView = (TextView) view.findViewById(R.id.receipt_amount);
    }
}
